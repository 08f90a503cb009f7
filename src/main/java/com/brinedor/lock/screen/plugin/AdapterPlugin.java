/*
 * Feeds a RecyclerView with one row per plugin, showing its background image, its name and an
 * apply button styled by whether the plugin is applied, plus an optional footer view at the end.
 * The item count, view type and binding all depend on the plugins list and footerView, so
 * setFooterView refreshes the whole list. A tap on a row's button reaches the PluginSelectListener
 * as the row's adapter position, which equals the plugin's index because the footer sits after
 * every plugin row.
 */
package com.brinedor.lock.screen.plugin;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import com.brinedor.lock.screen.R;
import com.welvolio.lockerboxlib.plugin.Plugin;

import java.util.List;

/**
 * Plugin列表Adapter
 */
public class AdapterPlugin extends RecyclerView.Adapter {

    // Plugin数据
    private List<Plugin> plugins;
    // Context
    private Context context;
    // Views
    private View footerView = null;
    // 点击回调对象
    PluginSelectListener clickListener;

    public AdapterPlugin(Context context, List<Plugin> plugins) {
        this.context = context;
        this.plugins = plugins;
    }

    /**
     * 设置回调
     *
     * @param listener : 回调接口对象
     */
    public void setClickListener(PluginSelectListener listener) {
        this.clickListener = listener;
    }

    /**
     * 创建ViewHolder
     *
     * @param parent   - 父ViewGroup容器
     * @param viewType - ViewHolder类型
     * @return ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any other type is the footer; the single footerView instance is wrapped in a holder
        // rather than inflated.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_plugin_item, parent, false);
            viewHolder = new PluginViewHolder(this, view);
        } else {
            viewHolder = new AdsViewHolder(this, footerView);
        }
        return viewHolder;
    }

    /**
     * 设置Item的内容
     *
     * @param holder   - ViewHolder
     * @param position - Item的位置
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder needs no binding, since its view is supplied whole.
        if (holder instanceof PluginViewHolder) {
            ((PluginViewHolder) holder).viewBackground.setImageURI(plugins.get(position).backgroundUri);
            ((PluginViewHolder) holder).tvTitle.setText(plugins.get(position).name);
            // Applied plugins get the "applying" label and the in-use background; both branches
            // set the text and the background, so a recycled holder never keeps the previous row's
            // look.
            if (plugins.get(position).applied) {
                ((PluginViewHolder) holder).btnApply.setText(context.getString(R.string.plugin_item_applying));
                ((PluginViewHolder) holder).btnApply.setBackgroundResource(R.drawable.plugin_item_button_using);
            } else {
                ((PluginViewHolder) holder).btnApply.setText(context.getString(R.string.plugin_item_apply));
                ((PluginViewHolder) holder).btnApply.setBackgroundResource(R.drawable.plugin_item_button);
            }
        }
    }

    /**
     * 返回Item的数量
     *
     * @return Item的数量
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty; for example, three plugins plus a footer give 4 rows.
        int dataItemCount = plugins == null ? 0 : plugins.size();
        int footerCount = footerView == null ? 0 : 1;
        return dataItemCount + footerCount;
    }

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    // 获取Item的View Type（Footer一般为广告）
    @Override
    public int getItemViewType(int position) {
        // The footer takes the position just after the last plugin: with three plugins, position 3
        // is the footer and positions 0 to 2 are items.
        return (footerView != null && position == plugins.size()) ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * 设置FooterView
     *
     * @param footerView : Footer的View
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // A full refresh is needed because adding or removing the footer changes both the row
        // count and the type of the last position.
        notifyDataSetChanged();
    }

    /**
     * 主界面PluginViewHolder
     */
    public class PluginViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.button_apply)
        protected Button btnApply;
        @BindView(R.id.tv_plugin_title)
        protected TextView tvTitle;
        @BindView(R.id.view_plugin_background)
        protected SimpleDraweeView viewBackground;

        /**
         * Gives the holder access to the adapter's current click listener at the time of a tap.
         */
        final AdapterPlugin adapter;

        public PluginViewHolder(AdapterPlugin adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }

        /**
         * 点击应用按钮
         */
        @OnClick(R.id.button_apply)
        protected void onClickButtonApply() {
            // NO_POSITION means the row is being removed or not yet laid out, so the tap is
            // ignored rather than reporting an invalid index.
            if (adapter.clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                adapter.clickListener.onPluginSelected(getAdapterPosition());
            }
        }
    }

    /**
     * 广告ViewHolder
     */
    public class AdsViewHolder extends RecyclerView.ViewHolder {

        final AdapterPlugin adapter;

        public AdsViewHolder(AdapterPlugin adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
        }
    }
}
