/*
 * Achievement of condition LEVEL_REACHED_X_TIMES that holds its target level.
 */
package com.fennorio.ovi.achievement;

import com.fennorio.ovi.level.Avatar.Level;
import com.fennorio.ovi.level2.WorldId;

import java.util.Locale;

/** Reach a level in every world */
public final class ReachLevelOnManyWorldsAchievement extends BaseAchievement {

    public final Level level;
    public final int worldCount;

    public ReachLevelOnManyWorldsAchievement(AchievementId achievement, Level level) {
        super(achievement, ConditionType.LEVEL_REACHED_X_TIMES, String.format(Locale.ENGLISH, "Reach %s in every world", level.label));
        this.level = level;
        // The number of WorldId constants, read once at construction, so it follows the enum as
        // worlds are added.
        this.worldCount = WorldId.values().length;
    }
}
