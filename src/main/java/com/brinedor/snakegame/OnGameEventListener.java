/*
 * Callback interface with a single onTimeout method that takes no arguments.
 */
package com.brinedor.snakegame;

public interface OnGameEventListener {
    public void onTimeout();
}
