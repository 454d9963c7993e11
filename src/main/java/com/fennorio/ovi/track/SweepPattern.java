package com.fennorio.ovi.track;

import com.badlogic.gdx.math.MathUtils;

/**
 * Moves at a constant speed, clamped to the bounds, and reverses direction after a random number
 * of steps.
 */
public final class SweepPattern extends MovementPattern {

    private int stepCount = 0;
    private boolean movingUp = true;

    private int turnInterval = MathUtils.round(15.000001f);
    private int nextTurnAt = 0;
    private float speed = 38f;
    private int travelLength;

    @Override
    public final float next(float previousY) {
        // A flip happens only once stepCount exceeds nextTurnAt. With nextTurnAt at 0 after reset,
        // the second call already reverses.
        if (stepCount > nextTurnAt) {
            stepCount = 0;
            movingUp = !movingUp;
            // A run lasts at least travelLength + 2 steps. That is enough to cross the whole band,
            // so a run can end pinned at a bound.
            nextTurnAt = MathUtils.random(travelLength + 1, travelLength + turnInterval);
        }

        float newY = previousY + (movingUp ? speed : -speed);

        // Keep the value 30 units inside the bounds
        float minY = floor + 30f;
        float maxY = ceiling - 30f;
        if (newY < minY) {
            newY = minY;
        } else if (newY > maxY) {
            newY = maxY;
        }

        stepCount++;
        return newY;
    }

    @Override
    protected final void onReset() {
        stepCount = 0;
        nextTurnAt = 0;
        // The input is the height between the two 30-unit margins divided by speed. For example, a
        // band of 380 gives 10.
        travelLength = MathUtils.floorPositive((ceiling - floor - 60f) / speed);
    }
}
