/*
 * Saves the bitmap through the activity and keeps the returned value in the fragment's
 * placeholderText, then posts ComposeFinishedTask to the UI thread to apply it.
 */
package com.brinedor.lock.screen.theme.activity;

import android.graphics.Bitmap;

class ComposeBitmapTask implements Runnable {
    final AlbumsComposeFragement fragment;
    final Bitmap bitmap;

    ComposeBitmapTask(final AlbumsComposeFragement fragement, final Bitmap bitmap) {
        this.fragment = fragement;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Stored before posting, because ComposeFinishedTask reads placeholderText as the saved
        // path.
        this.fragment.placeholderText = this.fragment.activity.saveWallpaper(this.bitmap);
        this.fragment.activity.runOnUiThread(new ComposeFinishedTask(this));
    }
}
