package com.brinedor.lock.screen.plugin;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 广告ViewHolder
 */
public class AdapterPlugin$AdsViewHolder extends RecyclerView.ViewHolder {

    final AdapterPlugin adapter;

    /**
     * Wraps the adapter's footerView as it is; no child views are bound.
     */
    public AdapterPlugin$AdsViewHolder(AdapterPlugin adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
