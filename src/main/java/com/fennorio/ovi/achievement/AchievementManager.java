/*
 * Central registry for achievements. It maps ids to Achievement objects and to their reward items.
 * When an achievement is registered, it restores that achievement's unlocked flag from
 * preferences. When achievements are unlocked, the manager sets and stores their flags, sends the
 * ids to LeaderboardSync, marks any reward items unlocked in the tracker's settings, saves once,
 * and queues popups through AchievementPopups. Achievements must be registered, and their rewards
 * set, before unlockAndShow looks them up.
 */
package com.fennorio.ovi.achievement;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.fennorio.ovi.AvatarStyleManager;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.GameSettings;
import com.fennorio.ovi.LevelStats;
import com.fennorio.ovi.ViewportActorBounds;
import com.fennorio.ovi.level.Avatar.Level;
import com.fennorio.ovi.level.AvatarColor;
import com.fennorio.ovi.level.BallStyle;
import com.fennorio.ovi.level.Option;
import com.fennorio.ovi.level.Skin;
import com.fennorio.ovi.level.TrailType;
import com.fennorio.ovi.level2.WorldId;
import com.fennorio.ovi.platform.analytics.AnalyticsTracker;

public final class AchievementManager {

    private final GameSettings settings;
    public final LevelStats profile;
    public final UnlockableManager tracker;    // To find out what the status of an unlockable item is

    /** Shows the unlock popups */
    private final AchievementPopups popupFactory;

    /** Creates icons for unlockable items */
    private final AvatarStyleManager iconFactory;

    /** To look up an achievement by its ID */
    public final OrderedMap<AchievementId,Achievement> achievementsById;

    /** To find out what item gets unlocked because of a given achievement */
    public final ObjectMap<AchievementId,Option> rewardItems;

    /**
     * LeaderboardSync is built from the analytics tracker and receives each batch of ids passed to
     * showUnlocked.
     */
    public final LeaderboardSync notifier;

    // --------------------------------------------------------------------

    public AchievementManager(GameSettings settings, LevelStats profile, GameAssets assets, AvatarStyleManager itemIconFactory, UnlockableManager tracker, AnalyticsTracker analytics) {
        this.settings = settings;
        this.profile = profile;
        this.tracker = tracker;
        this.iconFactory = itemIconFactory;
        // AchievementPopups' constructor only stores this reference. It later calls back getItem
        // and createIcon while building popup rows.
        this.popupFactory = new AchievementPopups(assets, this);

        this.achievementsById = new OrderedMap<>();
        this.rewardItems = new ObjectMap<>();
        this.notifier = new LeaderboardSync(analytics);
    }

    // Reward items -------------------------------------------------------

    public final void setBallReward(UnlockableManager tracker, AchievementId achievement, BallStyle itemStyle) {
        // Each set*Reward method looks the item up in the tracker argument's map and keeps that Option
        // as the reward for that achievement.
        storeItem(achievement, tracker.ballUnlocks.get(itemStyle));
    }

    /**
     * Like setBallReward, this uses the tracker passed in, not the tracker field, to find the
     * Option.
     */
    public final void setColorReward(UnlockableManager tracker, AchievementId achievement, AvatarColor itemStyle) {
        storeItem(achievement, tracker.colorUnlocks.get(itemStyle));
    }

    public final void setSkinReward(UnlockableManager tracker, AchievementId achievement, Skin itemStyle) {
        storeItem(achievement, tracker.skinUnlocks.get(itemStyle));
    }

    public final void setTrailReward(UnlockableManager tracker, AchievementId achievement, TrailType itemStyle) {
        storeItem(achievement, tracker.trailUnlocks.get(itemStyle));
    }

    /**
     * ObjectMap.put replaces any reward already stored for the same achievement, so the last
     * set*Reward call wins.
     */
    private void storeItem(AchievementId achievement, Option item) {
        rewardItems.put(achievement, item);
    }

    // Registration -------------------------------------------------------

