// Stand-in for libGDX's math.Vector2 under its obfuscated name; all members are in Vector2.
package com.badlogic.gdx.math;

public class n extends Vector2 {
    public n() {
    }

    public n(float x, float y) {
        super(x, y);
    }

    public n(Vector2 v) {
        super(v);
    }
}
