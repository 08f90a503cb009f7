/*
 * Grid adapter for one group of apps. Each cell is a BubbleView bound to the AppInfo at that
 * position. Taps go through AppItemClickHandler to the listener on the owning ListSortAppsView.
 */
package com.brinedor.lock.screen.quickstart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinedor.lock.screen.R;

import java.util.ArrayList;
import java.util.List;

class AppItemAdapter extends BaseAdapter {
    final ListSortAppsView sortView;
    List<AppInfo> apps;
    Context context;

    public AppItemAdapter(ListSortAppsView listSortAppsView, Context context, ArrayList items) {
        super();
        this.sortView = listSortAppsView;
        // The caller's list is stored as is rather than copied, so this adapter and the group map
        // share it.
        this.apps = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The recycled view argument is ignored, so every call inflates a new cell.
        view = View.inflate(context, R.layout.foto_apps_customize_application, null);
        BubbleView bubbleView = (BubbleView) view.findViewById(R.id.bubb);
        bubbleView.setClickViewLisener(new AppItemClickHandler(this));
        bubbleView.setModel(apps.get(position));

        return view;
    }
}
