/*
 * Holds per-session counters for the rate-it prompt, and dismissing it turns the prompt off both
 * in the in-memory settings and in the stored preferences, then saves.
 */
package com.fennorio.ovi;

/** Holds the state of the rate-it prompt. */
public final class RateItPrompt {

    public final GameSettings settings;

    public int sessionGames;
    public long runStartTime;
    public long sessionPlayTime;

    // --------------------------------------------------------------------

    public RateItPrompt(GameSettings settings) {
        this.settings = settings;
        this.sessionGames = 0;
        this.runStartTime = 0;
        this.sessionPlayTime = 0;
    }

    // Dismiss ------------------------------------------------------------

    public final void dismiss() {
        // The "show.rateit" entry and the showRateIt flag are both cleared before save(), so the
        // stored value and the running value agree.
        settings.prefs.putBoolean("show.rateit", false);
        settings.showRateIt = false;
        settings.save();
    }
}
