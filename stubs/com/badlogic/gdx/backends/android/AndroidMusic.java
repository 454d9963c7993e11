// Stand-in for the device's music output (libGDX's AndroidMusic): keeps its state (playing,
// looping, volume); no sound.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.backends.headless.mock.audio.MockMusic;

public class AndroidMusic extends MockMusic {

    private boolean playing;
    private boolean looping;
    private float volume = 1f;

    @Override
    public void play() {
        playing = true;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void stop() {
        // Same as pause here; libGDX's Music starts over from the beginning after stop.
        playing = false;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public float getVolume() {
        return volume;
    }
}
