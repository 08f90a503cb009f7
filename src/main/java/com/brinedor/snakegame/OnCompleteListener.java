package com.brinedor.snakegame;

/**
 * Callback without arguments.
 */
public interface OnCompleteListener {
    /**
     * Implementations get no data, so any needed result must be read from other state.
     */
    public void onComplete();
}
