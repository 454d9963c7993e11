// Stand-in for libGDX's math.Intersector: overlap tests between circles, rectangles and convex polygons,
// the nearest point on a segment, and whether a point lies inside a polygon.
package com.badlogic.gdx.math;

public class Intersector {

    /** True when the circle and the rectangle share area (touching edges do not count). */
    public static boolean overlaps(Circle c, Rectangle r) {
        float nearestX = Math.max(r.x, Math.min(c.x, r.x + r.width));
        float nearestY = Math.max(r.y, Math.min(c.y, r.y + r.height));
        float dx = c.x - nearestX;
        float dy = c.y - nearestY;
        return dx * dx + dy * dy < c.radius * c.radius;
    }

    /** True when the two rectangles share area. */
    public static boolean overlaps(Rectangle r1, Rectangle r2) {
        return r1.overlaps(r2);
    }

    /** The point of segment (startX,startY)-(endX,endY) nearest to (pointX,pointY), stored in nearest. */
    public static Vector2 nearestSegmentPoint(float startX, float startY, float endX, float endY,
                                              float pointX, float pointY, Vector2 nearest) {
        float dx = endX - startX;
        float dy = endY - startY;
        float len2 = dx * dx + dy * dy;
        if (len2 == 0) {
            return nearest.set(startX, startY);
        }
        float t = ((pointX - startX) * dx + (pointY - startY) * dy) / len2;
        if (t <= 0) {
            return nearest.set(startX, startY);
        }
        if (t >= 1) {
            return nearest.set(endX, endY);
        }
        return nearest.set(startX + t * dx, startY + t * dy);
    }

    /**
     * isPointInPolygon: true when (x, y) lies inside the polygon whose count coordinates start at
     * offset (an even-odd crossing count along a horizontal ray).
     */
    public static boolean isPointInPolygon(float[] polygon, int offset, int count, float x, float y) {
        boolean inside = false;
        for (int i = offset, j = offset + count - 2; i < offset + count; j = i, i += 2) {
            float xi = polygon[i], yi = polygon[i + 1], xj = polygon[j], yj = polygon[j + 1];
            if ((yi > y) != (yj > y) && x < xi + (y - yi) * (xj - xi) / (yj - yi)) {
                inside = !inside;
            }
        }
        return inside;
    }

    /** True when the two convex polygons share area (separating axis test on their transformed vertices). */
    public static boolean overlapConvexPolygons(Polygon p1, Polygon p2) {
        float[] v1 = p1.getTransformedVertices();
        float[] v2 = p2.getTransformedVertices();
        return !hasSeparatingAxis(v1, v2) && !hasSeparatingAxis(v2, v1);
    }

    private static boolean hasSeparatingAxis(float[] edgesOf, float[] other) {
        int n = edgesOf.length / 2;
        for (int i = 0; i < n; i++) {
            float x1 = edgesOf[i * 2], y1 = edgesOf[i * 2 + 1];
            float x2 = edgesOf[(i * 2 + 2) % edgesOf.length], y2 = edgesOf[(i * 2 + 3) % edgesOf.length];
            float axisX = y1 - y2;
            float axisY = x2 - x1;
            float min1 = Float.MAX_VALUE, max1 = -Float.MAX_VALUE;
            for (int k = 0; k + 1 < edgesOf.length; k += 2) {
                float p = edgesOf[k] * axisX + edgesOf[k + 1] * axisY;
                min1 = Math.min(min1, p);
                max1 = Math.max(max1, p);
            }
            float min2 = Float.MAX_VALUE, max2 = -Float.MAX_VALUE;
            for (int k = 0; k + 1 < other.length; k += 2) {
                float p = other[k] * axisX + other[k + 1] * axisY;
                min2 = Math.min(min2, p);
                max2 = Math.max(max2, p);
            }
            if (max1 <= min2 || max2 <= min1) {
                return true;
            }
        }
        return false;
    }
}
