/*
 * Returns one of two stored colors: matched when HslUtils.isDark judges the input dark, fallback
 * otherwise, never a copy.
 */
package com.fennorio.ovi.c;

import com.fennorio.ovi.util.HslUtils;
import com.badlogic.gdx.graphics.Color;

public final class ConditionalColor implements ColorTransform {
    private final Color fallback;
    private final Color matched;

    public ConditionalColor(Color fallback, Color matched) {
        this.fallback = fallback;
        this.matched = matched;
    }

    @Override
    public Color transform(Color color) {
        return HslUtils.isDark(color) ? matched : fallback;
    }
}
