package com.fennorio.ovi;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.a_2;
import com.badlogic.gdx.g;
import java.io.File;
import org.junit.Test;

public class GameAssetsTest {

    private static GameAssets assets(int width, int height, int type) {
        g.a = new a_2(type, new File("target"));
        g.b = new Graphics(width, height);
        return new GameAssets();
    }

    @Test
    public void resolutionFollowsTheScreenSize() {
        assertEquals(GameAssets.Resolution.HD, assets(1281, 720, a_2.a.a).resolution);
        assertEquals(GameAssets.Resolution.HD, assets(800, 961, a_2.a.a).resolution);
        // either side over its MD limit is enough
        assertEquals(GameAssets.Resolution.MD, assets(1024, 768, a_2.a.a).resolution);
        assertEquals(GameAssets.Resolution.MD, assets(1280, 960, a_2.a.a).resolution);
        assertEquals(GameAssets.Resolution.MD, assets(480, 601, a_2.a.a).resolution);
        assertEquals(GameAssets.Resolution.SD, assets(800, 600, a_2.a.a).resolution);
    }

    @Test
    public void onlyIosGetsMp3() {
        assertEquals(".ogg", assets(800, 480, a_2.a.a).soundExtension);
        assertEquals(".mp3", assets(800, 480, a_2.a.f).soundExtension);
        assertEquals(".ogg", assets(800, 480, 1).soundExtension);
    }
}
