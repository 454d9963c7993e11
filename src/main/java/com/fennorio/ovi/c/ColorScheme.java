package com.fennorio.ovi.c;

public final class ColorScheme {
    /**
     * Transforms applied to a base color for the tertiary, secondary and quaternary colors.
     */
    public final ColorTransform tertiaryTransform;
    public final ColorTransform secondaryTransform;
    public final ColorTransform quaternaryTransform;

    public ColorScheme(ColorTransform tertiaryTransform, ColorTransform secondaryTransform, ColorTransform quaternaryTransform) {
        this.tertiaryTransform = tertiaryTransform;
        this.secondaryTransform = secondaryTransform;
        this.quaternaryTransform = quaternaryTransform;
    }
}
