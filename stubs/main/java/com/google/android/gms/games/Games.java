package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the Play Games entry points (no Play Games server here): leaderboards (j) and
 * achievements (g) record into the client and give the Intents of their screens.
 */
public final class Games {
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

    public static final Leaderboards j = new Leaderboards();
    public static final Achievements g = new Achievements();

    private Games() {
    }

    public static final class Leaderboards {
        /** Submits a score; the leaderboard keeps the best. */
        public void a(GoogleApiClient client, String leaderboardId, long score) {
            Long best = client.scores.get(leaderboardId);
            if (best == null || score > best) {
                client.scores.put(leaderboardId, score);
            }
        }

        /** The Intent of the leaderboard's screen. */
        public Intent a(GoogleApiClient client, String leaderboardId) {
            return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
        }
    }

    public static final class Achievements {
        /** Unlocks an achievement. */
        public void a(GoogleApiClient client, String achievementId) {
            client.achievements.add(achievementId);
        }

        /** The Intent of the achievements screen. */
        public Intent a(GoogleApiClient client) {
            return new Intent(ACTION_SHOW_ACHIEVEMENTS);
        }
    }
}
