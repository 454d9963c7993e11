/*
 * Stand-in for an ad service's control, the ActivatableTrigger hook: it counts the requests and
 * never shows an ad.
 */
package com.fennorio.ovi.android.standin;

import com.fennorio.ovi.platform.trigger.ActivatableTrigger;
import com.fennorio.ovi.platform.trigger.TriggerContext;

public final class NoAdTrigger implements ActivatableTrigger {
    public boolean active;
    public int requests;

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void onTrigger(TriggerContext context) {
        requests++;
    }
}
