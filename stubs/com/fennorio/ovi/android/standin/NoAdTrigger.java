/*
 * Stand-in for an ad service's control, the ActivatableTrigger hook: it never shows an ad.
 */
package com.fennorio.ovi.android.standin;

import com.fennorio.ovi.platform.trigger.ActivatableTrigger;
import com.fennorio.ovi.platform.trigger.TriggerContext;

public final class NoAdTrigger implements ActivatableTrigger {
    public boolean active;

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void onTrigger(TriggerContext context) {
    }
}
