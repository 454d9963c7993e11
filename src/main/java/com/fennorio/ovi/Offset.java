package com.fennorio.ovi;

/**
 * Both offsets start at zero; elapsedTime is package-private.
 */
public final class Offset {
    public float runTime;
    float elapsedTime;

    public Offset() {
        runTime = 0f;
        elapsedTime = 0f;
    }
}
