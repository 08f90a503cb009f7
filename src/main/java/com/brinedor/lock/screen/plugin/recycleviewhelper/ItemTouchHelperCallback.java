/*
 * Drives drag reordering of plugin items through ItemTouchHelper and reports the changes to an
 * ItemMoveListener. A long press starts a drag in four directions in a grid, or left and right
 * otherwise. Swiping is enabled but given no directions. onMove forwards a move only when both
 * items are applied plugins, and onSelectedChanged posts MSG_PLUGIN_MOVED on the EventBus as a
 * drag ends. DraggableItem holders are told when they are picked up and when they are released.
 */
package com.brinedor.lock.screen.plugin.recycleviewhelper;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.brinedor.lock.screen.plugin.PlugInManager;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private String tag = "ItemTouchHelperCallback";

    private Context context;

    final private ItemMoveListener listener;

    /**
     * Flips on every onSelectedChanged call; true means the previous call started a drag, so the
     * next call ends it.
     */
    private boolean selectionToggled = false;


    public ItemTouchHelperCallback(ItemMoveListener listener, Context context) {

        this.listener = listener;
        this.context = context;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }


    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags;

        // A grid can move items to rows above and below, so it also allows UP and DOWN; a single
        // row only needs LEFT and RIGHT.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager ) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            LogUtils.v(tag, " GridLayoutManager dragFlags = " + dragFlags);
        } else {
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            LogUtils.v(tag, "dragFlags = " + dragFlags);
        }



        // Zero swipe flags allow no swipe direction, so items can only be dragged.
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

        // Items of different view types are never swapped.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        //判断item是插件还是未添加的空白占位，非插件，不能交换位置
        if ( source.getAdapterPosition() >= PlugInManager.getInstance().getAppliedPlugins(context).size()
                || target.getAdapterPosition() >= PlugInManager.getInstance().getAppliedPlugins(context).size()) {
            // Returning true for a placeholder only tells ItemTouchHelper the move was handled.
            // The listener is not called, so nothing is reordered.
            return true;
        }

        // Notify the listener of the move
        listener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onItemRemove(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state tells a DraggableItem holder it was picked up. The idle call that
        // follows a release carries a null holder, so it skips this block.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof DraggableItem) {
                DraggableItem itemViewHolder = (DraggableItem) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }

        LogUtils.v(tag, "onSelectedChanged");

        // Every second call ends a drag: notify that the plugins were moved
        if (selectionToggled) {
            EventBus.getDefault().post(Constants.MSG_PLUGIN_MOVED);
        }

        selectionToggled = !selectionToggled;

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        LogUtils.v(tag, "get actionState = " + actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha fades with horizontal distance: a dX of half the item width gives 0.5, and a
            // full width gives 0.
            float alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationY(dY);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Restores the alpha that a swipe may have lowered, because a recycled view would
        // otherwise keep it.
        viewHolder.itemView.setAlpha(1.0F);
        if (viewHolder instanceof DraggableItem) {
            DraggableItem itemViewHolder = (DraggableItem) viewHolder;
            itemViewHolder.onItemCleared();
        }
    }
}
