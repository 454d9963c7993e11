package com.fennorio.ovi.track;

import com.badlogic.gdx.math.MathUtils;
import com.fennorio.ovi.level.SpeedCycle;

/**
 * Returns the current value of SpeedCycle.HEIGHTS for a random number of steps, then advances the
 * cycle. The previous value is ignored.
 */
public final class RandomStepPattern extends MovementPattern {

    private final int minFrames = MathUtils.round(6.0f);
    private final int maxFrames = MathUtils.round(20.0f);

    private final SpeedCycle sequence = new SpeedCycle();

    private int framesLeft;

    @Override
    protected final void onReset() {
        framesLeft = 0;
    }

    @Override
    public final float next(float previousY) {
        if (framesLeft == 0) {
            // The cycle advances before the first value is returned, so after a reset the first
            // value is the one after the current index.
            sequence.next();
            framesLeft = MathUtils.random(minFrames, maxFrames);
        }

        framesLeft--;
        // previousY is unused; the value depends only on the cycle index.
        return SpeedCycle.HEIGHTS[sequence.index];
    }
}
