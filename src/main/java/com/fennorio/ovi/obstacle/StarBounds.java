/*
 * A star made of one TriangleBounds element per point, held by Formation. setOuterRadius gives
 * every triangle that width and marks the layout dirty. getOuterExtent adds the first element's
 * offset to the inherited radius, so the star needs at least one element.
 */
package com.fennorio.ovi.obstacle;

public final class StarBounds extends Formation<TriangleBounds> {

    public StarBounds() {

    }

    public StarBounds(int points, float radius, float innerAngleSpan) {
        super(TriangleBounds.class, points);
        setAngleSpan(innerAngleSpan);
        setOuterRadius(radius);

        dirty = true;
        update();
    }

    public void setOuterRadius(float radius) {
        for (TriangleBounds tri : elements) {
            tri.setWidth(radius);
        }
        dirty = true;
    }

    public float getOuterExtent() {
        return radius + elements.get(0).offset;
    }

    public float getOuterRadius() {
        return elements.get(0).width;
    }


}
