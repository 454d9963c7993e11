// Stand-in for libGDX's math.Circle: centre and radius.
package com.badlogic.gdx.math;

public class Circle {
    public float x;
    public float y;
    public float radius;

    public Circle() {
    }

    public Circle(float x, float y, float radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
    }

    public Circle setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }
}
