// Stand-in for libGDX GL20: the GL calls the game makes, with no output.
package com.badlogic.gdx.graphics;

import java.nio.ByteBuffer;

public class GL20 {

    public static final int GL_PACK_ALIGNMENT = 0x0D05;
    public static final int GL_RGBA = 0x1908;
    public static final int GL_UNSIGNED_BYTE = 0x1401;

    public void glClearColor(float red, float green, float blue, float alpha) {
    }

    public void glClear(int mask) {
    }

    public void glEnable(int cap) {
    }

    public void glBlendFunc(int sfactor, int dfactor) {
    }

    public void glPixelStorei(int pname, int param) {
    }

    /** Reads nothing: the buffer keeps what it holds. */
    public void glReadPixels(int x, int y, int width, int height, int format, int type, ByteBuffer pixels) {
    }
}
