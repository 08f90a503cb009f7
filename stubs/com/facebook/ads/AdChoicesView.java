// Stand-in for the Facebook Audience Network SDK (not served): the "AdChoices" badge shown
// on a native ad. Empty here, as the stand-in never has an ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdChoicesView extends LinearLayout {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
