/*
 * Holds an album's name and the photos added to it; AlbumGroup reads the name as its title.
 */
package com.brinedor.lock.screen.photoselector.uicomp;

import java.util.ArrayList;

public class Album {

    private String name;

    private ArrayList<Photo> photos = new ArrayList<Photo>(20);

    public void addPhoto(Photo p) {
        photos.add(p);
    }

    public String getName() {
        return name;
    }

    public void setName(String n) {
        name = n;
    }
}
