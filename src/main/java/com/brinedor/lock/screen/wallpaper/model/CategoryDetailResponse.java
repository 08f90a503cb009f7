/*
 * Gson target for one category page; Gson fills the private fields directly from the JSON keys.
 */
package com.brinedor.lock.screen.wallpaper.model;

import java.util.ArrayList;
import java.util.List;

/** One page of a wallpaper category: {"data":[...], "mate":{"total":n, "mixid":m}}. */
public class CategoryDetailResponse {

    /**
     * Starts empty, so getData is not null when the reply has no data key.
     */
    private List<Wallpaper> data = new ArrayList<Wallpaper>();
    private ResponseMate mate;

    public List<Wallpaper> getData() {
        return data;
    }

    public ResponseMate getMate() {
        return mate;
    }

    public void setMate(ResponseMate mate) {
        this.mate = mate;
    }
}
