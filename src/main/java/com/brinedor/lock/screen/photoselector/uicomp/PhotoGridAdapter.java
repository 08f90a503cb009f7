/*
 * Binds the selector's shared item list to square grid cells, one cell per item, with the item's
 * position as its id. Each bound cell observes its item, so later selection changes reach it
 * directly. getView also replays the item's current state, so a recycled cell never keeps the
 * previous item's marks.
 */
package com.brinedor.lock.screen.photoselector.uicomp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Shows the selector's photos as EncryptItemView cells, square, each observing its item.
 */
public class PhotoGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<? extends SelectableItem> items;
    private final int cellSize;

    public PhotoGridAdapter(Context context, List<? extends SelectableItem> items, int cellSize) {
        this.context = context;
        this.items = items;
        this.cellSize = cellSize;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SelectableItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EncryptItemView view = (EncryptItemView) convertView;
        if (view == null) {
            view = new EncryptItemView(context);
            view.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
        }
        SelectableItem item = getItem(position);
        // A recycled cell stops observing its old item before it follows the new one; otherwise
        // changes to the old item would repaint this cell.
        if (view.item != item) {
            if (view.item != null) {
                view.item.removeObserver(view);
            }
            view.item = item;
            item.addObserver(view);
        }
        view.prepare();
        if (item instanceof PhotoItem) {
            view.imageView.loadUri(((PhotoItem) item).getPhoto().getUri());
        }
        // Replays change codes 1 to 3 (selection, number, badge) so the cell shows the item's
        // current state.
        view.onChanged(1, null);
        view.onChanged(2, null);
        view.onChanged(3, null);
        return view;
    }
}
