/*
 * Stand-in for Google Play games services' Games entry point (play-services-games is not served):
 * the members the game calls. Unlocks and scores sent on a connected client are kept for the player
 * (in GoogleApiClient) and appear as extras on the intents the show calls start; on a client that is not
 * connected they are dropped. Signing out is left to the caller's disconnect.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Map;

public final class Games {
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
    /** Achievements intent: the unlocked achievement ids (string list). */
    public static final String EXTRA_UNLOCKED = "unlocked";
    /** Leaderboard intent: the leaderboard id shown; absent when all are shown. */
    public static final String EXTRA_LEADERBOARD = "leaderboard";

    public static final Api<GamesOptions> API = new Api<>("Games.API");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");

    private Games() {
    }

    public static final class GamesOptions implements Api.ApiOptions.Optional {
        private GamesOptions() {
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            public GamesOptions build() {
                return new GamesOptions();
            }
        }
    }

    public static void signOut(GoogleApiClient client) {
        // The local player has no account to forget.
    }

    private static boolean reachable(GoogleApiClient client, String call) {
        if (!client.isConnected()) {
            Log.w("Games", call + " on a client that is not connected: dropped");
            return false;
        }
        return true;
    }

    public static final class Achievements {
        private Achievements() {
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent(ACTION_SHOW_ACHIEVEMENTS)
                    .putStringArrayListExtra(EXTRA_UNLOCKED, new ArrayList<>(GoogleApiClient.unlockedAchievements));
        }

        public static void unlock(GoogleApiClient client, String id) {
            if (reachable(client, "unlock")) {
                GoogleApiClient.unlockedAchievements.add(id);
            }
        }
    }

    public static final class Leaderboards {
        private Leaderboards() {
        }

        /** Each kept leaderboard id is an extra holding its best score (long). */
        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            Intent intent = new Intent(ACTION_SHOW_LEADERBOARDS);
            for (Map.Entry<String, Long> score : GoogleApiClient.leaderboardScores.entrySet()) {
                intent.putExtra(score.getKey(), score.getValue().longValue());
            }
            return intent;
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String id) {
            Intent intent = new Intent(ACTION_SHOW_LEADERBOARDS).putExtra(EXTRA_LEADERBOARD, id);
            Long best = GoogleApiClient.leaderboardScores.get(id);
            if (best != null) {
                intent.putExtra(id, best.longValue());
            }
            return intent;
        }

        public static void submitScore(GoogleApiClient client, String id, long score) {
            if (reachable(client, "submitScore")) {
                Long best = GoogleApiClient.leaderboardScores.get(id);
                if (best == null || score > best) {
                    GoogleApiClient.leaderboardScores.put(id, score);
                }
            }
        }
    }
}
