/*
 * Fetches one wallpaper category page with OkHttp and parses the JSON body into a
 * CategoryDetailResponse with Gson. execute enqueues the call and OkHttp calls back on its own
 * thread; every outcome, whether HTTP error, parse failure or success, is posted through a
 * main-looper Handler so RequestCallback runs on the main thread. Each instance serves one URL,
 * and all share one client.
 */
package com.brinedor.lock.screen.wallpaper.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brinedor.lock.screen.wallpaper.model.CategoryDetailResponse;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** GETs one category page and hands the parsed reply to the callback on the main thread. */
public class WallpaperRequest implements Callback {

    /**
     * One client for all requests, so its connection pool and threads are reused; a 15 s connect
     * or read timeout ends in onFailure with an IOException.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();

    private final Context context;
    private final String url;
    private final RequestCallback callback;
    /**
     * Bound to the main looper whatever thread builds the request.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WallpaperRequest(Context context, String url, RequestCallback callback) {
        this.context = context.getApplicationContext();
        this.url = url;
        this.callback = callback;
    }

    public void execute() {
        // enqueue returns at once; a malformed url makes Request.Builder throw
        // IllegalArgumentException here, on the caller's thread.
        client.newCall(new Request.Builder().url(url).build()).enqueue(this);
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onRequestFailed(call, e);
            }
        });
    }

    @Override
    public void onResponse(final Call call, Response response) throws IOException {
        // A non-2xx status such as 404 becomes a failure with the message "HTTP 404", taking the
        // same path as network errors.
        if (!response.isSuccessful()) {
            onFailure(call, new IOException("HTTP " + response.code()));
            response.close();
            return;
        }
        // Final so the posted Runnable can capture it.
        final CategoryDetailResponse result;
        try {
            result = new Gson().fromJson(response.body().string(), CategoryDetailResponse.class);
        } catch (RuntimeException e) {
            onFailure(call, new IOException(e));
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onRequestSucceeded(call, result);
            }
        });
    }
}
