/*
 * Caches the title, description, cover and button views of one self-ad page for reuse by getView.
 */
package com.brinedor.lock.screen.ads;

import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class SelfAdHolder {

    public TextView title;
    public TextView description;
    public SimpleDraweeView cover;
    public Button actionButton;
}
