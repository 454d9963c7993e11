package com.fennorio.ovi.achievement;

import com.badlogic.gdx.utils.OrderedMap;
import com.fennorio.ovi.GameSettings;
import com.fennorio.ovi.level.AvatarColor;
import com.fennorio.ovi.level.BallStyle;
import com.fennorio.ovi.level.Option;
import com.fennorio.ovi.level.Skin;
import com.fennorio.ovi.level.TrailType;

/**
 * One Option per colour, skin, trail and ball style, and their lock state: an item is open once
 * GameSettings holds it as UNLOCKED, or, for a premium item, once the premium version is bought.
 */
public final class UnlockableManager {

    public final GameSettings settings;
    public final OrderedMap<AvatarColor, Option> colorUnlocks = new OrderedMap<>();
    public final OrderedMap<Skin, Option> skinUnlocks = new OrderedMap<>();
    public final OrderedMap<TrailType, Option> trailUnlocks = new OrderedMap<>();
    public final OrderedMap<BallStyle, Option> ballUnlocks = new OrderedMap<>();

    public UnlockableManager(GameSettings settings) {
        this.settings = settings;
    }

    // The markUnlocked methods mark an item as unlocked by the premium purchase (Option.selected).

    public final void markUnlocked(AvatarColor item) {
        colorUnlocks.get(item).selected = true;
    }

    public final void markUnlocked(Skin item) {
        skinUnlocks.get(item).selected = true;
    }

    public final void markUnlocked(TrailType item) {
        trailUnlocks.get(item).selected = true;
    }

    public final void markUnlocked(BallStyle item) {
        ballUnlocks.get(item).selected = true;
    }

    public final boolean isLocked(Option item) {
        if (item.selected && settings.adsRemoved) {
            return false;
        }
        return !UnlockableState.UNLOCKED.id.equals(settings.prefs.getString("unlockable." + item.key, UnlockableState.LOCKED.id));
    }
}
