/*
 * Composite view that holds the grouped app list and its letter side bar. Construction inflates
 * the layout and groups Constants.appInfos with AppGrouper at once, so that list must be filled
 * before the view is built. It then wires SortBarListener for side-bar jumps and
 * SortScrollListener for highlighting visible letters. The package-visible fields listView,
 * sideBar, adapter and clickListener are shared with those helpers and with the adapters.
 */
package com.brinedor.lock.screen.quickstart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.utils.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ListSortAppsView extends LinearLayout implements View.OnKeyListener {
    ListView listView;
    SideBar sideBar;
    AppListAdapter adapter;
    
    OnAppSelectedListener clickListener;

    public void setClickViewLisener(OnAppSelectedListener clickViewLisener) {
        this.clickListener = clickViewLisener;
    }

    public ListSortAppsView(Context context) {
        // Both shorter constructors chain down to the three-argument one, which does the
        // inflation.
        this(context, null);
    }

    public ListSortAppsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListSortAppsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        View view = View.inflate(context, R.layout.foto_apps_sort_customize_application, this);
        listView = (ListView) view.findViewById(R.id.foto_apps_listview);
        sideBar = (SideBar) view.findViewById(R.id.foto_apps_slid);

        loadApps();
    }

    private void loadApps() {
        ArrayList<AppInfo> appsList = Constants.appInfos;

        // A null list still gets an empty adapter, so adapter is never null after construction.
        // The side bar is then left without letters, so it ignores touches.
        if (appsList != null) {
            HashMap<Character,ArrayList<AppInfo>> appsGroup=AppGrouper.groupByInitial(appsList);

            adapter = new AppListAdapter(this, appsGroup, getContext());
            listView.setAdapter(adapter);

            List<Character> chars = new ArrayList<Character>();
            for(Character c:appsGroup.keySet())
                chars.add(c);
            Collections.sort(chars);// 排序

            sideBar.setDisplayChar((Character[]) chars.toArray(new Character[chars.size()]));// 设置右侧字母表
        } else {
            HashMap<Character,ArrayList<AppInfo>> appsGroup= new HashMap<>();
            adapter = new AppListAdapter(this, appsGroup, getContext());
            listView.setAdapter(adapter);
        }

        // The letter listener is attached in both branches.
        sideBar.setOnTouchingLetterChangedListener(new SortBarListener(this));

        // Field initializers run right after super(...) returns, so scrollListener is already
        // built by the time inflateLayout reaches this line.
        listView.setOnScrollListener(scrollListener);
    }

    public AppListAdapter getAppListAdatper() {
        return adapter;
    }

    public AbsListView.OnScrollListener scrollListener= new SortScrollListener(this);

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Returning false leaves every key event unhandled.
        return false;

    }


}
