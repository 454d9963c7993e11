// Stand-in for libGDX's math.Rectangle: axis-aligned box, x/y its lower left corner.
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
    public Rectangle setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    /** setSize(width, height) */
    public Rectangle setSize(float width, float height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** setCenter(x, y) */
    public Rectangle setCenter(float x, float y) {
        return setPosition(x - width / 2f, y - height / 2f);
    }

    /** overlaps(r): the two boxes share area. */
    public boolean overlaps(Rectangle r) {
        return x < r.x + r.width && x + width > r.x && y < r.y + r.height && y + height > r.y;
    }

    @Override
    public String toString() {
        return "[" + x + "," + y + "," + width + "," + height + "]";
    }
}
