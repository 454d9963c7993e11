// Stand-in for libGDX Sound: counts the times it was played; no output.
package com.badlogic.gdx.b;

public class b {

    public int plays;

    /** play */
    public long a() {
        return plays++;
    }
}
