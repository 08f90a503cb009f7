package com.welvolio.pluginweatherlib.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Reads the device location through LocationManager. canGetLocation tells whether the network or
 * GPS provider is on. getLocation gives the newest last known fix and asks each enabled provider
 * for one fresh fix on the calling thread's Looper, so a later call finds a newer one.
 */
public class LocationDetector implements LocationListener {

    public boolean canGetLocation = false;

    private LocationManager locationManager;
    private boolean networkEnabled = false;
    private boolean gpsEnabled = false;

    public LocationDetector(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        canGetLocation = networkEnabled || gpsEnabled;
    }

    /**
     * Returns null when no provider has a fix yet or the location permission is missing.
     */
    public Location getLocation() {
        Location best = null;
        try {
            if (networkEnabled) {
                best = newer(best, locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
                requestFix(LocationManager.NETWORK_PROVIDER);
            }
            if (gpsEnabled) {
                best = newer(best, locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                requestFix(LocationManager.GPS_PROVIDER);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return best;
    }

    private void requestFix(String provider) {
        Looper looper = Looper.myLooper();
        if (looper != null) {
            locationManager.requestSingleUpdate(provider, this, looper);
        }
    }

    private static Location newer(Location a, Location b) {
        if (a == null) return b;
        if (b == null) return a;
        return b.getTime() > a.getTime() ? b : a;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The fix is kept by LocationManager as the last known location for the next request;
        // the thread that asked for it may end.
        locationManager.removeUpdates(this);
        Looper.myLooper().quit();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
