/*
 * Backs the grid of one wallpaper category and handles taps on it. getView shows a placeholder
 * drawable for an item with no URL and otherwise loads, through Glide, a preview a third of the
 * screen in size. onItemClick opens ActivityWallpaperItem with the tapped Wallpaper as a
 * parcelable extra; setData swaps the list.
 */
package com.brinedor.lock.screen.wallpaper.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.activitys.ActivityWallpaperItem;
import com.brinedor.lock.screen.utils.Constants;
import com.brinedor.lock.screen.wallpaper.CategoryClickListener;
import com.brinedor.lock.screen.wallpaper.model.Wallpaper;
import com.brinedor.lock.screen.wallpaper.utils.ImageUrlUtils;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Grid cells of one wallpaper category. A tap opens the wallpaper's page; the placeholder cells
 * (no URL) do nothing.
 */
public class WallpaperAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    /**
     * Not final because setData replaces it; null counts as an empty grid.
     */
    private List<Wallpaper> data;
    private final Context context;
    private final int category;
    private final CategoryClickListener callback;

    public WallpaperAdapter(List<Wallpaper> data, Context context, int category, CategoryClickListener callback) {
        this.data = data;
        this.context = context;
        this.category = category;
        this.callback = callback;
    }

    /**
     * Only swaps the reference; the caller calls notifyDataSetChanged for the grid to redraw.
     */
    public void setData(List<Wallpaper> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Wallpaper getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change meaning when the list is swapped.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the grid offers no recycled cell; otherwise the old cell is rebound
        // below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.wallpaper_grid_item, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.wallpaper_image);
        String url = getItem(position).getUrl();
        if (TextUtils.isEmpty(url)) {
            image.setImageResource(R.drawable.wallpaper_placeholder);
        } else {
            // ImageUrlUtils appends the size: on a 1080x1920 screen it adds w=360&h=640. The
            // placeholder shows while loading, and centerCrop fills the cell.
            Glide.with(context)
                    .load(ImageUrlUtils.buildPreviewUrl(url, ImageUrlUtils.getPreviewWidth(context), ImageUrlUtils.getPreviewHeight(context)))
                    .placeholder(R.drawable.wallpaper_placeholder)
                    .centerCrop()
                    .into(image);
        }
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid's footer shifts no positions (it comes after the items); anything past them is ignored.
        if (position < 0 || position >= getCount() || TextUtils.isEmpty(getItem(position).getUrl())) {
            return;
        }
        Intent intent = new Intent(context, ActivityWallpaperItem.class);
        // Wallpaper is Parcelable, so the whole item travels in the extra.
        intent.putExtra(Constants.CURRENTCHOOSEWALLPAPER, getItem(position));
        context.startActivity(intent);
    }
}
