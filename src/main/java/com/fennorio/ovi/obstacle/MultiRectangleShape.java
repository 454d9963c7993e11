package com.fennorio.ovi.obstacle;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;

/**
 * A stationary stack of rectangles with a fixed layout height of 510, rebuilt on every spawnAt.
 */
public final class MultiRectangleShape extends AbstractObstacle {
    private final float width;
    private final float rectHeight;

    public MultiRectangleShape(float width, float rectHeight) {
        super(new MultiRectangleBounds(), ShapeType.MULTI_RECTANGLE);
        this.width = width;
        this.rectHeight = rectHeight;
    }

    @Override
    public void step(float delta) {
        // we don't move!
    }

    /**
     * Each spawnAt redraws the wide gap index and rebuilds the layout. The stack's centre y is 156 +
     * height / 2 - 10, for example 401 for a height of 510.
     */
    @Override
    public void spawnAt(float x) {
        ((MultiRectangleBounds) shape).setLayout(width, 510, rectHeight);
        ((MultiRectangleBounds) shape).wideGapIndex = MathUtils.random(1,
                                                             ((MultiRectangleBounds) shape).count);

        ((MultiRectangleBounds) shape).setPosition(x + getHalfWidth(),
                                                    156 + ((MultiRectangleBounds) shape).height
                                                            / 2 - 10);
    }

    @Override
    public float getHalfWidth() {
        // The half width here is one and a half widths. For example, width 40 gives 60.
        return ((MultiRectangleBounds) shape).width + ((MultiRectangleBounds) shape).width / 2;
    }

    @Override
    public boolean isMoving() {
        return false;
    }

    @Override
    public Bounds advance(float time, Bounds out) {
        MultiRectangleBounds mrb = (MultiRectangleBounds) out;

        // Reading through getRectangles applies any pending layout before rect0 is used.
        Rectangle rect0 = ((MultiRectangleBounds) shape).getRectangles().get(0);

        mrb.setLayout(((MultiRectangleBounds) shape).width,
                ((MultiRectangleBounds) shape).height,
                rect0.height);
        // Copied after setLayout so that out places its wider space at the same index as this
        // obstacle.
        mrb.wideGapIndex = ((MultiRectangleBounds) shape).wideGapIndex;

        mrb.dirty = true;

        mrb.setPosition(this.shape.getX(), this.shape.getY());

        return mrb;
    }
}
