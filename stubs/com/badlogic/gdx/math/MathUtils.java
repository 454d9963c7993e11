// Stand-in for libGDX's math.MathUtils: random numbers, trigonometry in
// degrees, rounding and clamping.
package com.badlogic.gdx.math;

import java.util.Random;

public class MathUtils {
    public static final Random random = new Random();

    private static final float DEG_TO_RAD = (float) (Math.PI / 180.0);

    public static float sinDeg(float degrees) {
        return (float) Math.sin(degrees * DEG_TO_RAD);
    }

    public static float cosDeg(float degrees) {
        return (float) Math.cos(degrees * DEG_TO_RAD);
    }



    /** atan2(y, x) in radians. */
    public static float atan2(float y, float x) {
        return (float) Math.atan2(y, x);
    }

    /** A random int from 0 to range, both included. */
    public static int random(int range) {
        return random.nextInt(range + 1);
    }

    /** A random int from start to end, both included. */
    public static int random(int start, int end) {
        return start + random.nextInt(end - start + 1);
    }

    /** A random float from start (included) to end (excluded). */
    public static float random(float start, float end) {
        return start + random.nextFloat() * (end - start);
    }


    public static boolean randomBoolean() {
        return random.nextBoolean();
    }

    /** clamp(value, min, max) */
    public static float clamp(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }

    /** The largest int not greater than value. */
    public static int floor(float value) {
        return (int) Math.floor(value);
    }


    /** floorPositive: the int part of a value that is not negative. */
    public static int floorPositive(float value) {
        return (int) value;
    }

    /** round: the nearest int, halves rounded up. */
    public static int round(float value) {
        return (int) Math.floor(value + 0.5f);
    }
}