    public final void registerReachLevel(AchievementId id, Level level) {
        // Each register* helper only builds the matching achievement type and passes it to
        // register.
        register(new ReachLevelAchievement(id, level));
    }

    public final void registerAction(AchievementId id, String description, boolean secretAchievement) {
        register(new ActionAchievement(id, description, secretAchievement));
    }

    public final void registerReachLevelOnWorld(AchievementId id, WorldId world, Level required) {
        register(new ReachLevelOnWorldAchievement(id, world, required));
    }

    public final void registerReachLevelOnManyWorlds(AchievementId id, Level required) {
        register(new ReachLevelOnManyWorldsAchievement(id, required));
    }

    public final void registerOverallScore(AchievementId id, int score) {
        register(new OverallScoreAchievement(id, score));
    }

    public final void registerExactScore(AchievementId id, int score, boolean secretAchievement) {
        register(new ExactScoreAchievement(id, score, secretAchievement));
    }

    public final void registerPlayCount(AchievementId id, int count) {
        register(new PlayCountAchievement(id, count));
    }

    /**
     * Registering an id a second time replaces its earlier entry in achievementsById.
     */
    public final void register(Achievement achievement) {
        // Load the saved unlocked flag
        achievement.setUnlocked(settings.prefs.getBoolean("achievement." + achievement.getId().key, false));
        // An achievement with no saved entry starts locked, because getBoolean falls back to
        // false.
        achievementsById.put(achievement.getId(), achievement);
    }

    public final Option getItem(AchievementId id) {
        return rewardItems.get(id);
    }

    // Unlock -------------------------------------------------------------

    public final void unlockAndShow(ViewportActorBounds stage, AchievementId toUnlock, float notifyDelay) {
        // The id must have been registered, because the lookup result is used without a null
        // check.
        Achievement instance = achievementsById.get(toUnlock);
        // An achievement that is already unlocked produces no save, submission or popup here.
        if (!instance.isUnlocked()) {
            // A single id is wrapped in an array so that it takes the same path as batch unlocks.
            Array<AchievementId> toNotify = new Array<>();
            toNotify.add(toUnlock);
            showUnlocked(stage, toNotify, notifyDelay);
        }
    }

    public final void unlockAllAndShow(ViewportActorBounds stage, Array<AchievementId> toUnlock) {
        // Unlike unlockAndShow, this does not skip ids that are already unlocked. Each one is
        // written, submitted and shown again, with no delay before the first popup.
        showUnlocked(stage, toUnlock, 0);
    }

    // Display ------------------------------------------------------------

    private void showUnlocked(ViewportActorBounds stage, Array<AchievementId> toUnlock, float notifyDelay) {
        // Every id must be registered, because achievementsById.get(id) is dereferenced directly.
        for (AchievementId id : toUnlock) {
            achievementsById.get(id).setUnlocked(true);
            // Save each achievement as unlocked to prefs
            settings.prefs.putBoolean("achievement." + id.key, true);
        }

        // This call happens before the size check, so the notifier also receives empty batches.
        notifier.submitAchievements(toUnlock);

        // An empty batch stops here, without saving settings or creating popups.
        if (toUnlock.size > 0) {
            // Mark reward items as unlocked
            for (AchievementId achievement : toUnlock) {
                Option item = getItem(achievement);
                if (item != null) {
                    // Only achievements with a recorded reward item change an item state, stored
                    // in tracker.settings under the item's key.
                    tracker.settings.unlock(item.key, UnlockableState.UNLOCKED);
                }
            }
            // A single save covers all the flag writes and item unlocks of the batch.
            settings.save();

            // Popups are queued last, after the state has been stored.
            popupFactory.showPopups(toUnlock, stage, notifyDelay);
        }
    }

    /**
     * The popups and the achievements screen use this to get an item's icon from the style
     * manager.
     */
    public final Drawable createIcon(Option item) {
        return iconFactory.getStyleDrawable(item);
    }
}
