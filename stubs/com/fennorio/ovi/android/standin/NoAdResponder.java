/*
 * Stand-in for an ad service's control, the TriggerResponder hook: it counts the ads asked for at the
 * game's trigger points and never shows one; handed a callback, it answers declined at once.
 */
package com.fennorio.ovi.android.standin;

import com.fennorio.ovi.platform.trigger.Trigger;
import com.fennorio.ovi.platform.trigger.TriggerContext;
import com.fennorio.ovi.platform.trigger.TriggerResponder;

public final class NoAdResponder implements TriggerResponder {
    public int requests;

    @Override
    public void notifyTrigger(Trigger trigger) {
        requests++;
    }

    @Override
    public void notifyContext(TriggerContext context) {
    }

    @Override
    public void notifyTrigger(ResponseCallback callback) {
        if (callback != null) {
            callback.onDecline();
        }
    }
}
