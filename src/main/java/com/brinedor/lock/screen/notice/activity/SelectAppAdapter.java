/*
 * Feeds the activity's grid with only the apps whose selected flag is set, filtered from a list
 * passed in, here always Constants.appInfos. The constructor and updateApps copy the matching
 * references into the adapter's own list. Later flag changes therefore show only after updateApps
 * rebuilds it. Each cell is a BubbleView whose click goes through BubbleClickListener back to the
 * activity.
 */
package com.brinedor.lock.screen.notice.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.quickstart.AppInfo;
import com.brinedor.lock.screen.quickstart.BubbleView;

import java.util.ArrayList;
import java.util.List;

class SelectAppAdapter extends BaseAdapter {
    Context context;
    List<AppInfo> apps = new ArrayList<>();
    final SelectAppActivity activity;

    /**
     * context is kept for inflating cells in getView; BubbleClickListener uses the activity
     * reference to toggle an app and refresh the grid.
     */
    public SelectAppAdapter(SelectAppActivity activity, Context context, ArrayList<AppInfo> apps){
        this.activity = activity;
        this.apps.clear();
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i).isSelected()) {
                this.apps.add(apps.get(i));
            }
        }
        this.context = context;
    }

    public void updateApps(List<AppInfo> apps) {
        // A null list keeps the current entries but still notifies the grid.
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

        // Each call inflates a new cell and gives it a fresh BubbleClickListener and the app at
        // this position.
        View con = View.inflate(context, R.layout.foto_apps_customize_application, null);
        BubbleView bubb = (BubbleView) con.findViewById(R.id.bubb);


        bubb.setClickViewLisener(new BubbleClickListener(this));
        bubb.setModel(apps.get(position));

        return con;
    }
}
