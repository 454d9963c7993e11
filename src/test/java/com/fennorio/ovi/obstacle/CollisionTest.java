package com.fennorio.ovi.obstacle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.fennorio.ovi.angle.FixedAngle;
import org.junit.Test;

/** The hit tests between the ball (a circle) and every kind of obstacle bounds. */
public class CollisionTest {

    private static boolean hits(Bounds bounds, float x, float y, float radius) {
        return bounds.intersects(new Circle(x, y, radius));
    }

    @Test
    public void circleAgainstBoxFollowsEdgesCornersAndRotation() {
        // 60 x 80 box centred on (100, 100): edges at x 70/130 and y 60/140.
        PolygonBounds box = new PolygonBounds(60, 80);
        box.setPosition(100, 100);
        assertEquals(50f, box.radius, 1e-4f);

        assertTrue(hits(box, 100, 100, 1));
        assertTrue(hits(box, 100, 145, 6));     // 5 above the top edge
        assertFalse(hits(box, 100, 147, 6));    // 7 above it
        assertTrue(hits(box, 133, 144, 5.5f));  // corner at distance 5
        assertFalse(hits(box, 134, 145, 5));    // corner at distance 6.4

        // Turned a quarter, the box is 80 wide and 60 high.
        box.setRotation(90);
        assertFalse(hits(box, 100, 145, 6));
        assertTrue(hits(box, 145, 100, 6));
        assertEquals(60f, box.polygon.getBoundingRectangle().height, 1e-3f);
    }

    @Test
    public void circleAgainstTriangleUsesTheTransformedEdges() {
        // Equilateral, side 60, centroid at (100, 100): base at y = 100 - 17.32, apex at y = 134.64.
        TriangleBounds triangle = new TriangleBounds();
        triangle.setWidth(60);
        triangle.setPosition(100, 100);
        assertEquals(34.641f, triangle.offset, 1e-3f);
        assertEquals(51.962f, triangle.height, 1e-3f);

        float base = 100 - 17.3205f;
        assertTrue(hits(triangle, 100, base - 5, 6));
        assertFalse(hits(triangle, 100, base - 7, 6));
        assertTrue(hits(triangle, 100, 134.64f + 3, 4)); // at the apex
        assertFalse(hits(triangle, 100, 65.36f - 5, 6));
        assertTrue("held inside, far from every edge", hits(triangle, 100, 100, 5));

        // Upside down, the apex points at that last circle.
        triangle.setRotation(180);
        assertTrue(hits(triangle, 100, 65.36f - 5, 6));
        assertFalse(hits(triangle, 100, 130, 1)); // above the base, now at y = 117.32

        // copyFrom takes shape, position and rotation.
        TriangleBounds copy = new TriangleBounds();
        copy.copyFrom(triangle);
        assertEquals(60f, copy.width, 1e-3f);
        assertEquals(180f, copy.getRotation(), 0f);
        assertTrue(hits(copy, 100, 65.36f - 5, 6));
    }

    @Test
    public void polygonsAgainstRectanglesSeparateOnSlopedEdges() {
        TriangleBounds triangle = new TriangleBounds();
        triangle.setWidth(60);
        triangle.setPosition(100, 100);
        // Inside the triangle's bounding box but right of its sloped edge.
        assertFalse(triangle.intersects(new Rectangle(125, 120, 10, 10)));
        assertTrue(triangle.intersects(new Rectangle(105, 85, 10, 10)));
        assertFalse(triangle.intersects(new Rectangle(140, 85, 10, 10)));

        PolygonBounds box = new PolygonBounds(60, 80);
        box.setPosition(100, 100);
        box.setRotation(45);
        // The corner of the axis-aligned box is cut away once it is turned.
        assertFalse(box.intersects(new Rectangle(128, 128, 5, 5)));
        assertTrue(box.intersects(new Rectangle(110, 110, 5, 5)));
    }

