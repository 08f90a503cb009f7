package com.brinedor.fbselfadslib.selfads;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * A PagerAdapter that builds pages like a ListAdapter: getView gets a page view of the same type
 * that was taken off the pager earlier (or null) to fill again. notifyDataSetChanged rebinds every
 * page.
 */
public abstract class AdsPagerAdapter extends PagerAdapter {

    protected final Context context;

    /** Views taken off the pager, by view type, waiting to be reused. */
    private final SparseArray<LinkedList<View>> scrapViews = new SparseArray<>();
    /** The view type each page view on the pager was built for. */
    private final Map<View, Integer> viewTypes = new IdentityHashMap<>();

    public AdsPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * The page view for position; convertView is a reused view of the same type, or null.
     */
    public abstract View getView(int position, View convertView, ViewGroup container);

    public int getViewTypeCount() {
        return 1;
    }

    /**
     * The view type of the position, from 0 to getViewTypeCount() - 1.
     */
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * How long the page stays on screen when auto-scrolling, in milliseconds; 0 means the
     * pager's own interval.
     */
    public long getDuration(int position) {
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int type = getItemViewType(position);
        LinkedList<View> scrap = scrapViews.get(type);
        View convertView = scrap == null || scrap.isEmpty() ? null : scrap.removeFirst();
        View view = getView(position, convertView, container);
        viewTypes.put(view, type);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        Integer type = viewTypes.remove(view);
        if (type != null) {
            LinkedList<View> scrap = scrapViews.get(type);
            if (scrap == null) {
                scrap = new LinkedList<>();
                scrapViews.put(type, scrap);
            }
            scrap.add(view);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
