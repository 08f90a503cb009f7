package com.brinedor.snakegame;

/**
 * Callback that receives an int value.
 */
public interface ValueListener {
    /**
     * The value's meaning is set by the caller; DurationTimerTask passes elapsed seconds.
     */
    public void onValueChanged(final int value);
}
