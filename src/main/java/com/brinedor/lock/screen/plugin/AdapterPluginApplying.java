/*
 * Shows a fixed set of four plugin slots for the applied plugins. A filled slot displays the
 * plugin's icon; an empty slot shows a fixed resource image, a different title color and a hidden
 * close button. Dragging reorders slots through onItemMove, which swaps the plugins in
 * PlugInManager and then tells the RecyclerView about the move. Tapping a slot's close icon
 * reports its position to the PluginApplyListener.
 */
package com.brinedor.lock.screen.plugin;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.plugin.recycleviewhelper.ItemMoveListener;
import com.welvolio.lockerboxlib.plugin.Plugin;

import java.util.List;

/**
 * 应用中的Plugin列表Adapter
 */
public class AdapterPluginApplying extends RecyclerView.Adapter implements ItemMoveListener {

  // Context
  Context context;
  // Plugin数据
  private List<Plugin> plugins;
  // 点击回调对象
  PluginApplyListener removeListener;

  public AdapterPluginApplying(Context context, List<Plugin> plugins){
    this.context = context;
    this.plugins = plugins;
  }

  /**
   * 创建ViewHolder
   *
   * @param parent - 父ViewGroup容器
   * @param viewType - ViewHolder类型
   * @return ViewHolder
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.view_plugin_applying_item, parent, false);
    RecyclerView.ViewHolder viewHolder = new PluginApplyingViewHolder(this, view);
    return viewHolder;
  }

  /**
   * 设置Item的内容
   *
   * @param holder - ViewHolder
   * @param position - Item的位置
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Every slot is titled with the page string followed by its 1-based number, so position 0
    // reads as page 1.
    if (holder instanceof PluginApplyingViewHolder) {
      // Slots past the end of the list, or every slot when the list is null, are drawn as empty;
      // with two plugins, positions 2 and 3 are empty.
      if (plugins != null && plugins.size() > position) {
        ((PluginApplyingViewHolder) holder).draweeViewIcon.setImageURI(plugins.get(position).iconUri);
        ((PluginApplyingViewHolder) holder).tvTitle.setTextColor(ContextCompat.getColor(context, R.color.plugin_applying_text));
      } else {
        ((PluginApplyingViewHolder) holder).draweeViewIcon.setImageURI(Uri.parse("res:///2130837782"));
        ((PluginApplyingViewHolder) holder).tvTitle.setTextColor(ContextCompat.getColor(context, R.color.plugin_none_text));
        ((PluginApplyingViewHolder) holder).imgClose.setVisibility(View.GONE);
      }
      ((PluginApplyingViewHolder) holder).tvTitle.setText(context.getString(R.string.plugin_item_title_page) + (position + 1));
    }
  }

  /**
   * 返回Item的数量
   *
   * @return Item的数量
   */
  @Override
  public int getItemCount() {
    // The slot count stays at four however many plugins exist.
    return 4;
  }

  // ItemMoveListener - onItemMove()
  @Override
  public boolean onItemMove(int fromPosition, int toPosition) {
    // The swap is made in PlugInManager before the notification, so the stored order already
    // matches when the rows move; returning true tells the caller that the move was accepted.
    PlugInManager.getInstance().swapPlugins(fromPosition, toPosition, this.context);
    notifyItemMoved(fromPosition, toPosition);
    return true;
  }

  // ItemMoveListener - onItemRemove()
  @Override
  public void onItemRemove(int position) {

  }

  /**
   * 设置回调
   *
   * @param listener : 回调接口对象
   */
  public void setRemoveListener(PluginApplyListener listener) {
    this.removeListener = listener;
  }

  /**
   * 应用中Plugin的ViewHolder
   */
  public class PluginApplyingViewHolder extends RecyclerView.ViewHolder {

      @BindView(R.id.simple_view_plugin_icon)
      protected SimpleDraweeView draweeViewIcon;
      @BindView(R.id.img_close)
      protected ImageView imgClose;
      @BindView(R.id.tv_plugin_title)
      protected TextView tvTitle;

      final AdapterPluginApplying adapter;
      boolean isDragging = false;

      public PluginApplyingViewHolder(AdapterPluginApplying adapter, View itemView) {
          super(itemView);
          this.adapter = adapter;
          // A long press on a slot is handled by PluginLongClickListener, which receives both this
          // holder and the adapter.
          itemView.setOnLongClickListener(new PluginLongClickListener(this, adapter));
          ButterKnife.bind(this, itemView);
      }

      @OnClick(R.id.img_close)
      protected void onClickRemovePlugin() {
          if (adapter.removeListener != null) {
              // getAdapterPosition reflects moves reported through onItemMove, so the position
              // passed on is the slot's current one, not its position at bind time.
              adapter.removeListener.onPluginApplied(getAdapterPosition());
          }
      }
  }
}
