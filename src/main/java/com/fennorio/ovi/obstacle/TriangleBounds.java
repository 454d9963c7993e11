/*
 * Equilateral-triangle bounds on a libGDX Polygon whose local origin is the triangle's center, so
 * rotation turns the triangle in place. width, offset and height are kept in step with the
 * vertices.
 */
package com.fennorio.ovi.obstacle;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Polygon;
import com.fennorio.ovi.util.Collisions;

public class TriangleBounds implements Bounds {

    private static final float SQRT_3 = (float) Math.sqrt(3);

    public final Polygon polygon = new Polygon();
    public float width;
    public float offset;
    public float height;

    @Override
    public final void copyFrom(Bounds other) {
        if (other instanceof TriangleBounds) {
            Polygon otherPolygon = ((TriangleBounds) other).polygon;
            // Copies the local vertices through setVertices so that width, offset and height
            // follow them, then copies position and rotation.
            setVertices(otherPolygon.getVertices());
            polygon.setPosition(otherPolygon.getX(), otherPolygon.getY());
            polygon.setRotation(otherPolygon.getRotation());
        } else {
            throw new IllegalArgumentException("Wrong type of Bounds passed to method: " + other);
        }
    }

    public final void setWidth(float width) {
        this.width = width;
        // offset is width/√3, the distance from the center to each corner, and half of it is the
        // distance to the base. Width 6 gives an offset of 3.46, the base at -1.73, a height of
        // 5.20 and the apex at 3.46.
        offset = width / 3 * SQRT_3;
        float baseOffset = offset / 2;
        height = (width / 2) * SQRT_3;
        setVertices(new float[]{-width/2, -baseOffset, width/2, -baseOffset, 0, height-baseOffset});
    }

    private void setVertices(float[] vertices) {
        this.polygon.setVertices(vertices);
        // Recovers the fields from the vertex layout that setWidth produces: the base-left x is
        // -width/2 and the base y is -offset/2.
        width = -vertices[0] * 2;
        offset = -vertices[1] * 2;
        height = vertices[5] - vertices[1];
    }

    public final float getHalfWidth() {
        return -polygon.getVertices()[0];
    }

    public final float getBaseDistance() {
        // Distance from the center down to the base.
        return -polygon.getVertices()[1];
    }

    @Override
    public final boolean intersects(Circle hitbox) {
        return Collisions.circleHitsTriangle(hitbox, this);
    }

    @Override
    public final boolean intersects(Rectangle hitbox) {
        return Collisions.polygonHitsRect(polygon, hitbox);
    }

    @Override
    public final float getX() {
        return polygon.getX();
    }

    @Override
    public final float getY() {
        return polygon.getY();
    }

    @Override
    public final void setPosition(float x, float y) {
        polygon.setPosition(x, y);
    }

    @Override
    public final float getRotation() {
        return polygon.getRotation();
    }

    @Override
    public final void setRotation(float rotation) {
        polygon.setRotation(rotation);
    }

}
