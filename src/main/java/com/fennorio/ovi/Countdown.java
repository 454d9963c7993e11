package com.fennorio.ovi;

import com.badlogic.gdx.math.MathUtils;
import com.fennorio.ovi.level2.WorldId;
import com.fennorio.ovi.level2.WorldSettings;

/** Derives a score from the world settings, splits it into two parts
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

    final PlayerSlot playerSlot;

    /** Notified of the computed score */
    final Listener listener;

    final int startSlot;

    // Mutable state

    float elapsed;

    int score;
    int scoreThirds;      // A third of the score
    int scoreRest;          // The rest of the score

    boolean changed;

    public Countdown(PlayerSlot playerSlot, WorldSettings config, LevelStats profile, WorldId key, Listener listener) {

        this.playerSlot = playerSlot;
        this.profile = profile;
        this.config = config;
        this.key = key;
        this.listener = listener;

        startSlot = config.getAvatarLibrary().slotsBefore(playerSlot.sequence.level);

        elapsed = 0;
        // Dividing by halfRatio (0.5) doubles startSlot before it goes to MathUtils.floorPositive, so a startSlot of 30 passes
        // 60.
        score = MathUtils.floorPositive(startSlot / halfRatio);

        // Integer division makes the two parts always sum to score, e.g. a score of 10 gives
        // scoreThirds 3 and scoreRest 7.
        scoreThirds = score / 3;
        scoreRest = score - scoreThirds;

        // The listener hears from this class only once, from the constructor, with the full
        // score.
        listener.onTick(score);
    }

    // Listener -----------------------------------------------------------

    public interface Listener {
        void onTick(int score);
    }

    // Get ----------------------------------------------------------------

    public final int getHighScore() {
        return profile.getHighScore(key);
    }
}
