// Stand-in for the device's sound output (libGDX's AndroidSound): counts the times it was played;
// no sound.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.backends.headless.mock.audio.MockSound;

public class AndroidSound extends MockSound {

    public int plays;

    @Override
    public long play() {
        return plays++;
    }
}
