/*
 * Checks how GameAssets picks its texture resolution and sound file extension from the screen size
 * and platform type that AndroidServices installs just before each GameAssets is built.
 */
package com.fennorio.ovi;

import com.badlogic.gdx.backends.android.AndroidServices;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Application;
import java.io.File;
import org.junit.Test;

public class GameAssetsTest {

    /**
     * Installs a fresh application of the given size and type over the shipped assets folder
     * before construction, so the GameAssets built afterwards sees that screen and platform.
     */
    private static GameAssets assets(int width, int height, Application.ApplicationType type) {
        new AndroidServices(type, new File("src/main/assets"), new File("target"), null).install(width, height);
        return new GameAssets();
    }

    @Test
    public void resolutionFollowsTheScreenSize() {
        // The sizes sit on the limits: 1281 wide or 961 high gives HD while 1280 by 960 stays MD,
        // and 601 high lifts 480 wide to MD while 800 by 600 stays SD.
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
        // The screen is the same for all three, so only the platform type decides the extension.
        assertEquals(".ogg", assets(800, 480, Application.ApplicationType.Android).soundExtension);
        assertEquals(".mp3", assets(800, 480, Application.ApplicationType.iOS).soundExtension);
        assertEquals(".ogg", assets(800, 480, Application.ApplicationType.Desktop).soundExtension);
    }
}
