package com.fennorio.ovi;

/** Holds the sound setting and plays a sound when it is on. */
public final class SoundController {

    public final GameSettings settings;
    public final GameAssets assets;

    // --------------------------------------------------------------------

    public SoundController(GameAssets assets, GameSettings settings) {
        this.assets = assets;
        this.settings = settings;
    }

    // Refresh ------------------------------------------------------------

    public final void setSoundEnabled(boolean enabled) {
        // Both the in-memory flag and the stored "sound" entry change, so playClick sees the
        // new value at once.
        settings.soundOn = enabled;
        settings.prefs.putBoolean("sound", enabled);         // Boolean entry
    }

    public final void playClick() {
        // Plays nothing while the sound setting is off.
        if (settings.soundOn) assets.clickSound.play();
    }
}
