package com.fennorio.ovi.platform;

/**
 * Listener for the three choices of a review prompt.
 */
public interface ReviewListener {
    /**
     * Player chose to rate.
     */
    void onRate();

    /**
     * Player dismissed the prompt.
     */
    void onDismiss();

    /**
     * Player chose not to be asked again.
     */
    void onSequel();
}
