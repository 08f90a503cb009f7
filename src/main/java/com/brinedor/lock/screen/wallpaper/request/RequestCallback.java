package com.brinedor.lock.screen.wallpaper.request;

import com.brinedor.lock.screen.wallpaper.model.CategoryDetailResponse;

import java.io.IOException;

import okhttp3.Call;

/** Result of a WallpaperRequest, delivered on the main thread. */
public interface RequestCallback {

    void onRequestFailed(Call call, IOException e);

    void onRequestSucceeded(Call call, CategoryDetailResponse response);
}
