// Stand-in for libGDX Pixmap: a real RGBA8888 buffer, rows from the top.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.utils.Disposable;
import java.nio.ByteBuffer;

public class Pixmap implements Disposable {

    public enum Format {
        RGBA8888
    }

    private final int width;
    private final int height;
    private final ByteBuffer pixels;

    public Pixmap(int width, int height, Format format) {
        this.width = width;
        this.height = height;
        this.pixels = ByteBuffer.allocateDirect(width * height * 4);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ByteBuffer getPixels() {
        return pixels;
    }

    /** dispose */
    @Override
    public void dispose() {
    }
}
