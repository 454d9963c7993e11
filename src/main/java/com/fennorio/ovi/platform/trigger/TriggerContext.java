package com.fennorio.ovi.platform.trigger;

import com.fennorio.ovi.GameSettings;

/**
 * Object representing a context for a trigger.
 */
public final class TriggerContext {
    public final GameSettings settings;
    /**
     * Starts disabled. Public and mutable, so any holder can change it.
     */
    public boolean enabled = false;

    public TriggerContext(GameSettings settings) {
        this.settings = settings;
    }
}
