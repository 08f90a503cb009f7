package com.brinedor.lock.screen.activitys.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.welvolio.lockerboxlib.utils.LogUtils;
import com.welvolio.lockerboxlib.utils.NetWorkUtils;

/**
 * Registered by ThemeFragment.loadThemes() when offline. It reloads themes on a connectivity
 * broadcast that finds a network.
 */
public class ThemeFragment$NetWorkReceiver extends BroadcastReceiver {

    final ThemeFragment fragment;

    public ThemeFragment$NetWorkReceiver(ThemeFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)
                || action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                || action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // The two Wi-Fi actions pass the outer check but are ignored. Only CONNECTIVITY_ACTION
            // leads to a reload.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                if (NetWorkUtils.isNetWorkConnected(context)) {
                    LogUtils.v(this.fragment.logTag, this.fragment.logTag + "  有网络连接");
                    if (this.fragment.needLoad) {
                        this.fragment.loadThemes();
                    }
                    // Cleared after the reload so later connectivity broadcasts do not request the
                    // list again.
                    this.fragment.needLoad = false;

                } else {
                    LogUtils.e(this.fragment.logTag, this.fragment.logTag + "  无网络连接");
                }
            }
        }
    }
}
