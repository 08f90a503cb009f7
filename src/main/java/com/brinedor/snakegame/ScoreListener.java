/*
 * Callback interface that reports a new score as an int.
 */
package com.brinedor.snakegame;

public interface ScoreListener {
    public void onScoreChanged(final int value);
}
