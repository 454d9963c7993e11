package com.fennorio.ovi.track;

import com.badlogic.gdx.math.MathUtils;

/**
 * Tiles take random small steps in up or down direction, creating unpredictable movement.
 * The number of consecutive steps in one direction is bounded by the travel range.
 */
public final class WanderPattern extends MovementPattern {

    private final int maxSteps;
    private final float stepSize;

    // Positive = steps upward remaining, negative = steps downward remaining
    private int stepsLeft;

    public WanderPattern(float travelRange, float speed) {
        // Travel range converted to maximum consecutive steps in one direction
        this.maxSteps = MathUtils.round(travelRange / 0.04f);
        // Per-step movement
        this.stepSize = speed * 0.04f;
        this.stepsLeft = 0;
    }

    @Override
    public final float next(float previousY) {
        float newY;

        if (stepsLeft == 0) {
            // Pick a random number of steps and keep going in that direction
            stepsLeft = MathUtils.random(-maxSteps, maxSteps);
        }

        // Move toward current direction
        if (stepsLeft > 0) {
            newY = previousY + stepSize;
            stepsLeft--;
        } else {
            newY = previousY - stepSize;
            stepsLeft++;
        }

        // Respect safe zone, reverse and pick new direction when hitting edges
        if (newY < floor + 30f) {
            // Undo the step that crossed the margin, so the value stays where it was. The new
            // count only points away from the edge and may be 0, which forces a full redraw on the
            // next call.
            newY += stepSize;
            stepsLeft = MathUtils.random(0, maxSteps);
        } else if (newY > ceiling - 30f) {
            newY -= stepSize;
            stepsLeft = MathUtils.random(-maxSteps, 0);
        }

        return newY;
    }

    @Override
    protected final void onReset() {
        // Nothing extra to initialize
    }
}
