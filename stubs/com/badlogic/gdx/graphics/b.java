// Stand-in for libGDX's graphics.Color under its obfuscated name (graphics.Color extends it): an RGBA colour, channels
// I, J, K, L (red, green, blue, alpha) from 0 to 1. The one-letter statics are the game's names for
// libGDX's colour constants.
package com.badlogic.gdx.graphics;

public class b {
    /** CLEAR */
    public static final Color a = new Color(0f, 0f, 0f, 0f);
    /** BLACK */
    public static final Color b = new Color(0f, 0f, 0f, 1f);
    /** WHITE */
    public static final Color c = new Color(1f, 1f, 1f, 1f);
    /** LIGHT_GRAY */
    public static final Color d = new Color(0.75f, 0.75f, 0.75f, 1f);
    /** GRAY */
    public static final Color e = new Color(0.5f, 0.5f, 0.5f, 1f);
    /** BLUE */
    public static final Color g = new Color(0f, 0f, 1f, 1f);
    /** CYAN */
    public static final Color l = new Color(0f, 1f, 1f, 1f);
    /** GREEN */
    public static final Color n = new Color(0f, 1f, 0f, 1f);
    /** YELLOW */
    public static final Color s = new Color(1f, 1f, 0f, 1f);
    /** ORANGE */
    public static final Color v = new Color(1f, 0xa5 / 255f, 0f, 1f);
    /** RED */
    public static final Color z = new Color(1f, 0f, 0f, 1f);
    /** MAGENTA */
    public static final Color E = new Color(1f, 0f, 1f, 1f);

    /** red */
    public float I;
    /** green */
    public float J;
    /** blue */
    public float K;
    /** alpha */
    public float L;

    public b() {
    }

    public b(float r, float g, float b, float a) {
        a(r, g, b, a);
    }

    public b(b color) {
        a(color.I, color.J, color.K, color.L);
    }

    /** set(r, g, b, a), each clamped to 0..1 */
    public b a(float r, float g, float b, float a) {
        I = clamp(r);
        J = clamp(g);
        K = clamp(b);
        L = clamp(a);
        return this;
    }

    /** Moves this colour the fraction t of the way to target. */
    public b lerp(b target, float t) {
        return a(I + t * (target.I - I), J + t * (target.J - J), K + t * (target.K - K), L + t * (target.L - L));
    }

    /** The colour packed as ABGR bytes into a float, as vertex colours are passed. */
    public float toFloatBits() {
        int bits = ((int) (255 * L) << 24) | ((int) (255 * K) << 16) | ((int) (255 * J) << 8) | (int) (255 * I);
        return Float.intBitsToFloat(bits & 0xfeffffff);
    }

    private static float clamp(float value) {
        return value < 0 ? 0 : value > 1 ? 1 : value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof b)) {
            return false;
        }
        b other = (b) o;
        return I == other.I && J == other.J && K == other.K && L == other.L;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(I, J, K, L);
    }

    @Override
    public String toString() {
        return String.format("%02x%02x%02x%02x", (int) (255 * I), (int) (255 * J), (int) (255 * K), (int) (255 * L));
    }
}
