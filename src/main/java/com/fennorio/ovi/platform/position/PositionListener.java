package com.fennorio.ovi.platform.position;

import com.fennorio.ovi.level2.WorldId;

/**
 * Simple listener for position notifications.
 */
public interface PositionListener {
    /**
     * Called with a score to share and its world.
     */
    void shareScore(int score, WorldId world);
}
