package com.fennorio.ovi.platform.analytics;

import com.fennorio.ovi.achievement.AchievementId;
import com.fennorio.ovi.level2.WorldId;

/**
 * The game-services hook: sign-in, achievements and leaderboards. The game core talks only to this.
 */
public interface AnalyticsTracker {

    void signIn();

    void signOut();

    void setup();

    boolean isSignedIn();

    void showAchievements();

    void showLeaderboards();

    void showLeaderboard(WorldId world);

    void submitScore(WorldId world, int score);

    void submitOverallScore(int score);

    void unlockAchievement(AchievementId achievement);

    void setSignInListener(AnalyticsListener listener);

    /**
     * Told when sign-in has finished.
     */
    interface AnalyticsListener {
        void onSignedIn();
    }
}
