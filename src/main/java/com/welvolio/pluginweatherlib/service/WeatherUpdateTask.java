/*
 * Timer task that, on each tick of the service's weather timer, asks the weather manager singleton
 * to request fresh weather.
 */
package com.welvolio.pluginweatherlib.service;

import com.welvolio.pluginweatherlib.weather.WeatherManager;

import java.util.TimerTask;

class WeatherUpdateTask extends TimerTask {
    final DataFetchService service;

    WeatherUpdateTask(DataFetchService service) {
        this.service = service;
    }

    @Override
    public void run() {
        WeatherManager.getInstance().requestWeather(service.getApplicationContext());
    }
}
