// Stand-in for libGDX Music: keeps its state (playing, looping, volume); no output.
package com.badlogic.gdx.audio;

public class Music {

    public boolean playing;
    public boolean looping;
    public float volume = 1f;

    /** play */
    public void play() {
        playing = true;
    }

    /** pause */
    public void pause() {
        playing = false;
    }

    /** stop */
    public void stop() {
        playing = false;
    }

    /** isPlaying */
    public boolean isPlaying() {
        return playing;
    }

    /** setVolume */
    public void setVolume(float volume) {
        this.volume = volume;
    }

    /** setLooping */
    public void setLooping(boolean looping) {
        this.looping = looping;
    }
}
