// Stand-in for libGDX Pixmap under its obfuscated name (same class as graphics.Pixmap).
package com.badlogic.gdx.graphics;

public class l extends Pixmap {

    public l(int width, int height, Format format) {
        super(width, height, format);
    }
}
