package com.fennorio.ovi.obstacle;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

/**
 * Four rectangles stacked vertically, with one wider space between them. Their positions are
 * computed lazily in getRectangles whenever dirty is set.
 */
public final class MultiRectangleBounds implements Bounds {
    final int count = 4;
    int wideGapIndex;
    public float width;
    float height;
    private float spacing;

    private float x;
    private float y;
    private float rectHeight;
    private final Array<Rectangle> rectangles = new Array<Rectangle>();
    boolean dirty;

    public MultiRectangleBounds() {
        for (int i = 0; i < count; i++) {
            rectangles.add(new Rectangle());
        }

        // libgdx random(int, int) includes both ends, so this is one of 1 to count - 1: a space
        // between two rectangles.
        wideGapIndex = MathUtils.random(1, count - 1);
    }

    public void setLayout(float width, float height, float rectHeight) {
        this.width = width;
        this.height = height;
        this.rectHeight = rectHeight;
        // The height is split into count + 3 units, and the three extra units pay for the wider
        // space at wideGapIndex. For example, a height of 510 gives about 72.86 per unit.
        this.spacing = height / (count + 3);

        for (int i = 0; i < count; i++) {
            rectangles.get(i).setSize(width, rectHeight);
        }

        // This only marks the layout stale. Rectangle positions change on the next getRectangles
        // call.
        dirty = true;
    }

    @Override
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        dirty = true;
    }

    @Override
    public float getX() {
        return this.x;
    }

    @Override
    public float getY() {
        return this.y;
    }

    public Array<Rectangle> getRectangles() {
        if (dirty) {
            // lay out rectangles
            float currentY = y - height / 2 - rectHeight;
            for (int i = 0; i < rectangles.size; i++) {
                Rectangle r = rectangles.get(i);
                // Each rectangle sits one spacing above the previous one, or three spacings at
                // wideGapIndex. Stacking starts from y - height / 2 - rectHeight.
                currentY += i == wideGapIndex ? spacing * 3 : spacing;
                r.setPosition(x - width / 2, currentY);
            }
            dirty = false;
        }

        return rectangles;
    }

    @Override
    public boolean intersects(Circle circle) {
        // This tests positions as they stand. While dirty is set they still reflect the previous
        // layout until getRectangles runs.
        for (Rectangle r : rectangles) {
            if (Intersector.overlaps(circle, r)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean intersects(Rectangle rect) {
        for (Rectangle r : rectangles) {
            if (Intersector.overlaps(rect, r)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void setRotation(float angle) {

    }

    @Override
    public float getRotation() {
        return 0;
    }

    @Override
    public void copyFrom(Bounds other) {
        // Copying from another bounds is not supported here.
        throw new UnsupportedOperationException();

    }

}
