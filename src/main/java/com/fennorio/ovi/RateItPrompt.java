package com.fennorio.ovi;

/** Holds the state of the rate-it prompt. */
public final class RateItPrompt {

    public final GameSettings game;

    public int launchCount;
    public long firstLaunchTime;
    public long lastPromptTime;

    // --------------------------------------------------------------------

    public RateItPrompt(GameSettings game) {
        this.game = game;
        this.launchCount = 0;
        this.firstLaunchTime = 0;
        this.lastPromptTime = 0;
    }

    // Dismiss ------------------------------------------------------------

    public final void dismiss() {
        // The stored "show.rateit" entry and the in-memory flag are both set to false before save
        // is called.
        game.prefs.putBoolean("show.rateit", false);
        game.showRateIt = false;
        game.save();
    }
}
