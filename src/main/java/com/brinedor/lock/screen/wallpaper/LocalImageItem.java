package com.brinedor.lock.screen.wallpaper;

/**
 * 承载本地图片url路径
 */
public class LocalImageItem {
    int index;
    protected String url;

    public LocalImageItem(int index, String url) {
        this.index = index;
        this.url = "file://" + url;
    }

    public int getIndex() {
        return index;
    }

    public String getUrl() {
        return url;
    }
}
