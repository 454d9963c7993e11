package com.fennorio.ovi.track;

import com.badlogic.gdx.math.MathUtils;

/**
 * Moves by a short or long step, chosen at random and kept for a random number of steps,
 * reflecting off the bounds.
 */
public final class ZigzagPattern extends MovementPattern {

    private final float shortStep = 8f;
    private final float longStep = 35f;
    private boolean useLong = false;
    private final int minHold = MathUtils.round(10f);
    private final int maxHold = MathUtils.round(30.000002f);
    private int holdCounter = 0;
    private boolean goingUp = false;

    @Override
    public final float next(float previousY) {
        if (holdCounter == 0) {
            // Pick a step size and how many steps to keep it
            useLong = MathUtils.randomBoolean();
            // One step size is kept for holdCounter steps. When the counter reaches 0, a new size
            // and count are drawn.
            holdCounter = MathUtils.random(minHold, maxHold);
        }

        float step = useLong ? longStep : shortStep;
        float newY = goingUp ? previousY + step : previousY - step;

        // Reflect off the bounds and reverse direction
        float maxY = ceiling - 24f;
        float minY = floor + 24f;
        if (newY < minY) {
            // Reflect the overshoot back inside: with minY 180 and newY 170, the result is 190.
            newY = 2f * minY - newY;
            goingUp = !goingUp;
        } else if (newY > maxY) {
            // Same reflection at the top: with maxY 400 and newY 410, the result is 390.
            newY = 2f * maxY - newY;
            goingUp = !goingUp;
        }

        holdCounter--;
        return newY;
    }

    @Override
    protected final void onReset() {
        holdCounter = 0;
    }
}
