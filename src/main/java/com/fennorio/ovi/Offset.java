package com.fennorio.ovi;

/**
 * Both offsets start at zero; offsetY is package-private.
 */
public final class Offset {
    public float offsetX;
    float offsetY;

    public Offset() {
        offsetX = 0f;
        offsetY = 0f;
    }
}
