/*
 * Holds a session's paused and finished flags along with its settings. markFinished sets finished
 * only while the session is not paused, and canContinue asks settings.recordingEnabled only while
 * paused.
 */
package com.fennorio.ovi;

import com.fennorio.ovi.platform.marker.ReviewMarker;

public final class SessionState {
    private final ReviewMarker reviewMarker;
    public final GameSettings settings;

    public boolean paused;
    public boolean finished;

    public SessionState(ReviewMarker review, GameSettings settings, AudioManager audio) {
        this.reviewMarker = review;
        this.settings = settings;
        paused = false;
        finished = false;
        new Object() {
        };
    }

    public void markFinished() {
        // Once set, finished stays true, and a call made while paused changes nothing.
        if (!paused && !finished) {
            finished = true;
        }
    }

    public boolean canContinue() {
        // True only while paused and only if settings has recordingEnabled set.
        return paused ? settings.recordingEnabled : false;
    }

}
