/*
 * Wraps one PhotoModel so the grid can select, number and mark it, and so the adapter can read its
 * URI for the thumbnail.
 */
package com.brinedor.lock.screen.photoselector.uicomp;

import com.brinedor.lock.screen.photoselector.PhotoModel;

/**
 * A selectable photo of the grid.
 */
public class PhotoItem extends SelectableBase {

    private PhotoModel photo;

    public PhotoItem(PhotoModel photo) {
        this.photo = photo;
    }

    public PhotoModel getPhoto() {
        return photo;
    }
}
