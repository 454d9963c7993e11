/*
 * Achievement for dying with at least PERCENTAGE percent of a level done.
 */
package com.fennorio.ovi.achievement;

import java.util.Locale;

/** Die with a level nearly done */
public final class DieAtPercentageAchievement extends BaseAchievement {

    private static final int PERCENTAGE = 95;

    public final int percentage = PERCENTAGE;

    public DieAtPercentageAchievement(AchievementId achievement) {
        // The %% prints a literal percent sign, giving "Die with 95% or more of a level done".
        super(achievement, ConditionType.LEVEL_PERCENTAGE_COMPLETE, String.format(Locale.ENGLISH, "Die with %d%% or more of a level done", PERCENTAGE));
    }
}
