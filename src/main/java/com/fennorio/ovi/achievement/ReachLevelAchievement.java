/*
 * Achievement of condition LEVEL_REACHED that keeps its target level and names it by its label in
 * "Reach <label> in any world".
 */
package com.fennorio.ovi.achievement;

import com.fennorio.ovi.level.Avatar.Level;

import java.util.Locale;

/** Reach a level in any world */
public final class ReachLevelAchievement extends BaseAchievement {

    public final Level level;

    public ReachLevelAchievement(AchievementId achievement, Level level) {
        super(achievement, ConditionType.LEVEL_REACHED, String.format(Locale.ENGLISH, "Reach %s in any world", level.label));
        this.level = level;
    }
}
