package com.fennorio.ovi.achievement;

/** The kind of an avatar item; the label names it in "New <label> Unlocked!". */
public enum CustomizationType {
    SKIN("Avatar"),
    TRAIL("Trail"),
    COLOR("Color"),
    BALL("Ball");

    public final String label;

    CustomizationType(String label) {
        this.label = label;
    }
}
