// Stand-in for libGDX Music: keeps its state (playing, looping, volume); no output.
package com.badlogic.gdx.b;

public class a {

    public boolean playing;
    public boolean looping;
    public float volume = 1f;

    /** play */
    public void a() {
        playing = true;
    }

    /** pause */
    public void b() {
        playing = false;
    }

    /** stop */
    public void c() {
        playing = false;
    }

    /** isPlaying */
    public boolean e() {
        return playing;
    }

    /** setVolume */
    public void a(float volume) {
        this.volume = volume;
    }

    /** setLooping(true) */
    public void f() {
        looping = true;
    }
}
