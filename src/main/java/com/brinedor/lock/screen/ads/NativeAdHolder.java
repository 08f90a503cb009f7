/*
 * Caches the views of one inflated native-ad page so getView can rebind a recycled view without
 * repeated lookups.
 */
package com.brinedor.lock.screen.ads;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class NativeAdHolder {

    public TextView title;
    public TextView description;
    public SimpleDraweeView cover;
    public Button actionButton;
    public LinearLayout adChoicesContainer;
}
