package com.fennorio.ovi.c;

public final class CopyColor implements ColorTransform {
    @Override
    public com.badlogic.gdx.graphics.b transform(com.badlogic.gdx.graphics.b color) {
        // Always a fresh copy, so the caller may change it without affecting the input.
        return new com.badlogic.gdx.graphics.b(color);
    }
}
