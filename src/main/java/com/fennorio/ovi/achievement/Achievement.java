/*
 * Contract for an achievement: an id, a condition type, a description and a settable unlocked
 * flag.
 */
package com.fennorio.ovi.achievement;

public interface Achievement {

    AchievementId getId();

    void setUnlocked(boolean unlocked);

    boolean isUnlocked();

    ConditionType getCondition();

    String getDescription();
}
