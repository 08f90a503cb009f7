/*
 * Callback that SnakeView.setMode calls with the new mode after it changes.
 */
package com.brinedor.snakegame;

public interface SnakeModeListener {
    void onModeChanged(int state);
}
