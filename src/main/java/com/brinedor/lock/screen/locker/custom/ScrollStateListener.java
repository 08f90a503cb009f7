/*
 * Listener that receives the new ScrollState in onScrollStateChanged.
 */
package com.brinedor.lock.screen.locker.custom;

public interface ScrollStateListener {
    public void onScrollStateChanged(ScrollState scrollState);
}
