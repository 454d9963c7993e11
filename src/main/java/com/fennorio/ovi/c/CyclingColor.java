/*
 * Copies the given colors at construction and returns a random one on each call, ignoring the
 * input.
 */
package com.fennorio.ovi.c;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;

public final class CyclingColor implements ColorTransform {
    private final Array<Color> colors;

    public CyclingColor(Array<Color> colors) {
        this.colors = new Array<>(colors.size);
        this.colors.addAll(colors);
    }

    @Override
    public Color transform(Color color) {
        // MathUtils.random(n) includes n, so size - 1 reaches every index; an empty list throws.
        final int index = MathUtils.random(colors.size - 1);
        return colors.get(index);
    }
}
