/*
 * A wallpaper as parsed from a category page, made Parcelable so it can travel in an Intent extra.
 * writeToParcel and the Parcel constructor must handle id, name, url and size in the same order; a
 * new field has to be added at the same position in both.
 */
package com.brinedor.lock.screen.wallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

/** One wallpaper of a category page, as sent by the wallpaper service. */
public class Wallpaper implements Parcelable {

    private long id;
    private String name;
    private String url;
    private long size;

    public Wallpaper() {
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected Wallpaper(Parcel in) {
        id = in.readLong();
        name = in.readString();
        url = in.readString();
        size = in.readLong();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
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

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeLong(size);
    }

    /**
     * Android finds this static field by name to rebuild a Wallpaper from a parcel.
     */
    public static final Creator<Wallpaper> CREATOR = new Creator<Wallpaper>() {
        @Override
        public Wallpaper createFromParcel(Parcel in) {
            return new Wallpaper(in);
        }

        @Override
        public Wallpaper[] newArray(int size) {
            return new Wallpaper[size];
        }
    };
}
