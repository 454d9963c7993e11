package com.fennorio.ovi;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import java.io.File;
import org.junit.Test;

public class GameAssetsTest {

    private static GameAssets assets(int width, int height, int type) {
        Gdx.app = new Application(type, new File("target"));
        Gdx.graphics = new Graphics(width, height);
        return new GameAssets();
    }

    @Test
    public void resolutionFollowsTheScreenSize() {
        assertEquals(GameAssets.Resolution.HD, assets(1281, 720, Application.ApplicationType.Android).resolution);
        assertEquals(GameAssets.Resolution.HD, assets(800, 961, Application.ApplicationType.Android).resolution);
        // either side over its MD limit is enough
        assertEquals(GameAssets.Resolution.MD, assets(1024, 768, Application.ApplicationType.Android).resolution);
        assertEquals(GameAssets.Resolution.MD, assets(1280, 960, Application.ApplicationType.Android).resolution);
        assertEquals(GameAssets.Resolution.MD, assets(480, 601, Application.ApplicationType.Android).resolution);
        assertEquals(GameAssets.Resolution.SD, assets(800, 600, Application.ApplicationType.Android).resolution);
    }

    @Test
    public void onlyIosGetsMp3() {
        assertEquals(".ogg", assets(800, 480, Application.ApplicationType.Android).soundExtension);
        assertEquals(".mp3", assets(800, 480, Application.ApplicationType.iOS).soundExtension);
        assertEquals(".ogg", assets(800, 480, 1).soundExtension);
    }
}
