package com.brinedor.lock.screen.plugin;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinedor.lock.screen.R;

/**
 * 应用中Plugin的ViewHolder
 */
public class AdapterPluginApplying$PluginApplyingViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.simple_view_plugin_icon)
    protected SimpleDraweeView draweeViewIcon;
    @BindView(R.id.img_close)
    protected ImageView imgClose;
    @BindView(R.id.tv_plugin_title)
    protected TextView tvTitle;

    final AdapterPluginApplying adapter;
    boolean isDragging = false;

    public AdapterPluginApplying$PluginApplyingViewHolder(AdapterPluginApplying adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The long-click listener covers the whole row, while the close button gets its own click
        // handler through binding.
        itemView.setOnLongClickListener(new PluginLongClickListener(this, adapter));
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.img_close)
    protected void onClickRemovePlugin() {
        // With no listener set, tapping close does nothing.
        if (adapter.removeListener != null) {
            adapter.removeListener.onPluginApplied(e());
        }
    }
}
