// Stand-in for libGDX's math.Polygon: local vertices placed by a position
// and a rotation in degrees about the local origin.
package com.badlogic.gdx.math;

public class Polygon {
    /** Local vertices, x and y in turn. */
    public float[] localVertices = new float[0];
    /** Position x. */
    public float x;
    /** Position y. */
    public float y;
    /** Rotation in degrees. */
    public float rotation;

    private float[] world = new float[0];
    private final Rectangle bounds = new Rectangle();

    public Polygon() {
    }

    public void setVertices(float[] vertices) {
        localVertices = vertices;
    }


    /** setPosition(x, y) */
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** setRotation(degrees) */
    public void setRotation(float degrees) {
        rotation = degrees;
    }

    /** getTransformedVertices: the vertices rotated and then moved to the position. */
    public float[] getTransformedVertices() {
        if (world.length != localVertices.length) {
            world = new float[localVertices.length];
        }
        float cos = MathUtils.cosDeg(rotation);
        float sin = MathUtils.sinDeg(rotation);
        for (int i = 0; i + 1 < localVertices.length; i += 2) {
            float x = localVertices[i];
            float y = localVertices[i + 1];
            world[i] = x * cos - y * sin + this.x;
            world[i + 1] = x * sin + y * cos + this.y;
        }
        return world;
    }

    /** The smallest axis-aligned box holding the transformed vertices. */
    public Rectangle getBoundingRectangle() {
        float[] v = getTransformedVertices();
        if (v.length < 2) {
            bounds.setPosition(x, y).setSize(0, 0);
            return bounds;
        }
        float minX = v[0], maxX = v[0], minY = v[1], maxY = v[1];
        for (int i = 2; i + 1 < v.length; i += 2) {
            minX = Math.min(minX, v[i]);
            maxX = Math.max(maxX, v[i]);
            minY = Math.min(minY, v[i + 1]);
            maxY = Math.max(maxY, v[i + 1]);
        }
        bounds.setPosition(minX, minY).setSize(maxX - minX, maxY - minY);
        return bounds;
    }

    public float[] getVertices() {
        return localVertices;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getRotation() {
        return rotation;
    }
}
