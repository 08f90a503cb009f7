/*
 * Feeds a ViewPager one page per wallpaper category, with the tags read in order from resources.
 * Each category's view is made once and cached by tag, so a page swiped away and back reuses its
 * view and loaded items. setCurrentCategory looks up that cached view to have it load when
 * selected.
 */
package com.brinedor.lock.screen.wallpaper.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.wallpaper.CategoryClickListener;
import com.brinedor.lock.screen.wallpaper.WallPaperSpecCategoryView;

/** One page per wallpaper category (R.array.categoryTags), each a WallPaperSpecCategoryView. */
public class WallPaperDetailAdapter extends PagerAdapter {

    private final Context context;
    private final CategoryClickListener callback;
    private final int[] categoryTags;
    /**
     * Keyed by category tag, not page position; nothing removes entries, so views live as long as
     * the adapter.
     */
    private final SparseArray<WallPaperSpecCategoryView> views = new SparseArray<WallPaperSpecCategoryView>();

    public WallPaperDetailAdapter(Context context, CategoryClickListener callback) {
        this.context = context;
        this.callback = callback;
        this.categoryTags = context.getResources().getIntArray(R.array.categoryTags);
    }

    /** The selected category loads its first page if it has none yet. */
    public void setCurrentCategory(int category) {
        // Null when the page was never instantiated, in which case nothing is done.
        WallPaperSpecCategoryView view = views.get(category);
        if (view != null) {
            view.reloadIfEmpty();
        }
    }

    @Override
    public int getCount() {
        return categoryTags.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its view itself, so instantiateItem's return value is compared by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int category = categoryTags[position];
        // Example: with tags {5, 8}, position 1 gives tag 8 and looks up views.get(8).
        WallPaperSpecCategoryView view = views.get(category);
        if (view == null) {
            view = new WallPaperSpecCategoryView(context, category, callback);
            views.put(category, view);
        }
        // destroyItem only detaches a view, so a cached view is attached again here instead of
        // being rebuilt.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in the cache and keeps its state for when the page returns.
        container.removeView((View) object);
    }
}
