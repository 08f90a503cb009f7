package com.welvolio.lockerboxlib.utils;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Fresco helpers.
 */
public class FrescoUtils {

    /**
     * Drops the decoded bitmap of the uri from Fresco's memory caches; the disk cache keeps it.
     */
    public static void recycleBitmapBuffer(Uri uri) {
        if (uri != null && Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().evictFromMemoryCache(uri);
        }
    }
}
