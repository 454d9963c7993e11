// Stand-in for libGDX InputMultiplexer under its real name (same class as com.badlogic.gdx.k).
package com.badlogic.gdx;

public class InputMultiplexer extends k {

    public InputMultiplexer(l... processors) {
        super(processors);
    }
}
