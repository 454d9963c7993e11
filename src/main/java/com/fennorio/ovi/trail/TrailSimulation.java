package com.fennorio.ovi.trail;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.fennorio.ovi.util.PointHistory;

public final class TrailSimulation {
    /**
     * Output points, filled by the solver from the headHistory.
     */
    public Array<Vector2> points;

    /**
     * Input positions for the solver.
     */
    public PointHistory headHistory;

    private TrailUpdater solver;

    public float elapsed = 0;
    public float timeStep = 0.0333f;

    final int pointCount;

    public TrailSimulation() {
        solver = new TrailSmoother();
        headHistory = new PointHistory();
        //Add an initial position
        headHistory.add(new Vector2());
        // With the default smoothness of 2 this gives 60 points; raw mode (0 or less) gets 30, as
        // smoothness 1 does. TrailRenderer sizes its buffers from this value.
        pointCount = Math.max(TrailSmoother.smoothness, 1) * 30;
        points = new Array<Vector2>(true, pointCount, Vector2.class);
        for (int i = 0; i < pointCount; i++) {
            points.add(new Vector2());
        }
        // Runs once so points are valid from the start. With a single headHistory point, it is copied
        // as is.
        simulate();
    }

    public void simulate() {
        solver.update(headHistory, points);
    }

}
