package com.brinedor.lock.screen.activitys;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.quickstart.AppInfo;
import com.brinedor.lock.screen.quickstart.BubbleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the currently picked quick-start apps, copied out of the given list. Tapping a tile
 * toggles the app off again (QuickStartAppSelectListener).
 */
class AppGridAdapter extends BaseAdapter {
    Context context;
    /**
     * Holds its own copy of the selected entries, so later changes to the source list show only
     * after setAppInfos.
     */
    List<AppInfo> apps = new ArrayList<>();
    final QuickStartSelectAppActivity activity;

    AppGridAdapter(QuickStartSelectAppActivity activity, Context context, ArrayList<AppInfo> apps) {
        this.activity = activity;
        this.context = context;
        setAppInfos(apps);
    }

    /**
     * A null list keeps the current items but still notifies the grid.
     */
    public void setAppInfos(List<AppInfo> apps) {
        if (apps != null) {
            this.apps.clear();
            for (int i = 0; i < apps.size(); i++) {
                if (apps.get(i).isSelected()) {
                    this.apps.add(apps.get(i));
                }
            }
        }
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View con = View.inflate(context, R.layout.foto_apps_customize_application, null);
        BubbleView bubb = (BubbleView) con.findViewById(R.id.bubb);
        bubb.setClickViewLisener(new QuickStartAppSelectListener(this));
        bubb.setModel(apps.get(position));
        return con;
    }
}
