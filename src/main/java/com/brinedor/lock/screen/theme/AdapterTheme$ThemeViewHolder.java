package com.brinedor.lock.screen.theme;

import android.support.v7.widget.em;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinedor.lock.screen.R;

/**
 * Holds a theme thumbnail and its in-use badge; tapping the thumbnail reports that theme to the
 * adapter's listener.
 */
public class AdapterTheme$ThemeViewHolder extends em {
    @BindView(R.id.img_thumb)
    protected SimpleDraweeView imgThumb;
    @BindView(R.id.img_use)
    protected ImageView imguse;
    
    final AdapterTheme adapter;
    
    public AdapterTheme$ThemeViewHolder(AdapterTheme adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.img_thumb)
    protected void onClickTheme() {
        // setThemes can swap in a shorter list, so the index is checked before get.
        if (adapter.listener != null && e() < adapter.themes.size()) {
            adapter.listener.onThemeSelected(adapter.themes.get(e()));
        }
    }
}
