/*
 * Checks that values GameSettings writes through its prefs come back in a new GameSettings built
 * after reinstalling the application over the same temporary home folder.
 */
package com.fennorio.ovi;

import java.io.File;
import com.badlogic.gdx.backends.android.AndroidServices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.fennorio.ovi.level.Skin;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Settings as the app reads them after a restart (a new Application over the same folder). */
public class GameSettingsTest {

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    /**
     * Each call installs a new Android application whose local folder is the same temporary
     * folder, so the GameSettings built afterwards loads whatever the previous instance saved.
     */
    private GameSettings restart() {
        new AndroidServices(Application.ApplicationType.Android, new File("src/main/assets"), home.getRoot(), null)
                .install(800, 480);
        return new GameSettings();
    }

    @Test
    public void savedValuesSurviveARestart() {
        GameSettings settings = restart();
        assertTrue(settings.musicOn);
        assertFalse(settings.adsRemoved);
        assertEquals(Skin.OVI.key, settings.avatarSkin);

        settings.setAdsRemoved(true);
        settings.prefs.putString("avatar.skin", Skin.CAT.key);
        // 123456789012 is beyond the int range of 2147483647, so reading it back intact shows the
        // time played keeps all 64 bits.
        settings.prefs.putLong("time.played", 123456789012L);
        settings.prefs.putBoolean("music", false);
        settings.save();

        settings = restart();
        assertTrue(settings.adsRemoved);
        assertEquals(Skin.CAT.key, settings.avatarSkin);
        assertEquals(123456789012L, settings.timePlayed);
        assertFalse(settings.musicOn);
    }
}
