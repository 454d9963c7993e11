package com.fennorio.ovi.platform;

/**
 * Simple interface for items which have a label.
 */
public interface Labeled {
    /**
     * Returns the label of the item.
     * @return The label of the item
     */
    String getLabel();
}
