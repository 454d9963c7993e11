/*
 * An achievement with the EXACT_SCORE condition, whose description is built from the target score
 * it also keeps.
 */
package com.fennorio.ovi.achievement;

import java.util.Locale;

/** Score an exact number of points in one game */
public final class ExactScoreAchievement extends BaseAchievement {

    public final int score;

    // --------------------------------------------------------------------

    public ExactScoreAchievement(AchievementId achievement, int score, boolean secretAchievement) {
        // Locale.ENGLISH fixes the number format regardless of the device locale; for example, a
        // score of 300 gives "Score exactly 300 in one game".
        super(achievement, ConditionType.EXACT_SCORE, String.format(Locale.ENGLISH, "Score exactly %d in one game", score), secretAchievement);
        this.score = score;
    }
}
