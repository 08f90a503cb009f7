/*
 * Reports whether the device has a connected active network, and whether that network is Wi-Fi, by
 * reading ConnectivityManager's active NetworkInfo.
 */
package com.welvolio.lockerboxlib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks through ConnectivityManager (needs ACCESS_NETWORK_STATE).
 */
public class NetWorkUtils {

    public static boolean isNetWorkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // When no ConnectivityManager is returned, this counts as no active network, so both
        // checks give false.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
