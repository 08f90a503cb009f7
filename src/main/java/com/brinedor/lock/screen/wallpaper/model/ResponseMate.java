package com.brinedor.lock.screen.wallpaper.model;

/** Paging data of a category page: how many items came and the mix the page belongs to. */
public class ResponseMate {

    private int total;
    private int mixid;

    public int getTotal() {
        return total;
    }

    public int getMixid() {
        return mixid;
    }
}
