/*
 * Collision bounds made of two rectangles centred on one x, one above and one below a centre y,
 * and a hit on either rectangle counts. The three-argument setPosition is what places them. The
 * two-argument setPosition and setRotation do nothing, and copyFrom throws.
 */
package com.fennorio.ovi.obstacle;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

public final class DualRectangleBounds implements Bounds {

    public final Rectangle topRect = new Rectangle();
    public final Rectangle bottomRect = new Rectangle();

    /**
     * Centre stored by the three-argument setPosition and returned by getX and getY.
     */
    float  x, y;

    public DualRectangleBounds() {

    }

    public DualRectangleBounds(byte unused) {
        // Both rectangles receive the same (30, 30) values through setSize. The no-argument constructor
        // leaves them as plain new Rectangle instances.
        topRect.setSize(30, 30);
        bottomRect.setSize(30, 30);
    }

    @Override
    public void copyFrom(Bounds other) {
        throw new UnsupportedOperationException();
    }

    // Centres both rectangles horizontally on x, one above and one below y, separated by gap.
    public void setPosition(float x, float y, float gap) {
        this.x = x;
        this.y = y;

        // gap separates the two centres, so the open space between the facing edges is gap minus
        // the rectangle height.
        topRect.setPosition(x - topRect.width / 2, y - topRect.height / 2 + gap / 2);
        bottomRect.setPosition(x - topRect.width / 2, y - bottomRect.height / 2 - gap / 2);
    }

    @Override
    public float getX() {
        return this.x;
    }

    @Override
    public float getY() {
        return this.y;
    }

    public float getGap() {
        // Gives back the gap passed to setPosition while both heights match: y 300, height 30 and
        // gap 100 put the rectangles at 335 and 235.
        return topRect.y - bottomRect.y;
    }

    @Override
    public boolean intersects(Circle circle) {
        return Intersector.overlaps(circle, topRect) || Intersector.overlaps(circle, bottomRect);
    }

    @Override
    public boolean intersects(Rectangle rect) {
        return Intersector.overlaps(rect, topRect) || Intersector.overlaps(rect, bottomRect);
    }

    @Override
    public void setPosition(float x, float y) {

    }

    @Override
    public void setRotation(float angle) {
    }

    @Override
    public float getRotation() {
       return 0;
    }
}
