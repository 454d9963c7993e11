/*
 * Controls the game's two music tracks, an intro track and a looping track, and plays them only
 * while the musicOn setting is true. state records which track was last started or stopped. volume
 * holds the fade progress: fadeOut sets it to 1, and act, called with each frame's delta, lowers
 * it and stops the loop once it reaches 0.
 */
package com.fennorio.ovi;

import com.badlogic.gdx.audio.Music;

public final class AudioManager {
    public final GameSettings settings;
    public final GameAssets assets;
    public int state;
    public Music introMusic;
    public Music loopMusic;
    public float volume;

    public AudioManager(GameAssets assets, GameSettings settings) {
        this.settings = settings;
        this.assets = assets;
        // Starts OFF. introMusic and the loop track are assigned later, so playIntro needs
        // introMusic set and playLoop needs setLoopMusic called first.
        this.state = State.OFF;
    }

    public final void playIntro() {
        if (settings.musicOn) {
            if (!introMusic.isPlaying()) {
                introMusic.play();
                state = State.INTRO;
            }
        }
    }

    /**
     * Makes the given track the loop, set looping; playLoop starts it.
     */
    public final void setLoopMusic(Music music) {
        loopMusic = music;
        loopMusic.setLooping(true);
    }

    public final void playLoop() {
        if (settings.musicOn) {
            loopMusic.setVolume(0.8f);
            if (!loopMusic.isPlaying()) {
                loopMusic.play();
            }
            // Setting volume to 0 cancels any fade in progress, so act leaves the freshly
            // restarted loop at full volume.
            volume = 0f;
            state = State.LOOP;
        }
    }

    public final void stopIntro() {
        if (introMusic.isPlaying()) {
            introMusic.stop();
        }
        state = State.OFF;
    }

    public final void stopLoop() {
        if (loopMusic != null) {
            loopMusic.stop();
        }
        volume = 0f;
        state = State.OFF;
    }

    public final void pauseLoop() {
        if (settings.musicOn) {
            loopMusic.pause();
        }
    }

    /**
     * Starts a one-second fade of the loop; act lowers its volume each frame and stops it at the end.
     */
    public final void fadeOut() {
        volume = 1f;
    }

    /**
     * volume is the part of the fade still to run, 0 when no fade is running.
     */
    public final void act(float delta) {
        if (volume > 0f) {
            volume = Math.max(0f, volume - delta);
            if (volume == 0f) {
                stopLoop();
            } else {
                // Scales from the 0.8 base volume: with delta 0.25 just after fadeOut, volume
                // becomes 0.75 and the track plays at 0.6.
                loopMusic.setVolume(0.8f * volume);
            }
        }
    }

    public final void setMusicEnabled(boolean enabled) {
        settings.musicOn = enabled;
        // This only stages the value in preferences, and it persists when GameSettings.save
        // flushes them.
        settings.prefs.putBoolean("music", enabled);
    }

    public final static class State {
        public static final int INTRO = 1;
        public static final int LOOP = 2;
        public static final int OFF = 3;
        private static final int[] VALUES = new int[]{INTRO, LOOP, OFF};

        public static int[] values() {
            // Returns a copy so callers cannot change the shared array.
            return VALUES.clone();
        }
    }
}
