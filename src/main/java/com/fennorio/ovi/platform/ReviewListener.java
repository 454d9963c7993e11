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
     * Player chose to open the sequel's store page.
     */
    void onSequel();
}
