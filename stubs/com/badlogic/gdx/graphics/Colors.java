// Stand-in for libGDX's graphics.Colors: colours by name, as
// text markup refers to them.
package com.badlogic.gdx.graphics;

import java.util.HashMap;

public class Colors {
    private static final HashMap<String, com.badlogic.gdx.graphics.Color> colors = new HashMap<>();

    /** put(name, color): returns the colour the name had, or null. */
    public static com.badlogic.gdx.graphics.Color put(String name, com.badlogic.gdx.graphics.Color color) {
        return colors.put(name, color);
    }

}
