/*
 * Achievement of condition LEVEL_REACHED_ON_WORLD for one world and one level; the description is
 * built from the level label and the world title.
 */
package com.fennorio.ovi.achievement;

import com.fennorio.ovi.level.Avatar.Level;
import com.fennorio.ovi.level2.WorldId;

import java.util.Locale;

/** Reach a level, or a later one, in one given world */
public final class ReachLevelOnWorldAchievement extends BaseAchievement {

    public final WorldId world;
    public final Level level;

    public ReachLevelOnWorldAchievement(AchievementId achievement, WorldId world, Level level) {
        super(achievement, ConditionType.LEVEL_REACHED_ON_WORLD, String.format(Locale.ENGLISH, "Reach %s in %s", level.label, world.title));
        this.world = world;
        this.level = level;
    }
}
