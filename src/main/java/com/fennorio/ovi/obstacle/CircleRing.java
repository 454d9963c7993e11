/*
 * A Formation of circles laid out on a ring, all sharing one element radius.
 */
package com.fennorio.ovi.obstacle;

public final class CircleRing extends Formation<CircleBounds> {

    public float elementRadius;

    public CircleRing() {

    }

    public CircleRing(int elementCount, float elementRadius) {
        super(CircleBounds.class, elementCount);
        setElementRadius(elementRadius);
        dirty = true;
        update();
    }

    /**
     * Ring radius plus element radius: a ring of 40 with elements of 10 reaches 50 from the
     * center.
     */
    public final float getOuterRadius() {
        return radius + elementRadius;
    }

    public final void setElementRadius(float elementRadius) {
        this.elementRadius = elementRadius;
        for(CircleBounds bounds : elements) {
            bounds.setRadius(elementRadius);
        }
        dirty = true;
    }

}
