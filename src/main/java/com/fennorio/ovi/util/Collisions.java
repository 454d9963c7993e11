package com.fennorio.ovi.util;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.fennorio.ovi.obstacle.PolygonBounds;
import com.fennorio.ovi.obstacle.TriangleBounds;

/**
 * The static scratch objects are shared, so concurrent use is not supported.
 */
public final class Collisions {
	private static final Polygon tmpPolygon = new Polygon();
	private static float[] tmpVertices = new float[8];

	static Vector2 tmpPoint = new Vector2();

	public static boolean circleHitsBox(Circle circle, PolygonBounds box) {

		// A cheap bounding-rectangle test rejects most cases first.
		if (Intersector.overlaps(circle, box.polygon.getBoundingRectangle())) {

			float xDiff = circle.x - box.getX();
			float yDiff = circle.y - box.getY();
			float radius = circle.radius;

			final float rotation = box.getRotation();

			// rotate the relative x and y coordinates using the *negative* rotation of the box
			float rotatedX = (MathUtils.cosDeg(rotation) * xDiff + MathUtils.sinDeg(rotation) * yDiff);
			float rotatedY = (-xDiff * MathUtils.sinDeg(rotation) + yDiff * MathUtils.cosDeg(rotation));

			// The vertex-2 coordinates act as half extents. A negative distance means the centre
			// lies within that axis's extent.
			float distX = Math.abs(rotatedX) - box.getVertex2X();
			float distY = Math.abs(rotatedY) - box.getVertex2Y();

			if ((distX > radius) || (distY > radius)) {
				return false;
			}

			// Within one axis and no farther than the radius on the other means the circle touches
			// an edge.
			if (distX <= 0 || distY <= 0) {
				return true;
			}

			// Otherwise the nearest point is a corner. For example, distances 3 and 4 with radius
			// 5 give 25 <= 25, which counts as a hit.
			return (distY * distY + distX * distX) <= (radius * radius);
		}

		return false;
	}

	/**
	 * A hit is an edge strictly closer than the radius to the centre, or a circle held inside.
	 */
	public static boolean circleHitsTriangle(Circle circle, TriangleBounds triangle) {

		if (Intersector.overlaps(circle, triangle.polygon.getBoundingRectangle())) {

			float[] vertices = triangle.polygon.getTransformedVertices();
			float radius2 = circle.radius * circle.radius;

			for (int i = 0; i < 3; i++) {
				float x1 = vertices[i * 2];
				float y1 = vertices[i * 2 + 1];
				// The modulo closes the triangle: edge 2 runs from indices 4,5 back to 0,1.
				float x2 = vertices[(i * 2 + 2) % 6];
				float y2 = vertices[(i * 2 + 3) % 6];

				float cx = circle.x;
				float cy = circle.y;

				Vector2 xy = Intersector.nearestSegmentPoint(x1, y1, x2, y2, cx, cy, tmpPoint);

				if ((cx - xy.x) * (cx - xy.x) + (cy - xy.y) * (cy - xy.y) < radius2) {
					return true;
				}
			}

			// A circle no larger than the inradius that reaches no edge is inside only if its
			// centre is.
			if (circle.radius <= triangle.offset / 2f) {
				return Intersector.isPointInPolygon(vertices, 0, 6, circle.x, circle.y);
			}

		}

		return false;
	}

	/**
	 * Checks whether a polygon overlaps a rectangle.
	 */
	public static boolean polygonHitsRect(Polygon polygon, Rectangle rectBounds) {

		if (!Intersector.overlaps(polygon.getBoundingRectangle(), rectBounds)) {
			return false;
		}

		// Assign the rectangle vertices to the proxy polygon
		Polygon rectPolygon = tmpPolygon;

		// The corners are given relative to the rectangle's centre, which is supplied next.
		float hw = rectBounds.width / 2f;
		float hh = rectBounds.height / 2f;
		tmpVertices[0] = -hw;
		tmpVertices[1] = -hh;
		tmpVertices[2] = hw;
		tmpVertices[3] = -hh;
		tmpVertices[4] = hw;
		tmpVertices[5] = hh;
		tmpVertices[6] = -hw;
		tmpVertices[7] = hh;

		rectPolygon.setVertices(tmpVertices);
		tmpPolygon.setPosition(rectBounds.x + rectBounds.width / 2f, rectBounds.y + rectBounds.height / 2f);

		// Both polygons must be convex for this test to hold.
		return Intersector.overlapConvexPolygons(tmpPolygon, polygon);
	}
}
