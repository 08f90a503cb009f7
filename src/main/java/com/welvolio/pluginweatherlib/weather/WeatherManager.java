/*
 * Chooses between cached and fresh weather and announces each result as a WeatherResult on the
 * default EventBus. loadWeather replays the cache on a CacheLoadThread while the updated flag
 * written by WeatherCallback exists, and otherwise calls requestWeather. requestWeather makes
 * requests only on Wi-Fi. It takes its coordinates from the live location, then the cached
 * location, then the saved LAT and Lon preferences, and starts three WeatherRequestThreads for
 * current, hourly and weekly data, whose answers can arrive in any order.
 */
package com.welvolio.pluginweatherlib.weather;

import android.content.Context;
import android.text.TextUtils;

import com.welvolio.lockerboxlib.utils.ACache;
import com.welvolio.lockerboxlib.utils.LogUtils;
import com.welvolio.lockerboxlib.utils.NetWorkUtils;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;
import com.welvolio.pluginweatherlib.location.LocationRequestManager;
import com.welvolio.pluginweatherlib.location.SimpleLocation;
import com.welvolio.pluginweatherlib.utils.Constants;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WeatherManager {

    /**
     * Sent as the APPID query parameter; the request logs replace it with ***.
     */
    private static final String OWM_API_KEY = "YOUR_OWM_API_KEY";
    private static WeatherManager instance = null;

    /**
     * Creates the shared instance on first use. The second check inside the class lock stops two
     * first callers from both constructing one.
     */
    public static WeatherManager getInstance() {
        if (null == instance) {
            synchronized (WeatherManager.class) {
                if (null == instance) {
                    instance = new WeatherManager();
                }
            }
        }
        return instance;
    }

    public void loadWeather(Context context) {
        LogUtils.v("WeatherManager","try to load weather !");
        ACache aCache = ACache.get(context);
        // The flag entry carries the cache lifetime, so once it expires the weather comes from the
        // network. The three cached entries are read independently, and a missing one posts
        // nothing.
        if (aCache.getAsString(Constants.CACHE_WEATHER_UPDATED_FLAG) != null) {
            LogUtils.v("WeatherManager","try to load weather from cache!");
            CacheLoadThread cacheLoadThread = new CacheLoadThread(this, context);
            cacheLoadThread.start();
        } else {
            requestWeather(context);
        }
    }

    void loadCurrentFromCache(Context context) {
        ACache acache = ACache.get(context);
        if (acache != null) {
            JSONObject weatherObj = acache.getAsJSONObject(Constants.CACHE_CURRENT_WEATHER);
            // Posts only when the entry exists, so an expired or absent current entry produces no
            // event; the two loaders below behave the same way.
            if (weatherObj != null) {
                EventBus.getDefault().post(new WeatherResult(WeatherInfo.parseCurrent(weatherObj, context)));
            }
        }
    }

    void loadDailyFromCache(Context context) {
        ACache acache = ACache.get(context);
        if (acache != null) {
            JSONObject weatherObj = acache.getAsJSONObject(Constants.CACHE_DAILY_WEATHER);
            if (weatherObj != null) {
                EventBus.getDefault().post(new WeatherResult(WeatherInfo.parseHourly(weatherObj, context)));
            }
        }
    }

    void loadWeekFromCache(Context context) {
        ACache acache = ACache.get(context);
        if (acache != null) {
            JSONObject weatherObj = acache.getAsJSONObject(Constants.CACHE_WEEK_WEATHER);
            if (weatherObj != null) {
                EventBus.getDefault().post(new WeatherResult(WeatherInfo.parseDaily(weatherObj, context)));
            }
        }
    }

    public void requestWeather(Context context) {
        LogUtils.v("WeatherManager","try to request weather from cloud!");
        // Off Wi-Fi, no request is made, and listeners get an empty WeatherResult at once.
        if (NetWorkUtils.isWifiConnected(context)) {
            SimpleLocation location = LocationRequestManager.getInstance().getCurrentLocation();
            if (location == null) {
                location = LocationRequestManager.getInstance().getLocationFromCache(context);
            }
            // With no location known, the last saved coordinates are used for this load while a
            // fresh location is requested. If none were saved, this call posts nothing.
            if (location == null) {
                getInstance().requestWithSavedLocation(context);
                LocationRequestManager.getInstance().requestLocation(context);
            } else {
                getInstance().requestWithLocation(context, location);
            }
        } else {
            EventBus.getDefault().post(new WeatherResult());
        }
    }

    /**
     * The API's base URL; the lockerbox.weather.server property points it at another server.
     */
    private static String apiUrl() {
        // Ending with /data/2.5/ lets each request format put its endpoint name straight after the
        // base, as in %sweather.
        return System.getProperty("lockerbox.weather.server", "http://api.openweathermap.org") + "/data/2.5/";
    }

    private void requestCurrent(Context context, double latitude, double longitude) {
        String lang = Locale.getDefault().getLanguage();
        LogUtils.v("WeatherManager","WeatherManagerrequestURL：" + " latitude= " + latitude + " longitude = " + longitude);
        // Locale.US keeps a dot as the decimal separator, and %f prints six decimals, so 48.8566
        // becomes lat=48.856600. Only this request adds lang, taken from the default locale's
        // language code, such as fr.
        String requestURL = String.format(Locale.US, "%sweather?lat=%f&lon=%f&units=%s&lang=%s&APPID=%s", apiUrl(), latitude, longitude, "metric", lang, OWM_API_KEY);
        LogUtils.v("WeatherManager","WeatherManagerrequestURL：" + requestURL.replace(OWM_API_KEY, "***"));
        WeatherRequestThread weatherRequestThread = new WeatherRequestThread(this, context, requestURL, "currentConditionWithLocation");
        weatherRequestThread.start();
    }

    private void requestHourly(Context context, double latitude, double longitude) {
        // Hourly data comes from the forecast endpoint in metric units, with no lang parameter.
        String requestURL = String.format(Locale.US, "%sforecast?lat=%f&lon=%f&units=%s&APPID=%s", apiUrl(), latitude, longitude, "metric", OWM_API_KEY);
        LogUtils.v("WeatherManager","WeatherManagerrequestURL：" + requestURL.replace(OWM_API_KEY, "***"));
        WeatherRequestThread weatherRequestThread = new WeatherRequestThread(this, context, requestURL, "hourConditionWithLocation");
        weatherRequestThread.start();
    }

    private void requestWeekly(Context context, double latitude, double longitude) {
        // cnt=5 asks for five days, which matches the minimum of five entries that
        // WeatherResult.hasDailyForecast requires.
        String requestURL = String.format(Locale.US, "%sforecast/daily?lat=%f&lon=%f&units=%s&cnt=%d&APPID=%s", apiUrl(), latitude, longitude, "metric", 5,
        OWM_API_KEY);
        LogUtils.v("WeatherManager","WeatherManagerrequestURL：" + requestURL.replace(OWM_API_KEY, "***"));
        WeatherRequestThread weatherRequestThread = new WeatherRequestThread(this, context, requestURL, "weekConditionWithLocation");
        weatherRequestThread.start();
    }

    private void requestWithLocation(Context context, SimpleLocation location) {
        Double latitude = location.latitude;
        Double longitude = location.longitude;
        // A coordinate of exactly 0 is treated as unknown, so nothing is requested and nothing is
        // posted.
        if (latitude == 0 || longitude == 0) {
            return;
        }
        requestCurrent(context, latitude, longitude);
        requestHourly(context, latitude, longitude);
        requestWeekly(context, latitude, longitude);
    }

    private void requestWithSavedLocation(Context context) {
        // The keys LAT and Lon hold the coordinates as strings; an empty string means nothing was
        // saved.
        String saveLatitude = PreferencesUtils.getString("LAT", "", context);
        String saveLongitude = PreferencesUtils.getString("Lon", "", context);
        if (TextUtils.isEmpty(saveLatitude) || TextUtils.isEmpty(saveLongitude)) {
            return;
        }
        // A saved value that doesn't parse as a double ends the call silently, with no request and
        // no post.
        try{
            double latitude = Double.parseDouble(saveLatitude);
            double longitude = Double.parseDouble(saveLongitude);
            if (latitude == 0 || longitude == 0) {
                return;
            }
            requestCurrent(context, latitude, longitude);
            requestHourly(context, latitude, longitude);
            requestWeekly(context, latitude, longitude);
        } catch (Exception err) {}
    }


}
