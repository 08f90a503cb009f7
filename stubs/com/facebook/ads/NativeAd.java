// Stand-in for the Facebook Audience Network SDK (not served): a native ad. The stand-in
// NativeAdsManager never hands one out, so no ad is ever shown. Only the members the app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAd {

    /** An ad image and its url. */
    public static class Image {
        private final String url;

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    private final Context context;
    private final String placementId;
    private View registeredView;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    /** Remembers the view that would take the ad's clicks. */
    public void registerViewForInteraction(View view) {
        registeredView = view;
    }

    public void unregisterView() {
        registeredView = null;
    }
}
