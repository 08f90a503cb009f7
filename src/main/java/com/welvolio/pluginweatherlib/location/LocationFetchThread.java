/*
 * Background thread that tries for one location fix and reports the outcome on the default
 * EventBus. It prepares a Looper for itself, builds a LocationDetector on that thread and, if a
 * fix arrives, stores it both in the manager's currentLocation and in the manager's cache before
 * posting the update message. In every other case it posts the failure message. The thread then
 * runs its message loop until the looper is quit.
 */
package com.welvolio.pluginweatherlib.location;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.welvolio.lockerboxlib.utils.LogUtils;
import com.welvolio.pluginweatherlib.utils.Constants;

import org.greenrobot.eventbus.EventBus;

class LocationFetchThread extends Thread {
    Context context;
    final LocationRequestManager manager;

    public LocationFetchThread(LocationRequestManager manager, Context context) {
        this.context = null;
        this.manager = manager;
        this.context = context;
    }

    public void run() {

        // Must run before the detector is built and before Looper.loop, because both need a looper
        // on this thread.
        Looper.prepare();
        final LocationDetector detector = new LocationDetector(context);

        LogUtils.v(manager.tag, "try to get location through location detector!");

        if (detector.canGetLocation) {
            LogUtils.v(manager.tag, "start to get location through location detector!");
            Location info = detector.getLocation();
            if (info != null) {
                // Readers on other threads may briefly see null here; getCurrentLocation reports
                // that as no location.
                manager.currentLocation = null;
                SimpleLocation location = new SimpleLocation();
                location.latitude = info.getLatitude();
                location.longitude = info.getLongitude();

                manager.currentLocation = location;
                manager.saveLocationToCache(info, context);

                // Posted only after the manager and the cache hold the new fix, so subscribers
                // that read them get the new values.
                EventBus.getDefault().post(Constants.MSG_LOCATION_UPDATED);

                LogUtils.v(manager.tag, "success to get location through location detector! currentLocation = " + manager.currentLocation);
            } else {
                // The detector could run but gave no fix.
                EventBus.getDefault().post(Constants.MSG_LOCATION_UPDATE_FAIL);
            }
        } else {
            EventBus.getDefault().post(Constants.MSG_LOCATION_UPDATE_FAIL);
            // No provider was asked for a fix, so no fix would end the loop below.
            Looper.myLooper().quit();
        }

        // Blocks until this thread's looper is quit; in the branch above quit already ran, so loop
        // returns at once.
        Looper.loop();
        Looper.myLooper().quit();
    }
}
