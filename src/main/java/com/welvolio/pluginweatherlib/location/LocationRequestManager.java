/*
 * Process-wide singleton that holds the last known location and reaches the platform geocoder.
 * requestLocation starts a LocationFetchThread, which writes currentLocation and calls
 * saveLocationToCache; callers then read the in-memory value through getCurrentLocation or the
 * persisted JSON through getLocationFromCache. getCityName turns coordinates into a locality name
 * with Geocoder.
 */
package com.welvolio.pluginweatherlib.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welvolio.lockerboxlib.utils.ACache;
import com.welvolio.lockerboxlib.utils.LogUtils;
import com.welvolio.pluginweatherlib.utils.Constants;

import java.io.IOException;
import java.util.List;

public class LocationRequestManager {
    /**
     * Package-private so the fetch thread logs under the same tag.
     */
    String tag = "LocationManager";

    private static LocationRequestManager instance = null;

    /**
     * Created lazily on first call; the second null check inside the class lock stops two threads
     * that both saw null from each making an instance.
     */
    public static LocationRequestManager getInstance() {
        if (instance == null) {
            synchronized (LocationRequestManager.class) {
                if (instance == null) {
                    instance = new LocationRequestManager();
                }
            }
        }

        return instance;
    }

    public SimpleLocation getCurrentLocation() {
        // && binds tighter than ||, so this reads null or (both at -1.0): a location of (-1.0,
        // -1.0) counts as none, while (-1.0, 5.0) is returned.
        if (currentLocation == null
                || currentLocation.latitude == -1.0
                && currentLocation.longitude == -1.0) {
            return null;
        }
        return currentLocation;
    }

    SimpleLocation currentLocation = new SimpleLocation();

    /**
     * Only latitude and longitude are kept, serialized as JSON under CACHE_LOCATION, replacing any
     * earlier entry.
     */
    final void saveLocationToCache(Location info, Context context) {
        ACache acache = ACache.get(context);
        Gson gson = new Gson();
        SimpleLocation simpleLocation = new SimpleLocation();
        simpleLocation.latitude =info.getLatitude();
        simpleLocation.longitude =info.getLongitude();

        String locationInfo = gson.toJson(simpleLocation);
        acache.put(Constants.CACHE_LOCATION, locationInfo);
        LogUtils.v(tag, "write location to cache! location = " + locationInfo);
    }

    /**
     * Returns null when the cache is missing, has no entry, or holds JSON that does not parse.
     */
    public SimpleLocation getLocationFromCache(Context context) {
        ACache acache = ACache.get(context);
        if (acache != null) {
            String locationInfo = acache.getAsString(Constants.CACHE_LOCATION);
            if (locationInfo != null) {
                Gson gson = new Gson();
                try {
                    LogUtils.v(tag, "get string from cache success, location = " + locationInfo);
                    return gson.fromJson(locationInfo, SimpleLocation.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public void requestLocation(Context context) {
        // Each call starts a new thread.
        new LocationFetchThread(this, context).start();
    }

    /**
     * Returns an empty string when the lookup throws an IOException or yields no addresses.
     */
    public String getCityName(double lat, double lon, Context context) {
        Geocoder geocoder = new Geocoder(context);
        try {
            // Asks for at most one address.
            List<Address> addrList = geocoder.getFromLocation(lat, lon, 1);

            if (addrList != null && addrList.size() > 0) {
                String cityName = "";
                for (int i = 0; i < addrList.size(); i++) {
                    cityName += addrList.get(i).getLocality();
                }

                LogUtils.v(tag, "get city name success! city name = " + cityName);

                return cityName;
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.v(tag, "get cityName fail!");
        }

        return "";
    }
}
