package com.fennorio.ovi.c;

/**
 * Implementations may return a shared instance or a fresh copy, so a result should only be mutated
 * when it is known to be a copy.
 */
public interface ColorTransform {
    com.badlogic.gdx.graphics.b transform(com.badlogic.gdx.graphics.b color);
}
