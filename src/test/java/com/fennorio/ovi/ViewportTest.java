package com.fennorio.ovi;

import com.badlogic.gdx.backends.android.AndroidServices;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Application;
import java.io.File;
import org.junit.BeforeClass;
import org.junit.Test;

/** World size and screen rectangle chosen by the two viewports for each screen shape. */
public class ViewportTest {

    @BeforeClass
    public static void installApp() {
        new AndroidServices(Application.ApplicationType.Android, new File("src/main/assets"), new File("target"), null)
                .install(800, 600);
    }

    private static float[] adaptive(int w, int h) {
        AdaptiveViewport v = new AdaptiveViewport();
        v.update(w, h, true);
        return new float[] {v.getVisibleWorldHeight(), v.getHiddenBottomHeight(), v.getScreenWidth(), v.getScreenHeight(), v.getScreenX(), v.getScreenY(), v.getCamera().position.y};
    }

    private static float[] scaling(int w, int h) {
        ScalingViewport v = new ScalingViewport();
        v.update(w, h, true);
        return new float[] {v.getVisibleWorldHeight(), v.getHiddenBottomHeight(), v.getScreenWidth(), v.getScreenHeight(), v.getScreenX(), v.getScreenY()};
    }

    @Test
    public void adaptiveResizesTheWorldHeightBetween4by3And16by9() {
        // height, hidden bottom, screen w, h, x, y, camera y
        assertArray(new float[] {450, 0, 1920, 1080, 0, 0, 225}, adaptive(1920, 1080));
        assertArray(new float[] {500, 0, 2048, 1280, 0, 0, 250}, adaptive(2048, 1280));
        // outside the range the height is fixed and stretched
        assertArray(new float[] {450, 0, 2400, 1080, 0, 0, 225}, adaptive(2400, 1080));
        assertArray(new float[] {600, 0, 1024, 1024, 0, 0, 300}, adaptive(1024, 1024));
    }

    @Test
    public void scalingKeeps800x600AndShiftsTheHiddenPartOffScreen() {
        // height shown, hidden bottom, screen w, h, x, y
        assertArray(new float[] {600, 0, 800, 600, 0, 0}, scaling(800, 600));
        assertArray(new float[] {500, 100, 2048, 1536, 0, -256}, scaling(2048, 1280));
        assertArray(new float[] {450, 150, 2400, 1440, 0, -360}, scaling(2400, 1080));
        assertArray(new float[] {600, 0, 1024, 1024, 0, 0}, scaling(1024, 1024));
        // turned from wide to square, nothing stays shifted or hidden
        ScalingViewport turned = new ScalingViewport();
        turned.update(2400, 1080, true);
        turned.update(1024, 1024, true);
        assertArray(new float[] {600, 0, 0}, new float[] {turned.getVisibleWorldHeight(), turned.getHiddenBottomHeight(), turned.getScreenY()});
    }

    private static void assertArray(float[] expected, float[] actual) {
        for (int i = 0; i < expected.length; i++) assertEquals("value " + i, expected[i], actual[i], 0.01f);
    }
}
