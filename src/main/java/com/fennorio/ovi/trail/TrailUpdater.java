package com.fennorio.ovi.trail;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * Simple updater, given an input it updates the destination.
 */
public interface TrailUpdater {
    /**
     * Writes into points in place. Callers own both arrays and size them beforehand.
     */
    void update(Array<Vector2> history, Array<Vector2> points);
}
