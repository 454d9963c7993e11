/*
 * Holds shared ColorTransform instances used as named presets for copying, inverting by darkness,
 * lightening, darkening and fixed black or white.
 */
package com.fennorio.ovi.c;

import com.badlogic.gdx.graphics.Color;

public final class ColorPresets {
    /**
     * These presets are reassignable and each is one shared instance; only ALWAYS_BLACK and ALWAYS_WHITE are
     * final.
     */
    public static ColorTransform NONE = new CopyColor();
    /**
     * INVERT gives white for colors HslUtils judges dark and black otherwise.
     */
    public static ColorTransform INVERT = new ConditionalColor(Color.BLACK, Color.WHITE);
    /**
     * The LIGHTEN presets use MIX mode, which ShadeColor routes to adjustLuminance with the given
     * amount.
     */
    public static ColorTransform LIGHTEN_SMALL = new ShadeColor(ShadeColor.Mode.MIX, 0.1f);
    public static ColorTransform LIGHTEN_MEDIUM = new ShadeColor(ShadeColor.Mode.MIX, 0.3f);
    public static ColorTransform LIGHTEN_LARGE = new ShadeColor(ShadeColor.Mode.MIX, 0.5f);
    public static ColorTransform DARKEN_LARGE = new ShadeColor(ShadeColor.Mode.DARKER, 0.4f);
    public static ColorTransform DARKEN_MEDIUM = new ShadeColor(ShadeColor.Mode.DARKER, 0.2f);
    public static ColorTransform DARKEN_SMALL = new ShadeColor(ShadeColor.Mode.DARKER, 0.1f);
    public static ColorTransform DARKEN_TINY = new ShadeColor(ShadeColor.Mode.DARKER, -0.05f);
    /**
     * These return the library's own Color.BLACK and Color.WHITE objects, not copies.
     */
    public static final ColorTransform ALWAYS_BLACK = new ConstantColor(Color.BLACK);
    public static final ColorTransform ALWAYS_WHITE = new ConstantColor(Color.WHITE);
}
