package com.fennorio.ovi.platform.position;

import com.fennorio.ovi.level2.WorldId;

/**
 * Simple listener for position notifications.
 */
public interface PositionListener {
    /**
     * Called with a position index and its world.
     */
    void shareScore(int score, WorldId world);
}
