// Stand-in for libGDX's math.MathUtils (also named math.g in the game): random numbers, trigonometry in
// degrees, rounding and clamping. The one-letter names are the game's names for the same helpers.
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

    /** sinDeg */
    public static float c(float degrees) {
        return sinDeg(degrees);
    }

    /** cosDeg */
    public static float d(float degrees) {
        return cosDeg(degrees);
    }

    /** atan2(y, x) in radians. */
    public static float a(float y, float x) {
        return (float) Math.atan2(y, x);
    }

    /** A random int from 0 to range, both included. */
    public static int a(int range) {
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

    /** random(start, end) */
    public static float b(float start, float end) {
        return random(start, end);
    }

    public static boolean randomBoolean() {
        return random.nextBoolean();
    }

    /** clamp(value, min, max) */
    public static float a(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }

    /** The largest int not greater than value. */
    public static int floor(float value) {
        return (int) Math.floor(value);
    }

    /** floor */
    public static int f(float value) {
        return floor(value);
    }

    /** floorPositive: the int part of a value that is not negative. */
    public static int g(float value) {
        return (int) value;
    }

    /** round: the nearest int, halves rounded up. */
    public static int h(float value) {
        return (int) Math.floor(value + 0.5f);
    }
}
