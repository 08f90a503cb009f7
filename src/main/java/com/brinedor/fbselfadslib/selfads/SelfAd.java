package com.brinedor.fbselfadslib.selfads;

import org.json.JSONObject;

/**
 * One self-promoted ad, read from one item of the ad list JSON (see SelfAdsLoader).
 */
public class SelfAd {

    /** Seconds an ad stays on screen when its item gives no duration. */
    public static final int DEFAULT_DURATION = 5;

    private String title;
    private String describe;
    private String atc;
    private String icon;
    private String url;
    private String pkgname;
    private int duration;

    SelfAd(JSONObject item) {
        title = item.optString("title", "");
        describe = item.optString("describe", "");
        atc = item.optString("atc", "");
        icon = item.optString("icon", "");
        url = item.optString("url", "");
        pkgname = item.optString("pkgname", "");
        duration = item.optInt("duration", DEFAULT_DURATION);
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    /** The text of the action button. */
    public String getAtc() {
        return atc;
    }

    /** The cover image url. */
    public String getIcon() {
        return icon;
    }

    /** Where a click goes: a market:// or web link; empty means the market page of pkgname. */
    public String getUrl() {
        return url;
    }

    public String getPkgname() {
        return pkgname;
    }

    /** Seconds on screen. */
    public int getDuration() {
        return duration;
    }
}
