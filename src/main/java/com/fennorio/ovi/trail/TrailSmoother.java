package com.fennorio.ovi.trail;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * Updates a given history of points by smoothing it out.
 */
public final class TrailSmoother implements TrailUpdater {
    /**
     * Shared by all instances. TrailSimulation sizes its output as smoothness × 30 when built, so
     * set this before creating one.
     */
    public static int smoothness = 2;

    private Array<Vector2> scratch;

    public TrailSmoother() {
        scratch = new Array<Vector2>(Vector2.class);
    }

    @Override
    public void update(Array<Vector2> history, Array<Vector2> points) {
        clearPoints(points);
        // Scratch slots per history point. With smoothness 2 and 5 history points the scratch holds 10 points. It
        // grows but never shrinks.
        int pointCount = (smoothness - 1) * 2;
        int maxHistoryLength = pointCount * history.size;
        if (this.scratch.size < maxHistoryLength) {
           this.scratch.ensureCapacity(maxHistoryLength);
            for (int k = this.scratch.size; k < maxHistoryLength; k++) {
                this.scratch.add(new Vector2());
            }
        }
        if (history.size < 2) {
            //safeguard
            copyPoints(history, points);
            return;
        }
        if (smoothness <= 0) {
            //raw mode
            copyPoints(history, points);
            return;
        }
        if (smoothness == 1) {
            //single smoothing pass
            smoothCurve(history, points);
            return;
        }
        // Second pass copies the non-zero first-pass points into the scratch and smooths them
        // again. With smoothness 2 the output needs 4 × history.size slots.
        if (smoothness > 1) {
            smoothCurve(history, points);
            clearPoints(this.scratch);
            int i = 0;
            for (; i < this.scratch.size; i++) {
                Vector2 p = points.get(i);
                if (!p.isZero()) {
                    this.scratch.get(i).set(p);
                }
            }
            smoothCurve(this.scratch, points);
        }
    }

    private static void clearPoints(Array<Vector2> points) {
        for (Vector2 point : points) {
            point.set(0, 0);
        }
    }

    private static void copyPoints(Array<Vector2> input, Array<Vector2> output) {
        for (int i = 0; i < input.size; i++) {
            output.get(i).set(input.get(i));
        }
    }

    /**
     * Each segment yields points at 1/4 and 3/4 of its length, plus both end points. A zero vector
     * ends the input, so a point exactly at the origin cuts the curve short.
     */
    private static void smoothCurve(Array<Vector2> input, Array<Vector2> output) {
        clearPoints(output);
        output.get(0).set(input.get(0));
        int i;
        for (i = 0; i < input.size - 1; i++) {
            Vector2 start = input.get(i);
            Vector2 end = input.get(i +1);
            if (end.isZero()) {
                break;
            }
            Vector2 p1 = output.get(i*2 + 1);
            p1.set(0.75f*start.x + 0.25f*end.x, 0.75f*start.y + 0.25f*end.y);

            Vector2 p2 = output.get(i*2 +2);
            p2.set(0.25f*start.x + 0.75f*end.x, 0.25f*start.y + 0.75f*end.y);
        }
        Vector2 finalPoint = input.get(i);
        Vector2 p = output.get(i*2 + 1);
        p.set(finalPoint);
    }
}
