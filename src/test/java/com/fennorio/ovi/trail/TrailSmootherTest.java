/*
 * Checks three things about the trail. TrailSimulation's history keeps only the 15 newest
 * positions, newest first. simulate smooths the history into points and stops at the first zero
 * position. TrailSmoother.update cuts corners as many times as the static smoothness says and
 * zeroes the points it leaves unused. Because smoothness is static and shared, it is restored
 * after every test.
 */
package com.fennorio.ovi.trail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import org.junit.After;
import org.junit.Test;

/** The ball's trail: the history of its positions, smoothed into the points the trail is drawn through. */
public class TrailSmootherTest {

    @After
    public void restoreSmoothness() {
        // Other tests expect two passes; without this reset a test that ran after
        // smoothnessChoosesOnePassOrNone would see 0.
        TrailSmoother.smoothness = 2;
    }

    /**
     * Pairs of expected x, y are compared in order, and every point past them must still be zero.
     */
    private static void assertPoints(Array<Vector2> points, float... xy) {
        for (int i = 0; i < xy.length / 2; i++) {
            assertEquals("x of point " + i, xy[i * 2], points.get(i).x, 1e-4f);
            assertEquals("y of point " + i, xy[i * 2 + 1], points.get(i).y, 1e-4f);
        }
        for (int i = xy.length / 2; i < points.size; i++) {
            assertTrue("point " + i + " is unused", points.get(i).isZero());
        }
    }

    @Test
    public void historyKeepsTheNewestFifteenPositionsFirst() {
        TrailSimulation simulation = new TrailSimulation();
        for (int i = 1; i <= 20; i++) {
            simulation.headHistory.add(new Vector2(i, 2 * i));
        }
        // Twenty adds leave 15, newest first: index 0 is (20, 40) and index 14 is the sixth add,
        // (6, 12).
        assertEquals(15, simulation.headHistory.size);
        assertEquals(20f, simulation.headHistory.get(0).x, 0f);
        assertEquals(6f, simulation.headHistory.get(14).x, 0f);
        assertEquals(12f, simulation.headHistory.get(14).y, 0f);
    }

    @Test
    public void twoPassesCutEveryCornerTwiceAndStopAtTheFirstEmptyPosition() {
        TrailSimulation simulation = new TrailSimulation();
        // Oldest first; the history puts the newest first, after the initial zero position.
        simulation.headHistory.add(new Vector2(8, 8));
        simulation.headHistory.add(new Vector2(8, 4));
        simulation.headHistory.add(new Vector2(4, 4));
        simulation.simulate();
        // One pass on (4,4), (8,4), (8,8) gives the quarter points 4,4 5,4 7,4 8,5 8,7 8,8; a
        // second pass on those yields these twelve. For example, 5,4 to 7,4 gives 5.5 and 6.5.
        assertPoints(simulation.points,
                4, 4, 4.25f, 4, 4.75f, 4, 5.5f, 4, 6.5f, 4, 7.25f, 4.25f,
                7.75f, 4.75f, 8, 5.5f, 8, 6.5f, 8, 7.25f, 8, 7.75f, 8, 8);
    }

    @Test
    public void smoothnessChoosesOnePassOrNone() {
        TrailSmoother smoother = new TrailSmoother();
        Array<Vector2> forces = new Array<>();
        forces.add(new Vector2(4, 4));
        forces.add(new Vector2(8, 4));
        forces.add(new Vector2(8, 8));
        Array<Vector2> points = new Array<>();
        for (int i = 0; i < 12; i++) {
            points.add(new Vector2());
        }

        TrailSmoother.smoothness = 1;
        smoother.update(forces, points);
        assertPoints(points, 4, 4, 5, 4, 7, 4, 8, 5, 8, 7, 8, 8);

        TrailSmoother.smoothness = 0;
        smoother.update(forces, points);
        // With no pass the three forces are copied as they are, and the points left over from the
        // one-pass result are zeroed again.
        assertPoints(points, 4, 4, 8, 4, 8, 8);

        // a trail made in raw mode takes the positions as they are
        TrailSimulation raw = new TrailSimulation();
        raw.headHistory.add(new Vector2(4, 4));
        raw.simulate();
        assertPoints(raw.points, 4, 4);
    }
}
