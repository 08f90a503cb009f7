/*
 * Callback that receives the ObservableScrollView that scrolled, plus its new and old left and top
 * values.
 */
package com.welvolio.pluginweatherlib.views;

public interface OnScrollChangedListener {
    public void onScrollChanged(ObservableScrollView who, int l, int t, int oldl, int oldt);
}
