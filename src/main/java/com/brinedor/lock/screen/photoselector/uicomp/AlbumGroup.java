/*
 * Presents an Album as a titled item group, reading the title from the album's name at each call.
 */
package com.brinedor.lock.screen.photoselector.uicomp;

public class AlbumGroup extends ItemGroup {

    private Album album;

    public AlbumGroup(Album a) {
        album = a;
    }

    @Override
    public String getTitle() {
        return album.getName();
    }
}
