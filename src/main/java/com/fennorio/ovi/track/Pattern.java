package com.fennorio.ovi.track;

/**
 * Strategy for generating a sequence of y positions.
 */
public interface Pattern {

    /**
     * Reset the pattern so it can be used again.
     * @param ceiling the upper bound of the generated values.
     */
    void reset(float ceiling);

    /**
     * Compute the next y-coordinate position based on the previous y-coordinate value.
     * @param previousY the previous y-coordinate
     * @return next y-coordinate position
     */
    float next(float previousY);

}
