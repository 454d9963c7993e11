// Stand-in for libGDX's math.Circle under its obfuscated name; all members are in Circle.
package com.badlogic.gdx.math;

public class b extends Circle {
    public b(float x, float y) {
        super(x, y, 0f);
    }
}
