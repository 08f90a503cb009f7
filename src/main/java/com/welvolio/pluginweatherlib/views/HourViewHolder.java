/*
 * Keeps one hourly row's hour text, temperature text and icon view so a recycled row needs no new
 * lookups.
 */
package com.welvolio.pluginweatherlib.views;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class HourViewHolder {

    public TextView hourText;
    public TextView tempText;
    public SimpleDraweeView iconView;

}
