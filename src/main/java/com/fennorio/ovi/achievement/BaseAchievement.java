/*
 * Shared base for achievements. It stores a fixed id, a condition type, a description and a secret
 * flag, plus an unlocked flag that both constructors start at false. getDescription combines the
 * secret and unlocked flags to decide what text to show.
 */
package com.fennorio.ovi.achievement;

public abstract class BaseAchievement implements Achievement {

    private final AchievementId id;
    private final ConditionType type;
    private final String description;
    private final boolean secret;
    /**
     * unlocked is public, so it can be changed without setUnlocked, and getDescription reads
     * whatever value it holds.
     */
    public boolean unlocked;

    // --------------------------------------------------------------------

    public BaseAchievement(AchievementId id, ConditionType type, String description) {
        this.id = id;
        this.type = type;
        this.description = description;
        // The three-argument form always creates a non-secret achievement.
        this.secret = false;
        this.unlocked = false;
    }

    public BaseAchievement(AchievementId id, ConditionType type, String description, boolean secret) {
        this.id = id;
        this.type = type;
        this.description = description;
        this.secret = secret;
        this.unlocked = false;
    }

    // Getters ------------------------------------------------------------

    @Override
    public final AchievementId getId() {
        return id;
    }

    @Override
    public final boolean isUnlocked() {
        return unlocked;
    }

    @Override
    public final void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    @Override
    public final ConditionType getCondition() {
        return type;
    }

    @Override
    public final String getDescription() {
        // Secret achievements hide their text until unlocked; afterwards the stored description shows,
        // whatever the secret flag.
        return (secret && !unlocked) ? "Secret Achievement!" : description;
    }
}
