// Stand-in for libGDX's math.Vector2: a mutable 2D point/vector.
package com.badlogic.gdx.math;

public class Vector2 {
    /** The zero vector (libGDX's Vector2.Zero). */
    public static final com.badlogic.gdx.math.Vector2 Zero = new com.badlogic.gdx.math.Vector2();

    public float x;
    public float y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2(Vector2 v) {
        this(v.x, v.y);
    }

    public Vector2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Vector2 set(Vector2 v) {
        return set(v.x, v.y);
    }



    public Vector2 sub(Vector2 v) {
        return set(x - v.x, y - v.y);
    }

    public Vector2 scl(float s) {
        return set(x * s, y * s);
    }

    /** Rotates counter-clockwise by the given angle in degrees. */
    public Vector2 rotate(float degrees) {
        float cos = MathUtils.cosDeg(degrees);
        float sin = MathUtils.sinDeg(degrees);
        return set(x * cos - y * sin, x * sin + y * cos);
    }

    public boolean isZero() {
        return x == 0 && y == 0;
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + ")";
    }
}
