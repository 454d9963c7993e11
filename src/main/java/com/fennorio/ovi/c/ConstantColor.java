/*
 * Ignores its input and returns the same stored Color instance on every call.
 */
package com.fennorio.ovi.c;

import com.badlogic.gdx.graphics.Color;

public final class ConstantColor implements ColorTransform {
    public final Color color;

    public ConstantColor(Color color) {
        this.color = color;
    }

    @Override
    public Color transform(Color color) {
        return this.color;
    }
}
