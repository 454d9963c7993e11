package com.fennorio.ovi.platform.trigger;

/**
 * Extension of a trigger listener which can be activated or deactivated.
 */
public interface ActivatableTrigger extends TriggerListener {
    /**
     * Enables or disables the trigger.
     * @param active <b>true</b> if active, <b>false</b> if not
     */
    void setActive(boolean active);

    /**
     * Dismisses the trigger.
     */
    void dismiss();
}
