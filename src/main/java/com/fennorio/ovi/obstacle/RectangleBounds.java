/*
 * Axis-aligned rectangle bounds addressed by their centre: setPosition, getX and getY work on the
 * centre rather than on the lower-left corner of the libgdx Rectangle. Rotation is ignored and
 * reads 0, and copyFrom accepts only another RectangleBounds.
 */
package com.fennorio.ovi.obstacle;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

public final class RectangleBounds implements Bounds {

    public final Rectangle bounds = new Rectangle();

    @Override
    public void copyFrom(Bounds other) {
        if (!(other instanceof RectangleBounds)) {
            throw new IllegalArgumentException("Wrong type of Bounds passed to method: " + other);
        }

        RectangleBounds otherBounds = (RectangleBounds) other;

        // The size must come before centring, because setCenter uses the current width and height:
        // a 40 by 20 rectangle centred at (100, 50) gets the corner (80, 40).
        bounds.setSize(otherBounds.bounds.width, otherBounds.bounds.height);
        bounds.setCenter(otherBounds.getX(), otherBounds.getY());
    }

    @Override
    public boolean intersects(Circle circle) {
        return Intersector.overlaps(circle, bounds);
    }

    @Override
    public boolean intersects(Rectangle rect) {
        return bounds.overlaps(rect);
    }

    @Override
    public void setPosition(float x, float y) {
        bounds.setCenter(x, y);
    }

    @Override
    public float getX() {
        return bounds.x + bounds.width / 2;
    }

    @Override
    public float getY() {
        return bounds.y + bounds.height / 2;
    }

    public void setSize(float width, float height) {
        bounds.setSize(width, height);
    }

    @Override
    public void setRotation(float angle) {

    }

    @Override
    public float getRotation() {
        return 0;
    }

}
