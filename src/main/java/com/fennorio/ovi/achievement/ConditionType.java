/*
 * Kinds of condition an achievement can track; BaseAchievement stores one and returns it from
 * getCondition.
 */
package com.fennorio.ovi.achievement;

public enum ConditionType {
    LEVEL_REACHED_ON_WORLD,

    LEVEL_REACHED_X_TIMES,
    LEVEL_REACHED,

    OVERALL_SCORE,
    EXACT_SCORE,

    RETRIES_NUMBER,
    LEVEL_PERCENTAGE_COMPLETE,

    ACTION_ACHIEVEMENT
}
