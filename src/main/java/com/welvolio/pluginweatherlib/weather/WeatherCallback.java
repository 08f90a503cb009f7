/*
 * Turns one OkHttp response into a cached JSON entry and an EventBus post. The
 * WeatherRequestThread that enqueued the call supplies the cache, the context and requestType, and
 * requestType picks both the cache key and the WeatherInfo parser used for the posted
 * WeatherResult.
 */
package com.welvolio.pluginweatherlib.weather;

import com.welvolio.pluginweatherlib.utils.Constants;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the response of one WeatherRequestThread; a network failure, an error answer or an
 * unparsable body posts an empty WeatherResult.
 */
class WeatherCallback implements Callback {
    final WeatherRequestThread thread;

    WeatherCallback(WeatherRequestThread thread) {
        this.thread = thread;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        EventBus.getDefault().post(new WeatherResult());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read before the status is checked, so an error body that isn't JSON ends in
        // the JSONException branch.
        String result = response.body().string();
        try {
            JSONObject obj = new JSONObject(result);
            // An error answer (not 2xx) is neither cached nor shown.
            if (obj == null || !response.isSuccessful()) {
                EventBus.getDefault().post(new WeatherResult());
            } else {
                // Removing the flag before putting it restarts its lifetime. Any one successful
                // answer marks the whole cache fresh for WeatherManager.loadWeather, even when the
                // other two requests fail.
                thread.cache.remove(Constants.CACHE_WEATHER_UPDATED_FLAG);
                // CACHE_VALID_TIME divided by 1000 gives the lifetime in seconds that is passed to
                // ACache.
                thread.cache.put(Constants.CACHE_WEATHER_UPDATED_FLAG, Constants.CACHE_WEATHER_UPDATED_FLAG, (int) (Constants.CACHE_VALID_TIME / 1000));
                // A requestType that matches none of the three branches still sets the flag but
                // posts nothing.
                if (thread.requestType.equalsIgnoreCase("currentConditionWithLocation")) {
                    thread.cache.remove(Constants.CACHE_CURRENT_WEATHER);
                    // The raw JSON is cached rather than the parsed result, so WeatherManager
                    // parses a cache replay with the same parser.
                    thread.cache.put(Constants.CACHE_CURRENT_WEATHER, obj, (int) (Constants.CACHE_VALID_TIME / 1000));
                    EventBus.getDefault().post(new WeatherResult(WeatherInfo.parseCurrent(obj, thread.context)));
                } else if (thread.requestType.equalsIgnoreCase("hourConditionWithLocation")) {
                    thread.cache.remove(Constants.CACHE_DAILY_WEATHER);
                    thread.cache.put(Constants.CACHE_DAILY_WEATHER, obj, (int) (Constants.CACHE_VALID_TIME / 1000));
                    EventBus.getDefault().post(new WeatherResult(WeatherInfo.parseHourly(obj, thread.context)));
                } else if (thread.requestType.equalsIgnoreCase("weekConditionWithLocation")) {
                    thread.cache.remove(Constants.CACHE_WEEK_WEATHER);
                    thread.cache.put(Constants.CACHE_WEEK_WEATHER, obj, (int) (Constants.CACHE_VALID_TIME / 1000));
                    EventBus.getDefault().post(new WeatherResult(WeatherInfo.parseDaily(obj, thread.context)));
                }
            }
        } catch (JSONException e) {
            EventBus.getDefault().post(new WeatherResult());
            e.printStackTrace();
        }
    }
}
