/*
 * Single-method completion callback whose onComplete takes no arguments.
 */
package com.brinedor.lock.screen.locker.custom;

public interface Callback {
    public void onComplete();
}
