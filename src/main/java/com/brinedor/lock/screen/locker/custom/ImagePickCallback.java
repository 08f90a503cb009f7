/*
 * Callback pair: a bitmap list with an int, and an int alone.
 */
package com.brinedor.lock.screen.locker.custom;

import android.graphics.Bitmap;

import java.util.ArrayList;

public interface ImagePickCallback {

    void onBitmapsLoaded(ArrayList<Bitmap> bitmaps, int i);

    void onIndexChanged(int i);
}
