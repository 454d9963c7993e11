// Stand-in for libGDX ParticleEmitter: its delay, duration, tint, options and image paths
// as read from a .p file, and the start / update timing; no particles are drawn.
package com.badlogic.gdx.graphics.g2d;

import java.util.ArrayList;
import java.util.List;

public class ParticleEmitter {

    /** RangedNumericValue: a (lowMin) to b (lowMax). */
    public static class RangedNumericValue {
        public boolean active = true;
        public float lowMin;
        public float lowMax;

        float newLowValue() {
            return lowMin + (lowMax - lowMin) * (float) Math.random();
        }
    }

    /** GradientColorValue: a = the colours, three floats each. */
    public static class GradientColorValue {
        public float[] colors = {1, 1, 1};
    }

    public final RangedNumericValue delayValue = new RangedNumericValue();
    /** duration value */
    public final RangedNumericValue durationValue = new RangedNumericValue();
    /** tint */
    public final GradientColorValue tintValue = new GradientColorValue();
    /** allowCompletion */
    public boolean allowCompletion;
    /** duration (ms) */
    public float duration;
    /** durationTimer (ms) */
    public float durationTimer;
    /** continuous */
    public boolean continuous;
    public float delay;
    public float delayTimer;
    public final List<String> imagePaths = new ArrayList<>();

    public void start() {
        allowCompletion = false;
        delay = delayValue.active ? delayValue.newLowValue() : 0;
        delayTimer = 0;
        durationTimer = 0;
        duration = durationValue.newLowValue();
    }

    public void update(float delta) {
        float millis = delta * 1000;
        if (delayTimer < delay) {
            delayTimer += millis;
        } else if (durationTimer < duration) {
            durationTimer += millis;
        } else if (continuous && !allowCompletion) {
            durationTimer -= duration;
            duration = durationValue.newLowValue();
        }
    }

    public RangedNumericValue getDuration() {
        return durationValue;
    }

    public GradientColorValue getTint() {
        return tintValue;
    }

    public boolean isContinuous() {
        return continuous;
    }

    public void setContinuous(boolean continuous) {
        this.continuous = continuous;
    }
}
