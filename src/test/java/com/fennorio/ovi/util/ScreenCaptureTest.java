package com.fennorio.ovi.util;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGL20;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.GdxNativesLoader;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import org.junit.Test;

public class ScreenCaptureTest {

    @Test
    public void capturedRowsAreFlippedTopDown() {
        GdxNativesLoader.load();
        // GL reads rows from the bottom: each byte of row r holds r.
        GL20 plain = AndroidGL20.create();
        Gdx.gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, m, args) -> {
            if (!m.getName().equals("glReadPixels")) {
                return m.invoke(plain, args);
            }
            int w = (Integer) args[2];
            int h = (Integer) args[3];
            ByteBuffer pixels = (ByteBuffer) args[6];
            // With w = 2 a row is 8 bytes, so bytes 0-7 hold 0, 8-15 hold 1 and 16-23 hold 2.
            for (int i = 0; i < w * h * 4; i++) pixels.put(i, (byte) (i / (w * 4)));
            return null;
        });
        Pixmap pixmap = ScreenCapture.capture(2, 3);
        ByteBuffer pixels = pixmap.getPixels();
        // Byte i lies in captured row i / 8, which must be GL row 2 - i / 8; the first 8 bytes
        // hold 2.
        for (int i = 0; i < 2 * 3 * 4; i++) assertEquals("byte " + i, 2 - i / 8, pixels.get(i));
    }
}
