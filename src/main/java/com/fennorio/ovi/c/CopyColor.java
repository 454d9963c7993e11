/*
 * Returns a new Color holding the input's components.
 */
package com.fennorio.ovi.c;

import com.badlogic.gdx.graphics.Color;

public final class CopyColor implements ColorTransform {
    @Override
    public Color transform(Color color) {
        return new Color(color);
    }
}