    @Test
    public void rectanglesHitOnlyWhereTheyStand() {
        // RectangleBounds is placed by its centre.
        RectangleBounds rect = new RectangleBounds();
        rect.setSize(40, 20);
        rect.setPosition(100, 50);
        assertEquals(100f, rect.getX(), 0f);
        assertEquals(80f, rect.bounds.x, 0f);
        assertTrue(hits(rect, 125, 50, 6));
        assertFalse(hits(rect, 127, 50, 6));
        assertTrue(rect.intersects(new Rectangle(119, 59, 5, 5)));
        assertFalse(rect.intersects(new Rectangle(121, 50, 5, 5)));

        RectangleBounds copy = new RectangleBounds();
        copy.copyFrom(rect);
        assertEquals(80f, copy.bounds.x, 0f);
        assertEquals(20f, copy.bounds.height, 0f);

        // Two 30 x 30 rectangles around a gap of 100 at height 300.
        DualRectangleBounds pair = new DualRectangleBounds((byte) 0);
        pair.setPosition(100, 300, 100);
        assertEquals(100f, pair.getGap(), 1e-4f);
        assertFalse(hits(pair, 100, 300, 20));
        assertTrue(hits(pair, 100, 330, 6));
        assertTrue(hits(pair, 100, 270, 6));
        assertFalse(pair.intersects(new Rectangle(90, 280, 20, 40)));
        assertTrue(pair.intersects(new Rectangle(90, 280, 20, 60)));

        // Four 40 x 30 rectangles stacked over 510, the wide space above the second one.
        MultiRectangleBounds stack = new MultiRectangleBounds();
        stack.setLayout(40, 510, 30);
        stack.wideGapIndex = 2;
        stack.setPosition(200, 400);
        assertEquals(4, stack.getRectangles().size);
        assertEquals(187.857f, stack.getRectangles().get(0).y, 1e-3f);
        assertTrue(hits(stack, 200, 200, 5));
        assertFalse(hits(stack, 200, 400, 20));
        assertFalse(hits(stack, 240, 200, 5));
        // Whichever space is the wide one, it lies between two rectangles, so the top one ends at 552.
        for (int i = 0; i < 40; i++) {
            MultiRectangleBounds drawn = new MultiRectangleBounds();
            drawn.setLayout(40, 510, 30);
            drawn.setPosition(200, 400);
            assertEquals(552.143f, drawn.getRectangles().get(3).y, 1e-3f);
        }
    }

    @Test
    public void formationsHitThroughTheirElements() {
        // Four circles of radius 10 on a ring of radius 50: the first straight above the centre.
        CircleRing ring = new CircleRing(4, 10);
        ring.setRadius(50);
        ring.setPosition(200, 200);
        assertEquals(60f, ring.getOuterRadius(), 0f);
        assertTrue(hits(ring, 200, 265, 6));
        assertTrue(hits(ring, 265, 200, 6));
        assertFalse(hits(ring, 200, 200, 20));
        assertTrue(ring.intersects(new Rectangle(245, 195, 10, 10)));

        ring.setRotation(45);
        assertFalse(hits(ring, 200, 265, 6));
        assertTrue(hits(ring, 245, 245, 6));

        // A copy made through copyState hits in the same places.
        CircleRing copy = new CircleRing();
        copy.copyState(CircleBounds.class, ring);
        copy.setElementRadius(10);
        assertEquals(4, copy.size());
        assertTrue(hits(copy, 245, 245, 6));
        assertFalse(hits(copy, 200, 265, 6));

        // A star of five triangles of side 40 on a ring of radius 0.
        StarBounds star = new StarBounds(5, 40, 360);
        star.setPosition(300, 300);
        assertEquals(23.094f, star.getOuterExtent(), 1e-3f);
        assertEquals(40f, star.getOuterRadius(), 1e-3f);
        assertTrue(hits(star, 300, 300 + 23.094f + 2, 3));
        assertFalse(hits(star, 300, 300 + 23.094f + 4, 3));
        assertFalse(hits(star, 360, 300, 10));
    }

    @Test
    public void obstaclesMoveAsTheyPredictAndReturnToTheirPool() {
        CircleRingObstacle.Builder builder = new CircleRingObstacle.Builder(4, 10, new FixedAngle(300));
        builder.velocityXSource = new FixedAngle(-100);
        builder.radius = new FixedAngle(50);
        CircleRingObstacle obstacle = new CircleRingObstacle(builder);

        // Placed with its outer edge at the given x.
        obstacle.spawnAt(400);
        assertEquals(460f, obstacle.getX(), 1e-4f);
        assertEquals(-100f, obstacle.getSpeed(), 0f);

        CircleRing predicted = obstacle.advance(2, new CircleRing());
        obstacle.step(1);
        obstacle.step(1);
        assertEquals(260f, obstacle.getX(), 1e-3f);
        assertEquals(predicted.getX(), obstacle.getX(), 1e-3f);
        assertTrue(predicted.intersects(new Circle(260, 355, 6)));
        assertTrue(obstacle.intersects(new Circle(260, 355, 6)));
        assertFalse(obstacle.intersects(new Circle(460, 355, 6)));

        // A reset obstacle is handed out again; one still in play is not.
        AbstractObstacleSource source = new AbstractObstacleSource() {
            @Override
            public Obstacle<?> createObstacle() {
                return new CircleRingObstacle(builder);
            }
        };
        Obstacle<?> first = source.obtainObstacle();
        Obstacle<?> second = source.obtainObstacle();
        assertNotSame(first, second);
        first.reset();
        assertSame(first, source.obtainObstacle());
    }
}
