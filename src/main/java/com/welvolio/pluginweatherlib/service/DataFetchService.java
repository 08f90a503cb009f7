/*
 * Android service that keeps location and weather data refreshed and runs one-off commands sent by
 * intent. onCreate starts two timers that repeat every CACHE_VALID_TIME: the location task at
 * once, the weather task after two seconds. Other code starts it through startWithFlag with a
 * boolean extra; onStartCommand checks each command flag separately, so one intent can trigger a
 * location request, a weather load, a weather request and an animation download together.
 * onDestroy cancels both timers.
 */
package com.welvolio.pluginweatherlib.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.welvolio.pluginweatherlib.location.LocationRequestManager;
import com.welvolio.pluginweatherlib.utils.AnimationUtils;
import com.welvolio.pluginweatherlib.utils.Constants;
import com.welvolio.pluginweatherlib.weather.WeatherManager;

import java.util.Timer;
import java.util.TimerTask;

public class DataFetchService extends Service {
    Context context;

    /**
     * Each Timer runs its task on its own background thread; the references are kept so onDestroy
     * can cancel them.
     */
    private Timer locationTimer = null;
    private TimerTask locationTask = null;

    private Timer weatherTimer = null;
    private TimerTask weatherTask = null;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound, only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        startTimers();
    }

    public void startTimers() {
        locationTimer = new Timer();
        locationTask = new LocationUpdateTask(this);
        // Zero delay: the first location request runs right away, then again every
        // CACHE_VALID_TIME milliseconds.
        locationTimer.schedule(locationTask, 0l, Constants.CACHE_VALID_TIME);

        weatherTimer = new Timer();
        weatherTask = new WeatherUpdateTask(this);
        weatherTimer.schedule(weatherTask, 2000l, Constants.CACHE_VALID_TIME);//delay the first invoke
    }

    /**
     * onCreate runs only when the service is not yet running, while onStartCommand runs for every
     * such call.
     */
    public static void startWithFlag(Context context, String flagName, boolean flagValue) {
        Intent intent = new Intent();
        intent.setClass(context, DataFetchService.class);
        intent.putExtra(flagName, flagValue);
        context.startService(intent);

    }


    @Override
    public void onDestroy() {
        // Cancel stops further runs; a task already running is not interrupted.
        if (locationTimer != null) {
            locationTimer.cancel();
            locationTimer = null;
        }
        if (weatherTimer != null) {
            weatherTimer.cancel();
            weatherTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result = 0;
        // The system may restart the service with a null intent; no command is read then.
        if (intent == null) {
            result = super.onStartCommand(intent, flags, startId);
        } else {
            if (intent.getBooleanExtra(Constants.CMD_UPDATE_LOCATION, false)) {
                LocationRequestManager manager = LocationRequestManager.getInstance();
                // Uses the application context stored in onCreate.
                manager.requestLocation(context);
            }
            if (intent.getBooleanExtra(Constants.CMD_LOAD_WEATHER, false)) {
                WeatherManager.getInstance().loadWeather(getApplicationContext());
            }
            if (intent.getBooleanExtra(Constants.CMD_UPDATE_WEATHER, false)) {
                WeatherManager.getInstance().requestWeather(getApplicationContext());
            }

            if (intent.getBooleanExtra(Constants.CMD_UPDATE_ANIMATION, false)) {
                // If the extra is absent or null, the address becomes the lockerbox.weather.server
                // system property, or a built-in host, followed by the fixed archive path.
                String strUri = null;
                if (intent.hasExtra(Constants.URI_UPDATE_ANIMATION)) {
                    strUri = intent.getStringExtra(Constants.URI_UPDATE_ANIMATION);
                }
                if (strUri == null) {
                    strUri = System.getProperty("lockerbox.weather.server", "http://cdn.example") + "/res/PluginWeather.zip";
                }
                // Ignored while an earlier animation download is still in progress.
                AnimationUtils.requestWeatherAnimation(context, strUri);
            }
            result = super.onStartCommand(intent, flags, startId);
        }
        return result;
    }
}
