// Stand-in for libGDX Sound: counts the times it was played; no output.
package com.badlogic.gdx.audio;

public class Sound {

    public int plays;

    /** play */
    public long play() {
        return plays++;
    }
}
