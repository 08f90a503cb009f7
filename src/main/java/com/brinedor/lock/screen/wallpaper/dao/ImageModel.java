/*
 * Holds a wallpaper's record in the local database: the fields copied from a Wallpaper plus the
 * saved file path, content length and a downloaded flag. ImageModelDao reads and writes it column
 * by column.
 */
package com.brinedor.lock.screen.wallpaper.dao;

import com.brinedor.lock.screen.wallpaper.model.Wallpaper;

/** A wallpaper as stored on the device: where it was saved and whether it is downloaded. */
public class ImageModel {

    /**
     * Boxed so that null means no id yet; insertOrReplace then leaves _id out and SQLite assigns
     * one.
     */
    private Long id;
    private String name;
    private String url;
    private String path;
    private long size;
    /**
     * Starts at 0 rather than null, so a new model writes 0 to CONTENT_LENGTH.
     */
    private Long contentLength = 0L;
    private boolean download;

    public ImageModel() {
    }

    /**
     * Copies only id, name, url and size; path, contentLength and download keep null, 0 and false
     * until set. Wallpaper's id is a primitive long, so the model always carries an id, and
     * storing it replaces any row with that id.
     */
    public static ImageModel fromWallpaper(Wallpaper wallpaper) {
        ImageModel model = new ImageModel();
        model.id = wallpaper.getId();
        model.name = wallpaper.getName();
        model.url = wallpaper.getUrl();
        model.size = wallpaper.getSize();
        return model;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Long getContentLength() {
        return contentLength;
    }

    public void setContentLength(Long contentLength) {
        this.contentLength = contentLength;
    }

    public boolean getDownload() {
        return download;
    }

    /**
     * Boxed parameter; null is read as false instead of throwing on unboxing.
     */
    public void setDownload(Boolean download) {
        this.download = download != null && download;
    }
}
