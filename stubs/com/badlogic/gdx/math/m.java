// Stand-in for libGDX's math.Rectangle under its obfuscated name; all members are in Rectangle.
package com.badlogic.gdx.math;

public class m extends Rectangle {
    public m() {
    }
}
