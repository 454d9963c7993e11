package com.fennorio.ovi.platform.trigger;

/**
 * Extension of a trigger source which reports back through a callback.
 */
public interface TriggerResponder extends TriggerSource {

    /**
     * Callback for accepting or declining.
     */
    interface ResponseCallback {
        /**
         * Responders answer through these two methods. The callback form of notifyTrigger
         * overloads the one in TriggerSource.
         */
        void onAccept();
        void onDecline();
    }

    /**
     * Notify the responder of a trigger.
     * @param callback Callback for the response.
     */
    void notifyTrigger(final ResponseCallback callback);
}
