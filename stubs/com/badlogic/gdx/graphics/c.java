// Stand-in for libGDX's graphics.Colors under its obfuscated name (graphics.Colors extends it): colours by name, as
// text markup refers to them.
package com.badlogic.gdx.graphics;

import java.util.HashMap;

public class c {
    private static final HashMap<String, b> colors = new HashMap<>();

    /** put(name, color): returns the colour the name had, or null. */
    public static b put(String name, b color) {
        return colors.put(name, color);
    }

    /** put(name, color) */
    public static b a(String name, b color) {
        return put(name, color);
    }
}
