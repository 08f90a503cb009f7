/*
 * Callback for animation state changes; the shown click listener passes true.
 */
package com.welvolio.pluginweatherlib;

public interface AnimationStateListener {
    void onStateChanged(boolean mustClear);
}
