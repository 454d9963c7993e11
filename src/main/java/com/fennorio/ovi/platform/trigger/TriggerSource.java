package com.fennorio.ovi.platform.trigger;

/**
 * Receives trigger and context events. TriggerResponder adds a notifyTrigger overload that takes a
 * callback.
 */
public interface TriggerSource {
    /**
     * Notify of an event triggered in the target.
     * @param trigger The trigger dispatched
     */
    void notifyTrigger(Trigger trigger);

    /**
     * Notify of a context event in the target.
     * @param context The context to assign.
     */
    void notifyContext(TriggerContext context);
}
