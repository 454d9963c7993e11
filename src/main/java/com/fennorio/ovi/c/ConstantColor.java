package com.fennorio.ovi.c;

public final class ConstantColor implements ColorTransform {
    public final com.badlogic.gdx.graphics.b color;

    public ConstantColor(com.badlogic.gdx.graphics.b color) {
        this.color = color;
    }

    @Override
    public com.badlogic.gdx.graphics.b transform(com.badlogic.gdx.graphics.b color) {
        // The argument is ignored and the same stored instance is returned every time.
        return this.color;
    }
}
