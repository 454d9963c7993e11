// Stand-in for libGDX's graphics.Color: an RGBA colour, channels
// r, g, b, a from 0 to 1, and libGDX's colour constants.
package com.badlogic.gdx.graphics;

public class Color {
    /** CLEAR */
    public static final Color CLEAR = new Color(0f, 0f, 0f, 0f);
    /** BLACK */
    public static final Color BLACK = new Color(0f, 0f, 0f, 1f);
    /** WHITE */
    public static final Color WHITE = new Color(1f, 1f, 1f, 1f);
    /** LIGHT_GRAY */
    public static final Color LIGHT_GRAY = new Color(0.75f, 0.75f, 0.75f, 1f);
    /** GRAY */
    public static final Color GRAY = new Color(0.5f, 0.5f, 0.5f, 1f);
    /** BLUE */
    public static final Color BLUE = new Color(0f, 0f, 1f, 1f);
    /** CYAN */
    public static final Color CYAN = new Color(0f, 1f, 1f, 1f);
    /** GREEN */
    public static final Color GREEN = new Color(0f, 1f, 0f, 1f);
    /** YELLOW */
    public static final Color YELLOW = new Color(1f, 1f, 0f, 1f);
    /** ORANGE */
    public static final Color ORANGE = new Color(1f, 0xa5 / 255f, 0f, 1f);
    /** RED */
    public static final Color RED = new Color(1f, 0f, 0f, 1f);
    /** MAGENTA */
    public static final Color MAGENTA = new Color(1f, 0f, 1f, 1f);

    /** red */
    public float r;
    /** green */
    public float g;
    /** blue */
    public float b;
    /** alpha */
    public float a;

    public Color() {
    }

    public Color(float r, float g, float b, float a) {
        set(r, g, b, a);
    }

    public Color(com.badlogic.gdx.graphics.Color color) {
        set(color.r, color.g, color.b, color.a);
    }

    /** set(r, g, b, a), each clamped to 0..1 */
    public com.badlogic.gdx.graphics.Color set(float r, float g, float b, float a) {
        this.r = clamp(r);
        this.g = clamp(g);
        this.b = clamp(b);
        this.a = clamp(a);
        return this;
    }

    /** Moves this colour the fraction t of the way to target. */
    public com.badlogic.gdx.graphics.Color lerp(com.badlogic.gdx.graphics.Color target, float t) {
        return set(r + t * (target.r - r), g + t * (target.g - g), b + t * (target.b - b), a + t * (target.a - a));
    }

    /** The colour packed as ABGR bytes into a float, as vertex colours are passed. */
    public float toFloatBits() {
        int bits = ((int) (255 * a) << 24) | ((int) (255 * b) << 16) | ((int) (255 * g) << 8) | (int) (255 * r);
        return Float.intBitsToFloat(bits & 0xfeffffff);
    }

    private static float clamp(float value) {
        return value < 0 ? 0 : value > 1 ? 1 : value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof com.badlogic.gdx.graphics.Color)) {
            return false;
        }
        com.badlogic.gdx.graphics.Color other = (com.badlogic.gdx.graphics.Color) o;
        return r == other.r && g == other.g && b == other.b && a == other.a;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(r, g, b, a);
    }

    @Override
    public String toString() {
        return String.format("%02x%02x%02x%02x", (int) (255 * r), (int) (255 * g), (int) (255 * b), (int) (255 * a));
    }
}
