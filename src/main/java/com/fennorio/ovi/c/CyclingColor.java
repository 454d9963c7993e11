package com.fennorio.ovi.c;

import com.badlogic.gdx.utils.a_2;

public final class CyclingColor implements ColorTransform {
    private final a_2<com.badlogic.gdx.graphics.b> colors;

    public CyclingColor(a_2<com.badlogic.gdx.graphics.b> colors) {
        // Holds its own array rather than the caller's reference.
        this.colors = new a_2<>(colors.size);
        this.colors.a(colors);
    }

    @Override
    public com.badlogic.gdx.graphics.b transform(com.badlogic.gdx.graphics.b color) {
        // The input color is ignored; a stored instance is returned, not a copy.
        final int index = com.badlogic.gdx.math.g.a(colors.size - 1);
        return colors.a(index);
    }
}
