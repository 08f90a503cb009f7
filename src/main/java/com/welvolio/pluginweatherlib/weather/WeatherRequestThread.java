/*
 * Holds one weather request's URL and type and starts that request. run() only enqueues the call
 * on a new OkHttpClient, so the thread ends at once. WeatherCallback later reads this object's
 * context, requestType and cache on OkHttp's own thread.
 */
package com.welvolio.pluginweatherlib.weather;

import android.content.Context;

import com.welvolio.lockerboxlib.utils.ACache;

import okhttp3.OkHttpClient;
import okhttp3.Request;

class WeatherRequestThread extends Thread {
    final WeatherManager manager;
    Context context = null;
    String url;
    String requestType;
    ACache cache;

    public WeatherRequestThread(WeatherManager weatherManager, Context context, String url, String requestType) {
        this.manager = weatherManager;
        this.context = context;
        this.url = url;
        this.requestType = requestType;
        cache = ACache.get(context);
    }

    @Override
    public void run() {
        new OkHttpClient()
                .newCall(new Request.Builder().url(url).build())
                .enqueue(new WeatherCallback(this));
    }
}
