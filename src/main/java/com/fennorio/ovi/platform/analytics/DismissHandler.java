package com.fennorio.ovi.platform.analytics;

import com.fennorio.ovi.achievement.LeaderboardSync;

/**
 * Forwards the sign-in event to an optional listener, then passes the owner to the leaderboard sync.
 */
public final class DismissHandler implements AnalyticsTracker.AnalyticsListener {
    private final AnalyticsTracker owner;
    /**
     * Set by DismissibleTrigger.setSignInListener. When null, nothing is forwarded.
     */
    AnalyticsTracker.AnalyticsListener listener;

    public DismissHandler(AnalyticsTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void onSignedIn() {
        // The listener runs first. The outbox is submitted whether or not a listener is set.
        if (listener != null) {
            listener.onSignedIn();
        }
        LeaderboardSync.submitOutbox(owner);
    }
}
