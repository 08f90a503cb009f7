package com.brinedor.lock.screen.photoselector;

import android.net.Uri;

import com.brinedor.lock.screen.photoselector.uicomp.Photo;

/**
 * A photo of the device (a MediaStore content URI) or a camera shot (a file URI).
 */
public class PhotoModel extends Photo {

    private Uri uri;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
