package com.fennorio.ovi.c;

public final class ColorScheme {
    /**
     * Transforms applied to a base color for each button state.
     */
    public final ColorTransform normal;
    public final ColorTransform hover;
    public final ColorTransform pressed;

    public ColorScheme(ColorTransform normal, ColorTransform hover, ColorTransform pressed) {
        this.normal = normal;
        this.hover = hover;
        this.pressed = pressed;
    }
}
