// Stand-in for libGDX's math.Rectangle under its obfuscated name; all members are in Rectangle.
package com.badlogic.gdx.math;

public class m extends Rectangle {
    public m() {
    }

    public m(float x, float y, float width, float height) {
        super(x, y, width, height);
    }
}
