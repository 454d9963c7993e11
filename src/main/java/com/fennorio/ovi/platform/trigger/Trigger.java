package com.fennorio.ovi.platform.trigger;

/**
 * Trigger kinds with their string value.
 */
public enum Trigger {
    /**
     * Each trigger kind carries its string form, separate from the constant name.
     */
    AFTER_GAME("afterGame");

    public final String value;

    Trigger(String value) {
        this.value = value;
    }
}
