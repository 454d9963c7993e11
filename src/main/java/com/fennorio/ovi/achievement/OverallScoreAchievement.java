/*
 * Achievement of condition OVERALL_SCORE. With score 300 the description reads "Score 300 adding
 * up the best of every world".
 */
package com.fennorio.ovi.achievement;

import java.util.Locale;

/** Sum of the best scores of all worlds */
public final class OverallScoreAchievement extends BaseAchievement {

    public final int score;

    public OverallScoreAchievement(AchievementId achievement, int score) {
        super(achievement, ConditionType.OVERALL_SCORE, String.format(Locale.ENGLISH, "Score %d adding up the best of every world", score));
        this.score = score;
    }
}
