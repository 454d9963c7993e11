// Stand-in for libGDX's math.Polygon (also named math.j in the game): local vertices placed by a position
// and a rotation in degrees about the local origin.
package com.badlogic.gdx.math;

public class Polygon {
    /** Local vertices, x and y in turn. */
    public float[] a = new float[0];
    /** Position x. */
    public float b;
    /** Position y. */
    public float c;
    /** Rotation in degrees. */
    public float d;

    private float[] world = new float[0];
    private final Rectangle bounds = new Rectangle();

    public Polygon() {
    }

    public void setVertices(float[] vertices) {
        a = vertices;
    }

    /** setVertices */
    public void a(float[] vertices) {
        setVertices(vertices);
    }

    /** setPosition(x, y) */
    public void a(float x, float y) {
        b = x;
        c = y;
    }

    /** setRotation(degrees) */
    public void a(float degrees) {
        d = degrees;
    }

    /** getTransformedVertices: the vertices rotated and then moved to the position. */
    public float[] a() {
        if (world.length != a.length) {
            world = new float[a.length];
        }
        float cos = MathUtils.cosDeg(d);
        float sin = MathUtils.sinDeg(d);
        for (int i = 0; i + 1 < a.length; i += 2) {
            float x = a[i];
            float y = a[i + 1];
            world[i] = x * cos - y * sin + b;
            world[i + 1] = x * sin + y * cos + c;
        }
        return world;
    }

    /** The smallest axis-aligned box holding the transformed vertices. */
    public Rectangle getBoundingRectangle() {
        float[] v = a();
        if (v.length < 2) {
            bounds.a(b, c).b(0, 0);
            return bounds;
        }
        float minX = v[0], maxX = v[0], minY = v[1], maxY = v[1];
        for (int i = 2; i + 1 < v.length; i += 2) {
            minX = Math.min(minX, v[i]);
            maxX = Math.max(maxX, v[i]);
            minY = Math.min(minY, v[i + 1]);
            maxY = Math.max(maxY, v[i + 1]);
        }
        bounds.a(minX, minY).b(maxX - minX, maxY - minY);
        return bounds;
    }
}
