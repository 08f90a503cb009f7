/*
 * The event posted on EventBus, holding either one current WeatherInfo or a forecast list; isEmpty
 * holds only when neither was given, as with the no-argument failure form. The size checks
 * overlap: an 8-entry list passes both hasHourlyForecast and hasDailyForecast, while a 6-entry
 * list passes only the daily check.
 */
package com.welvolio.pluginweatherlib.weather;

import java.util.List;

public class WeatherResult {
    private WeatherInfo currentWeather = null;
    private List<WeatherInfo> forecastList = null;

    public WeatherResult(WeatherInfo weatherInfo) {
        this.currentWeather = weatherInfo;
    }

    public WeatherResult(List<WeatherInfo> forecastList) {
        this.forecastList = forecastList;
    }

    public WeatherResult() {}

    public boolean hasCurrentWeather() {
        return currentWeather != null;
    }

    public boolean hasHourlyForecast() {
        return forecastList != null && forecastList.size() >= 8;
    }

    public boolean hasDailyForecast() {
        return forecastList != null && forecastList.size() >= 5;
    }

    public boolean isEmpty() {
        return currentWeather == null && forecastList == null;
    }

    public WeatherInfo getCurrentWeather() {
        return this.currentWeather;
    }

    public List<WeatherInfo> getForecastList() {
        return this.forecastList;
    }
}
