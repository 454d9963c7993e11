package com.fennorio.ovi.platform.analytics;

public abstract class DismissibleTrigger implements AnalyticsTracker {
    /**
     * Built with this instance as owner, so each sign-in submits the outbox for it.
     */
    public final DismissHandler dismissHandler = new DismissHandler(this);

    @Override
    public final void setSignInListener(final AnalyticsListener listener) {
        if (dismissHandler != null) {
            dismissHandler.listener = listener;
        }
    }
}
