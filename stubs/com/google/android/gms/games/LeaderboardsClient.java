package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Play Games leaderboard client (play-services-games is not served); no game
 * server is rebuilt. It keeps, for the life of the process, the best score sent to each
 * leaderboard, and puts those scores on the intent that shows the leaderboards.
 */
public class LeaderboardsClient {
    public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
    private static final Map<String, Long> bestScores = new HashMap<String, Long>();

    public void submitScore(String leaderboardId, long score) {
        Long best = bestScores.get(leaderboardId);
        if (best == null || score > best) {
            bestScores.put(leaderboardId, score);
        }
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        Intent intent = new Intent(ACTION_SHOW_LEADERBOARDS);
        for (Map.Entry<String, Long> entry : bestScores.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue().longValue());
        }
        return Tasks.forResult(intent);
    }
}
