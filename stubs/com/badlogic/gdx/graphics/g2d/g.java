// Stand-in for libGDX ParticleEmitter: its delay, duration, tint, options and image paths
// as read from a .p file, and the start / update timing; no particles are drawn.
package com.badlogic.gdx.graphics.g2d;

import java.util.ArrayList;
import java.util.List;

public class g {

    /** RangedNumericValue: a (lowMin) to b (lowMax). */
    public static class RangedNumericValue {
        public boolean active = true;
        public float a;
        public float b;

        float newLowValue() {
            return a + (b - a) * (float) Math.random();
        }
    }

    /** GradientColorValue: a = the colours, three floats each. */
    public static class GradientColorValue {
        public float[] a = {1, 1, 1};
    }

    public final RangedNumericValue delayValue = new RangedNumericValue();
    /** duration value */
    public final RangedNumericValue a = new RangedNumericValue();
    /** tint */
    public final GradientColorValue c = new GradientColorValue();
    /** allowCompletion */
    public boolean o;
    /** duration (ms) */
    public float s;
    /** durationTimer (ms) */
    public float t;
    /** continuous */
    public boolean x;
    public float delay;
    public float delayTimer;
    public final List<String> imagePaths = new ArrayList<>();

    public void start() {
        o = false;
        delay = delayValue.active ? delayValue.newLowValue() : 0;
        delayTimer = 0;
        t = 0;
        s = a.newLowValue();
    }

    public void update(float delta) {
        float millis = delta * 1000;
        if (delayTimer < delay) {
            delayTimer += millis;
        } else if (t < s) {
            t += millis;
        } else if (x && !o) {
            t -= s;
            s = a.newLowValue();
        }
    }
}
