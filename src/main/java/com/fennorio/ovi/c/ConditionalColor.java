package com.fennorio.ovi.c;

import com.fennorio.ovi.util.HslUtils;

public final class ConditionalColor implements ColorTransform {
    private final com.badlogic.gdx.graphics.b fallback;
    private final com.badlogic.gdx.graphics.b matched;

    public ConditionalColor(com.badlogic.gdx.graphics.b fallback, com.badlogic.gdx.graphics.b matched) {
        this.fallback = fallback;
        this.matched = matched;
    }

    @Override
    public com.badlogic.gdx.graphics.b transform(com.badlogic.gdx.graphics.b color) {
        // Returns one of the stored instances, not a copy, so every caller shares it.
        return HslUtils.isDark(color) ? matched : fallback;
    }
}
