package com.fennorio.ovi.platform.trigger;

/**
 * Who can respond to a trigger.
 */
public interface TriggerListener {
    /**
     * Called to respond to a trigger.
     * @param context Context of the event
     */
    void onTrigger(TriggerContext context);
}
