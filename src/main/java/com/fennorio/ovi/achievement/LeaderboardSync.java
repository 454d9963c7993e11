/*
 * Sends achievement unlocks to the game-services tracker while signed in, and otherwise records
 * them as boolean flags in a libGDX Preferences outbox named "leaderboard". submitOutbox reopens
 * the same preferences and sends every pending world score, then the overall score, then each
 * flagged achievement, clearing each entry it sends. Scores are kept as decimal strings made by
 * encodeScore, under the keys from leaderboardKey and overallLeaderboardKey.
 */
package com.fennorio.ovi.achievement;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import com.fennorio.ovi.level2.WorldId;
import com.fennorio.ovi.platform.analytics.AnalyticsTracker;

/**
 * Sends unlocked achievements and new best scores to the game services. What comes while signed out
 * waits in the outbox preferences until submitOutbox runs after sign-in.
 */
public final class LeaderboardSync {

    private static final String OUTBOX = "leaderboard";

    public final AnalyticsTracker gameServices;
    public final Preferences outbox;

    public LeaderboardSync(AnalyticsTracker gameServices) {
        this.gameServices = gameServices;
        this.outbox = Gdx.app.getPreferences(OUTBOX);
    }

    public final void submitAchievements(Array<AchievementId> achievements) {
        for (AchievementId id : achievements) {
            // Sign-in is checked for each id, so one list can be split between direct unlocks and
            // outbox entries.
            if (gameServices.isSignedIn()) {
                gameServices.unlockAchievement(id);
            } else {
                outbox.putBoolean(achievementKey(id), true);
            }
        }
        // The flush persists the flags and runs even when every id was sent directly.
        outbox.flush();
    }

    /** Sends and clears the outbox; a sign-in that did not succeed leaves it for the next one. */
    public static void submitOutbox(AnalyticsTracker gameServices) {
        if (!gameServices.isSignedIn()) {
            return;
        }
        Preferences outbox = Gdx.app.getPreferences(OUTBOX);
        for (WorldId world : WorldId.values()) {
            // A stored score such as "300" is parsed back to 300 and sent, and the entry is then
            // overwritten so that the next call skips it.
            String score = outbox.getString(leaderboardKey(world), "");
            if (!score.isEmpty()) {
                gameServices.submitScore(world, Integer.parseInt(score));
                outbox.putString(leaderboardKey(world), "");
            }
        }
        String total = outbox.getString(overallLeaderboardKey(), "");
        if (!total.isEmpty()) {
            gameServices.submitOverallScore(Integer.parseInt(total));
            outbox.putString(overallLeaderboardKey(), "");
        }
        // Achievements are found by walking every AchievementId, because the outbox holds one flag
        // key per id.
        for (AchievementId id : AchievementId.values()) {
            if (outbox.getBoolean(achievementKey(id), false)) {
                gameServices.unlockAchievement(id);
                outbox.putBoolean(achievementKey(id), false);
            }
        }
        outbox.flush();
    }

    public static String leaderboardKey(WorldId world) {
        return "leaderboard." + world.id;
    }

    public static String overallLeaderboardKey() {
        return "leaderboard.overall";
    }

    private static String achievementKey(AchievementId id) {
        return "achievement." + id.key;
    }

    public static String encodeScore(int score) {
        return Integer.toString(score);
    }
}
