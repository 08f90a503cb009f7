package com.welvolio.pluginweatherlib.utils;

/**
 * Keys and messages shared by the weather plug-in: EventBus message strings, preference keys,
 * service start flags and ACache keys.
 */
public class Constants {

    /** EventBus messages (posted as plain Strings). */
    public static final String MSG_LOCATION_UPDATED = "MSG_LOCATION_UPDATED";
    public static final String MSG_LOCATION_UPDATE_FAIL = "MSG_LOCATION_UPDATE_FAIL";
    public static final String MSG_WEATHER_ANIMATION_UPDATED = "MSG_WEATHER_ANIMATION_UPDATED";

    /** Preference keys of the section switches in the menu. */
    public static final String MENU_DAILY_WEATHER_ON = "MENU_DAILY_WEATHER_ON";
    public static final String MENU_WEEK_WEATHER_ON = "MENU_WEEK_WEATHER_ON";
    public static final String MENU_AIR_DETAILS = "MENU_AIR_DETAILS";
    public static final String MENU_WIND_DETAILS = "MENU_WIND_DETAILS";
    public static final String MENU_SUN_RISE_SET = "MENU_SUN_RISE_SET";
    /** Preference key: the animation frames have been downloaded and unzipped. */
    public static final String TAG_WEATHER_ANIMATION_UPDATED = "TAG_WEATHER_ANIMATION_UPDATED";
    /** Preference key of the temperature unit: 0 by locale, 1 Celsius, 2 Fahrenheit. */
    public static final String CurrentWeatherTemperatureUnit = "CurrentWeatherTemperatureUnit";

    /** Boolean extras of DataFetchService. */
    public static final String CMD_LOAD_WEATHER = "CMD_LOAD_WEATHER";
    public static final String CMD_UPDATE_LOCATION = "CMD_UPDATE_LOCATION";
    public static final String CMD_UPDATE_WEATHER = "CMD_UPDATE_WEATHER";
    public static final String CMD_UPDATE_ANIMATION = "CMD_UPDATE_ANIMATION";
    /** String extra: where to download the animation zip from. */
    public static final String URI_UPDATE_ANIMATION = "URI_UPDATE_ANIMATION";

    /** ACache keys. */
    public static final String CACHE_LOCATION = "CACHE_LOCATION";
    public static final String CACHE_WEATHER_UPDATED_FLAG = "CACHE_WEATHER_UPDATED_FLAG";
    public static final String CACHE_CURRENT_WEATHER = "CACHE_CURRENT_WEATHER";
    /** Holds the 3-hourly forecast response. */
    public static final String CACHE_DAILY_WEATHER = "CACHE_DAILY_WEATHER";
    public static final String CACHE_WEEK_WEATHER = "CACHE_WEEK_WEATHER";

    /** How long cached weather stays valid, and the refresh period of the service, in ms (1 h). */
    public static final long CACHE_VALID_TIME = 60 * 60 * 1000L;

    /** Flurry event name of a caught crash. */
    public static final String FL_CRASH = "FL_CRASH";
}
