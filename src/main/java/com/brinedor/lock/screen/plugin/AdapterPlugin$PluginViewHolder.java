package com.brinedor.lock.screen.plugin;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinedor.lock.screen.R;

/**
 * 主界面PluginViewHolder
 */
public class AdapterPlugin$PluginViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.button_apply)
    protected Button btnApply;
    @BindView(R.id.tv_plugin_title)
    protected TextView tvTitle;
    @BindView(R.id.view_plugin_background)
    protected SimpleDraweeView viewBackground;

    final AdapterPlugin adapter;

    public AdapterPlugin$PluginViewHolder(AdapterPlugin adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Fills btnApply, tvTitle and viewBackground from itemView. Each view must exist in the
        // layout, or binding throws.
        ButterKnife.bind(this, itemView);
    }

    /**
     * 点击应用按钮
     */
    @OnClick(R.id.button_apply)
    protected void onClickButtonApply() {
        // With no listener set, tapping Apply does nothing.
        if (adapter.clickListener != null) {
            adapter.clickListener.onPluginSelected(e());
        }
    }
}
