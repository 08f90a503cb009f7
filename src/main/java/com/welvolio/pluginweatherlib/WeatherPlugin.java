/*
 * Supplies the weather plugin to the Plugin base class: createView builds a fresh
 * WeatherDetailsView on each call, and loadInfo fills the inherited description fields from
 * bundled assets and string resources.
 */
package com.welvolio.pluginweatherlib;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.welvolio.lockerboxlib.plugin.Plugin;

public class WeatherPlugin extends Plugin {
    public WeatherPlugin(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return new WeatherDetailsView(context);
    }

    @Override
    public void loadInfo(Context context) {
        backgroundUri = Uri.parse("asset:///plugin_bg_weather.jpg");
        iconUri = Uri.parse("asset:///plugin_ic_weather.png");

        name = context.getString(R.string.plugin_weather_name);
        brief = context.getString(R.string.plugin_weather_brief);
        flurryEventName = context.getString(R.string.flurry_plugin_weather);
        version = "2016082301";
    }
}
