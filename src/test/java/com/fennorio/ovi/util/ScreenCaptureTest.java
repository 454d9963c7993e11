package com.fennorio.ovi.util;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import java.nio.ByteBuffer;
import org.junit.Test;

public class ScreenCaptureTest {

    @Test
    public void capturedRowsAreFlippedTopDown() {
        // GL reads rows from the bottom: each byte of row r holds r.
        Gdx.gl = new GL20() {
            @Override
            public void glReadPixels(int x, int y, int w, int h, int format, int type, ByteBuffer pixels) {
                for (int i = 0; i < w * h * 4; i++) pixels.put(i, (byte) (i / (w * 4)));
            }
        };
        Pixmap pixmap = ScreenCapture.capture(2, 3);
        ByteBuffer pixels = pixmap.getPixels();
        for (int i = 0; i < 2 * 3 * 4; i++) assertEquals("byte " + i, 2 - i / 8, pixels.get(i));
    }
}
