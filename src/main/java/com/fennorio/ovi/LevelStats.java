/*
 * Answers score, unlock and rating queries by reading the per-world maps held in GameSettings.
 */
package com.fennorio.ovi;

import com.fennorio.ovi.level.Avatar.Level;
import com.fennorio.ovi.level2.WorldId;

import java.util.Iterator;

public final class LevelStats {
    public final GameSettings settings;

    public LevelStats(GameSettings settings) {
        this.settings = settings;
    }

    public final int getHighScore(WorldId world) {
        // Unboxes the stored Integer, which GameSettings fills for every WorldId with a default of
        // 0.
        return settings.highScores.get(world);
    }

    public final int totalScore() {
        Iterator iterator = settings.highScores.values();
        int sum = 0;
        while (iterator.hasNext()) {
            sum = (Integer) iterator.next() + sum;
        }
        return sum;
    }

    public final boolean isUnlocked(WorldId world) {
        // When ads are removed, every world counts as unlocked whatever the stored flag says.
        return settings.adsRemoved || settings.worldUnlocked.get(world);
    }


    public final Level getRating(WorldId world) {
        return Level.fromKey(settings.bestRatings.get(world));
    }

    public final boolean meetsRating(WorldId world, Level rating) {
        Level current = getRating(world);
        // Compares level numbers: a best rating numbered 2 meets a required rating numbered 1 or
        // 2, but not 3.
        return current.number >= rating.number;
    }
}
