// Stand-in for libGDX's math.Interpolation: easing curves mapping progress 0..1 to 0..1.
package com.badlogic.gdx.math;

public abstract class Interpolation {
    /** fade: smooth start and end. */
    public static final com.badlogic.gdx.math.Interpolation fade = new com.badlogic.gdx.math.Interpolation() {
        @Override
        public float apply(float t) {
            return t * t * t * (t * (t * 6 - 15) + 10);
        }
    };

    /** pow5In: slow start, fast end. */
    public static final com.badlogic.gdx.math.Interpolation pow5In = new com.badlogic.gdx.math.Interpolation() {
        @Override
        public float apply(float t) {
            return t * t * t * t * t;
        }
    };

    /** exp10Out: fast start, slow end. */
    public static final com.badlogic.gdx.math.Interpolation exp10Out = new com.badlogic.gdx.math.Interpolation() {
        @Override
        public float apply(float t) {
            float min = (float) Math.pow(2, -10);
            float scale = 1 / (1 - min);
            return 1 - ((float) Math.pow(2, -10 * t) - min) * scale;
        }
    };

    /** apply(progress) */
    public abstract float apply(float t);
}
