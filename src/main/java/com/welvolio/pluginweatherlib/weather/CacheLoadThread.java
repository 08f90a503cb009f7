/*
 * A background thread that posts the cached current, hourly and weekly weather to EventBus, in
 * that order, so the cache reads stay off the caller's thread.
 */
package com.welvolio.pluginweatherlib.weather;

import android.content.Context;

class CacheLoadThread extends Thread {
    final WeatherManager manager;
    private Context context;

    public CacheLoadThread(WeatherManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.loadCurrentFromCache(context);
        manager.loadDailyFromCache(context);
        manager.loadWeekFromCache(context);
    }
}
