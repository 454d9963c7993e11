/*
 * Wraps a libgdx Polygon as obstacle bounds and keeps a radius, the distance from the local origin
 * to the first vertex. The width-height constructor builds a rectangle centred on the origin, so
 * the radius is its half-diagonal and covers it at any rotation. copyFrom takes position, rotation
 * and vertices from another PolygonBounds. Circle tests go through Collisions.circleHitsBox and
 * rectangle tests through Collisions.polygonHitsRect.
 */
package com.fennorio.ovi.obstacle;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.fennorio.ovi.util.Collisions;

public final class PolygonBounds implements Bounds {

    /**
     * radius stays 0 here until copyFrom sets vertices.
     */
    public PolygonBounds() {

    }

    public PolygonBounds(float width, float height) {

        final float halfWidth = width / 2;
        final float halfHeight = height / 2;
        setVertices(new float[] { -halfWidth, -halfHeight, halfWidth, -halfHeight, halfWidth,
                halfHeight, -halfWidth, halfHeight }
        );

    }

    public final Polygon polygon = new Polygon();

    /**
     * RotatingRectangleShape.getHalfWidth reads this radius.
     */
    float radius;

    @Override
    public void copyFrom(Bounds other) {
        if (!(other instanceof PolygonBounds)) {
            throw new IllegalArgumentException("Wrong type of Bounds passed to method: " + other);
        }

        final PolygonBounds otherBounds = (PolygonBounds) other;
        polygon.setPosition(otherBounds.polygon.getX(), otherBounds.polygon.getY());
        polygon.setRotation(otherBounds.polygon.getRotation());
        // Setting vertices also recomputes radius from the other polygon's first vertex, so both
        // bounds end with the same radius.
        setVertices(otherBounds.polygon.getVertices());
    }

    private void setVertices(final float[] vertices) {
        polygon.setVertices(vertices);

        final float x = vertices[0];
        final float y = vertices[1];
        // A 60 by 80 rectangle has (-30, -40) as its first vertex, which gives a radius of 50.
        this.radius = (float) Math.sqrt(x * x + y * y);
    }

    public float getVertex2X() {
        // Indices 4 and 5 are the third vertex in the local, untransformed array, which for the
        // constructed rectangle is the (halfWidth, halfHeight) corner.
        return polygon.getVertices()[4];
    }

    public float getVertex2Y() {
        return polygon.getVertices()[5];
    }

    @Override
    public boolean intersects(Circle c) {
        return Collisions.circleHitsBox(c, this);

    }

    @Override
    public boolean intersects(Rectangle r) {
        return Collisions.polygonHitsRect(polygon, r);
    }

    @Override
    public void setPosition(float x, float y) {
        polygon.setPosition(x, y);

    }

    @Override
    public float getX() {
        return polygon.getX();
    }

    @Override
    public float getY() {
        return polygon.getY();
    }

    @Override
    public void setRotation(float angle) {
        polygon.setRotation(angle);
    }

    @Override
    public float getRotation() {
        return polygon.getRotation();
    }
}
