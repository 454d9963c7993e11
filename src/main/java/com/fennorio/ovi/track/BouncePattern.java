/*
 * Produces y values that drop by gap on each call until they reach the floor-based minimum. From
 * there they follow a downward parabola for a random 3 to 50 calls, then start dropping again.
 * next() and onReset() share phase, framesLeft and waiting.
 */
package com.fennorio.ovi.track;

import com.badlogic.gdx.math.MathUtils;

/**
 * Falls by a fixed step and bounces off the lower bound in parabolic arcs of random length.
 */
public final class BouncePattern extends MovementPattern {

    private float phase;
    private int framesLeft;

    private final float gap = 56f;
    private boolean waiting = true;

    // Cache sqrt of constants used every frame
    private static final float amplitudeScale = (float) Math.sqrt(Math.abs(-250f));
    private static final float frequencyScale = (float) Math.sqrt(Math.abs(370f));

    public BouncePattern() {
        onReset();
    }

    @Override
    public final float next(float previousY) {
        float minY = floor + 24f;
        float newY;

        if (!waiting) {
            phase += 0.04f;
            // At phase 0 this gives minY + 371 - 250 * 1.48, about minY + 1, so an arc starts just
            // above the floor. It peaks at minY + 371 when phase reaches sqrt(370)/sqrt(250),
            // about 1.22.
            newY = minY + 370f + 1f + -250f * (phase - frequencyScale / amplitudeScale)
                   * (phase - frequencyScale / amplitudeScale);
            framesLeft--;
            if (framesLeft == 0) {
                waiting = true;
            }
        } else {
            newY = previousY - gap;
        }

        // Landing clamps to minY and starts a new arc of random length.
        if (newY < minY) {
            newY = minY;
            framesLeft = MathUtils.random(3, 50);
            phase = 0f;
            waiting = false;
        }

        return newY;
    }

    @Override
    protected final void onReset() {
        phase = 0f;
        framesLeft = MathUtils.random(3, 50);
        waiting = true;
    }
}
