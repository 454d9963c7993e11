// Stand-in for libGDX's math.Polygon under its obfuscated name; all members are in Polygon.
package com.badlogic.gdx.math;

public class j extends Polygon {
    public j() {
    }
}
