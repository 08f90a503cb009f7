/*
 * Callback interface with one no-argument method, onReset.
 */
package com.brinedor.snakegame;

public interface ResetListener {
    public void onReset();

}
