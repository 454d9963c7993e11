package com.fennorio.ovi.track;

import com.badlogic.gdx.math.MathUtils;

/**
 * Moves in runs of a random number of fixed steps, reversing direction after each run and at the
 * bounds.
 */
public final class PulsePattern extends MovementPattern {

    private final float jumpSize = 23.199999f;

    // Steps remaining in the current run
    private int framesLeft = 0;
    private boolean ascending = true;

    private final int minFrames = MathUtils.round(6f);
    private final int maxFrames = MathUtils.round(16f);

    @Override
    public final float next(float previousY) {
        // Current run finished -- pick the next run length and reverse direction
        if (framesLeft == 0) {
            pickNextJump();
        }

        float newY;
        if (framesLeft > 0) {
            newY = ascending ? previousY + jumpSize : previousY - jumpSize;
            framesLeft--;
        } else {
            newY = previousY;
        }

        // Bounce off safe zone edges
        if (newY < floor + 30f) {
            newY += jumpSize;
            pickNextJump();
        } else if (newY > ceiling - 30f) {
            newY -= jumpSize;
            pickNextJump();
        }

        return newY;
    }

    private void pickNextJump() {
        framesLeft = MathUtils.random(minFrames, maxFrames);
        // Every new run flips direction, including runs started at a bound.
        ascending = !ascending;
    }

    @Override
    protected final void onReset() {
        // ascending is kept across resets, and the first call after a reset flips it.
        framesLeft = 0;
    }
}
