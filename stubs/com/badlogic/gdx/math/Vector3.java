// Stand-in for libGDX Vector3 (reached as Camera.position, never named by the game): x, y.
package com.badlogic.gdx.math;

public class Vector3 {

    public float x;
    public float y;

    public Vector3() {
    }

    public Vector3(float x, float y, float z) {
        set(x, y, z);
    }

    /** set */
    public Vector3 set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        return this;
    }
}
