/*
 * Hooks through which game code asks the host to report, save or share a score, or show a
 * leaderboard.
 */
package com.brirarex.callbacks;

public interface GameCallbacks {

    public void reportScore(int score);
    public void shareScore();
    public void saveScore(int score);

    public void showLeaderboard();

}
