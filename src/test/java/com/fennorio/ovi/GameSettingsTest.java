package com.fennorio.ovi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.a_2;
import com.badlogic.gdx.g;
import com.fennorio.ovi.level.Skin;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Settings as the app reads them after a restart (a new Application over the same folder). */
public class GameSettingsTest {

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    private GameSettings restart() {
        g.a = new a_2(a_2.a.a, home.getRoot());
        return new GameSettings();
    }

    @Test
    public void savedValuesSurviveARestart() {
        GameSettings settings = restart();
        assertTrue(settings.musicOn);
        assertFalse(settings.adsRemoved);
        assertEquals(Skin.OVI.key, settings.avatarSkin);

        settings.setAdsRemoved(true);
        settings.prefs.a("avatar.skin", Skin.CAT.key);
        settings.prefs.a("time.played", 123456789012L);
        settings.prefs.a("music", false);
        settings.save();

        settings = restart();
        assertTrue(settings.adsRemoved);
        assertEquals(Skin.CAT.key, settings.avatarSkin);
        assertEquals(123456789012L, settings.timePlayed);
        assertFalse(settings.musicOn);
    }
}
