/*
 * Achievement of condition RETRIES_NUMBER. With count 20 the description reads "Play 20 games".
 */
package com.fennorio.ovi.achievement;

import java.util.Locale;

/** Play a number of games */
public final class PlayCountAchievement extends BaseAchievement {

    public final int count;

    public PlayCountAchievement(AchievementId achievement, int count) {
        super(achievement, ConditionType.RETRIES_NUMBER, String.format(Locale.ENGLISH, "Play %d games", count));
        this.count = count;
    }
}
