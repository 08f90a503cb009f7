package com.brinedor.fbselfadslib.selfads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * When to load ads, and opening the app market.
 */
public class SelfAdsUtils {

    public static final String MARKET_PACKAGE = "com.android.vending";
    /** Facebook native ads are served only where the Facebook app is installed. */
    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    /**
     * Ads are loaded only while the device is online.
     */
    public static boolean shouldLoadAds(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean shouldLoadFbAds(Context context) {
        return shouldLoadAds(context) && isInstalled(context, FACEBOOK_PACKAGE);
    }

    public static boolean isMarketAvailable(Context context) {
        return isInstalled(context, MARKET_PACKAGE);
    }

    /**
     * Opens a market:// url in the market app.
     */
    public static void openMarketUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(MARKET_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the market page of the package.
     */
    public static void openMarketForPackage(String packageName, Context context) {
        openMarketUrl(context, "market://details?id=" + packageName);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
