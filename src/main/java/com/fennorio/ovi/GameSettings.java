/*
 * Loads persisted player settings from the "puff" preferences store into public fields when
 * constructed, and the setters write changes back. Besides single values, it fills three per-world
 * maps with an entry for every WorldId, and LevelStats reads these maps directly. The constructor
 * also records the starting cosmetics as unlocked. Writes through put only stage values, and save
 * must be called to flush them to storage.
 */
package com.fennorio.ovi;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.ObjectMap;
import com.fennorio.ovi.achievement.UnlockableState;
import com.fennorio.ovi.level.Avatar;
import com.fennorio.ovi.level.AvatarColor;
import com.fennorio.ovi.level.BallStyle;
import com.fennorio.ovi.level.Skin;
import com.fennorio.ovi.level.TrailType;
import com.fennorio.ovi.level2.WorldId;

public final class GameSettings {
    public final Preferences prefs;
    public int appSessions;
    public long timePlayed;
    public int gamesPlayed;

    public String avatarSkin;
    public String avatarTrail;
    public String avatarColor1;
    public String avatarColor2;
    public String avatarBall;

    ObjectMap<WorldId, Integer> highScores;
    ObjectMap<WorldId, String> bestRatings;
    ObjectMap<WorldId, Boolean> worldUnlocked;

    public boolean showRateIt;
    public long lastRateItDisplay;
    public boolean musicOn;
    public boolean soundOn;
    public boolean adsRemoved;
    public boolean recordingEnabled;
    public boolean dtp2Clicked;

    public GameSettings() {
        prefs = Gdx.app.getPreferences("puff");

        appSessions = prefs.getInteger("app.sessions", 0);
        // No default is given, so libGDX returns 0 when the key is absent.
        timePlayed = prefs.getLong("time.played");
        gamesPlayed = prefs.getInteger("games.played", 0);

        avatarSkin = prefs.getString("avatar.skin", Skin.OVI.key);
        avatarTrail = prefs.getString("avatar.trail", TrailType.BLINKING.key);
        avatarColor1 = prefs.getString("avatar.color1", AvatarColor.CYAN.key);
        avatarColor2 = prefs.getString("avatar.color2", AvatarColor.YELLOW.key);
        avatarBall = prefs.getString("avatar.ball", BallStyle.BLACK.key);

        // These entries are rewritten on every construction, so the starter items are stored as
        // unlocked even if an earlier entry held another state.
        unlock(AvatarColor.CYAN.key, UnlockableState.UNLOCKED);
        unlock(AvatarColor.YELLOW.key, UnlockableState.UNLOCKED);
        unlock(Skin.OVI.key, UnlockableState.UNLOCKED);
        unlock(Skin.REDDOT.key, UnlockableState.UNLOCKED);
        unlock(Skin.FANGS.key, UnlockableState.UNLOCKED);
        unlock(TrailType.BLINKING.key, UnlockableState.UNLOCKED);
        unlock(TrailType.NONE.key, UnlockableState.UNLOCKED);
        unlock(BallStyle.BLACK.key, UnlockableState.UNLOCKED);

        highScores = new ObjectMap<WorldId, Integer>();
        bestRatings = new ObjectMap<WorldId, String>();
        worldUnlocked = new ObjectMap<WorldId, Boolean>();
        // Each WorldId gets an entry in all three maps, so the map lookups in LevelStats find a
        // value for every world.
        for(WorldId world : WorldId.values()) {
            highScores.put(world, prefs.getInteger(highScoreKey(world), 0));
            // Ratings are stored as level keys under unlocked.<id> and default to the LEVEL1 key.
            bestRatings.put(world, prefs.getString(unlockedKey(world), Avatar.Level.LEVEL1.key));
            worldUnlocked.put(world, prefs.getBoolean("world.unlocked." + world.id, false));

            // every world ends up unlocked, whatever the stored flag says
            worldUnlocked.put(world, true);
        }

        showRateIt = prefs.getBoolean("show.rateit", true);
        lastRateItDisplay = prefs.getLong("last.rateit.display");
        musicOn = prefs.getBoolean("music", true);
        soundOn = prefs.getBoolean("sound", true);
        adsRemoved = prefs.getBoolean("ads.removed", false);
        recordingEnabled = prefs.getBoolean("recording.enabled", false);

        dtp2Clicked = prefs.getBoolean("dtp2.clicked", false);
    }

    static String highScoreKey(WorldId world) {
        // For example, an id of 3 yields highscore.3.
        return "highscore." + world.id;
    }

    static String unlockedKey(WorldId world) {
        return "unlocked." + world.id;
    }

    public final void setAdsRemoved(boolean adsRemoved) {
        this.adsRemoved = adsRemoved;
        // Updates the field and the preference together, and the preference persists only after
        // save.
        prefs.putBoolean("ads.removed", adsRemoved);
    }

    public final void unlock(String name, UnlockableState unlockedState) {
        // Stores the state's id under unlockable.<name>, and like the other setters it does not
        // flush.
        String key = "unlockable." + name;
        prefs.putString(key, unlockedState.id);
    }

    public final void save() {
        prefs.flush();
    }
}
