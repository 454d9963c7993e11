package com.fennorio.ovi.platform.manager;

/**
 * Interface for a review manager.
 */
public interface ReviewManager {
    /**
     * Listener for the review request.
     */
    interface ManagerListener {
        /**
         * When the request has been shown.
         */
        void onShown();

        /**
         * When the request has a result.
         * @param accepted <b>true</b> if the request was accepted.
         */
        void onResult(boolean accepted);
    }

    /**
     * Callback for completion.
     */
    interface ManagerCallback {
        /**
         * When the request is complete.
         */
        void onComplete();
    }

    /**
     * Adds a callback.
     * @param callback Callback to add
     */
    void addCallback(ManagerCallback callback);

    /**
     * Adds a listener.
     * @param listener Listener to add
     */
    void addListener(ManagerListener listener);

    /**
     * Dismisses this manager.
     */
    void dismiss();
}
