/*
 * Result callback for wallpaper blurring, with one success and one failure method.
 */
package com.brinedor.lock.screen.locker.custom;

public interface BlurCallback {
    public void onSuccess();
    public void onFailure();
}
