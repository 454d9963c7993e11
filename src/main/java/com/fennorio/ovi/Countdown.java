package com.fennorio.ovi;

import com.badlogic.gdx.math.MathUtils;
import com.fennorio.ovi.level2.WorldId;
import com.fennorio.ovi.level2.WorldSettings;

/** Derives a duration from the world settings, splits it into two parts
 *  and reports it to the listener. */
public final class Countdown {

    // Immutable properties

    private final float halfRatio = 0.5f;

    /** Level ID */
    final WorldId key;

    /** World settings */
    final WorldSettings config;

    /** Profile queried for the high score of this world */
    final LevelStats profile;

    final PlayerSlot level;

    /** Notified of the computed duration */
    final Listener listener;

    final int total;

    // Mutable state

    float elapsed;

    int duration;
    int warningTime;      // A third of the duration
    int endTime;          // The rest of the duration

    boolean changed;

    public Countdown(PlayerSlot level, WorldSettings config, LevelStats profile, WorldId key, Listener listener) {

        this.level = level;
        this.profile = profile;
        this.config = config;
        this.key = key;
        this.listener = listener;

        total = config.getPattern().slotsBefore(level.sequence.level);

        elapsed = 0;
        // Dividing by halfRatio (0.5) doubles total before it goes to MathUtils.floorPositive, so a total of 30 passes
        // 60.
        duration = MathUtils.floorPositive(total / halfRatio);

        // Integer division makes the two parts always sum to duration, e.g. a duration of 10 gives
        // warningTime 3 and endTime 7.
        warningTime = duration / 3;
        endTime = duration - warningTime;

        // The listener hears from this class only once, from the constructor, with the full
        // duration.
        listener.onTick(duration);
    }

    // Listener -----------------------------------------------------------

    public interface Listener {
        void onTick(int capacity);
    }

    // Get ----------------------------------------------------------------

    public final int getProgress() {
        return profile.getHighScore(key);
    }
}
