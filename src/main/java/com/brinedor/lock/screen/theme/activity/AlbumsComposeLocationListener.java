/*
 * Takes a location fix for the compose screen and stores its latitude and longitude in the
 * application-wide theme manager. After a callback arrives it unregisters the activity's listener
 * from the static location manager, so only one update is used per registration. Provider enable
 * and disable calls only log, and status changes are ignored.
 */
package com.brinedor.lock.screen.theme.activity;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

import com.brinedor.lock.screen.LockerBoxApplication;

class AlbumsComposeLocationListener implements LocationListener {
    final AlbumsComposeActivity composeActivity;

    AlbumsComposeLocationListener(final AlbumsComposeActivity activity) {
        this.composeActivity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.v(composeActivity.logTag, composeActivity.logTag + " : onLocationChanged");
        // A null location skips the store, but updates are still removed below.
        if (location != null) {
            LockerBoxApplication.themeManager.setLatitude(location.getLatitude());
            LockerBoxApplication.themeManager.setLongitude(location.getLongitude());
            LockerBoxApplication.lowMemoryOverride = true;
        }
        // Removes the listener the activity registered, so a single callback with or without a
        // location ends further updates.
        AlbumsComposeActivity.locationManager.removeUpdates(composeActivity.locationListener);
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.v("InstaMagApplication", "InstaMagApplication" + " : " + "onProviderDisabled");
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.v("InstaMagApplication", "InstaMagApplication" + " : " + "onProviderEnabled");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
