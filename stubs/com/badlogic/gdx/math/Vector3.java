// Stand-in for libGDX Vector3 (reached as Camera.position, never named by the game): a, b are x, y.
package com.badlogic.gdx.math;

public class Vector3 {

    public float a;
    public float b;

    public Vector3() {
    }

    public Vector3(float x, float y, float z) {
        a(x, y, z);
    }

    /** set */
    public Vector3 a(float x, float y, float z) {
        a = x;
        b = y;
        return this;
    }
}
