package com.fennorio.ovi.achievement;

/** Achievement for a one-off action. */
public final class ActionAchievement extends BaseAchievement {

    /**
     * desc becomes the stored description; with secret set, it shows only after unlocking.
     */
    public ActionAchievement(AchievementId achievement, String desc, boolean secret) {
        super(achievement, ConditionType.ACTION_ACHIEVEMENT, desc, secret);
    }
}
