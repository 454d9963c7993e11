// Stand-in for libGDX's math.Rectangle (also named math.m in the game): axis-aligned box, x/y its lower left corner.
package com.badlogic.gdx.math;

public class Rectangle {
    public float x;
    public float y;
    public float width;
    public float height;

    public Rectangle() {
    }

    public Rectangle(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** setPosition(x, y) */
    public Rectangle a(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    /** setSize(width, height) */
    public Rectangle b(float width, float height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** setCenter(x, y) */
    public Rectangle d(float x, float y) {
        return a(x - width / 2f, y - height / 2f);
    }

    /** overlaps(r): the two boxes share area. */
    public boolean a(Rectangle r) {
        return x < r.x + r.width && x + width > r.x && y < r.y + r.height && y + height > r.y;
    }

    @Override
    public String toString() {
        return "[" + x + "," + y + "," + width + "," + height + "]";
    }
}
