// Stand-in for libGDX's graphics.Color under its real name; all members are in graphics.b.
package com.badlogic.gdx.graphics;

public class Color extends b {
    public Color(float r, float g, float b, float a) {
        super(r, g, b, a);
    }

    public Color(b color) {
        super(color);
    }
}
