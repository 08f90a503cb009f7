/*
 * Outer list adapter with one row per index character. The constructor sorts the group map's keys.
 * Each row shows its key, or a recent icon, above a NoScrollGridview that an AppItemAdapter fills
 * with that key's apps. Row positions map to keys through the sorted keys list, which
 * getPositionForChar and getCharAt use for side-bar jumps and highlighting.
 */
package com.brinedor.lock.screen.quickstart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.lock.screen.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class AppListAdapter extends BaseAdapter {
    final ListSortAppsView sortView;
    /**
     * 应用分组
     */
    private HashMap groups;
    private Context context;
    private List<Character> keys;

    /**
     * @param groups  所有app数据
     */
    public AppListAdapter(ListSortAppsView listSortAppsView, HashMap groups, Context context) {
        super();
        this.sortView = listSortAppsView;
        this.groups = groups;
        this.context = context;
        keys = new ArrayList<Character>();

        // The keys are copied and sorted, so rows run in ascending character code, e.g. '#' (35)
        // before '?' (63) before 'A'.
        for (Object key : this.groups.keySet()) {
            keys.add((Character) key);
        }

        // 排序
        Collections.sort(keys);
    }

    /**
     * Builds a new adapter from appGroup and installs it on the list view. sortView.adapter, which
     * SortBarListener and SortScrollListener read, then points at the new instance.
     */
    public synchronized void updateData(HashMap appGroup) {//更新数据，会重建一次adapter

        this.sortView.adapter = new AppListAdapter(this.sortView, appGroup, sortView.getContext());
        this.sortView.listView.setAdapter(this.sortView.adapter);

        List chars = new ArrayList<Character>();
        for (Object c : appGroup.keySet()) {
            chars.add((Character)c);
        }

        Collections.sort(chars);//排序
        // The side bar gets the sorted keys, so its letters appear in the same order as the new
        // adapter's rows.
        this.sortView.sideBar.setDisplayChar((Character[]) chars.toArray(new Character[chars.size()]));//设置右侧字母表

        this.groups = appGroup;
        List<Character> chars2 = new ArrayList<Character>();
        for (Object c : groups.keySet()) {
            chars2.add((Character) c);
        }

        // 排序
        Collections.sort(chars2);

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(keys.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A holder is created only for a newly inflated row; recycled rows reuse the holder stored
        // in their tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.foto_apps_listview_item, null);
            ViewHolder holder = new ViewHolder();
            holder.grid = (NoScrollGridview) convertView.findViewById(R.id.foto_apps_gridview);
            holder.label = (TextView) convertView.findViewById(R.id.foto_index_label_text);
            holder.icon = (ImageView) convertView.findViewById(R.id.foto_index_label_image);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        // The key with value 37 is the row the existing comment marks as recent apps. It hides the
        // text label and shows the large recent icon, while every other key shows its character.
        if (keys.get(position) == 37) {//最近应用，特殊处理
            holder.label.setVisibility(View.GONE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(R.drawable.foto_index_recently_large);
        } else {
            holder.label.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.GONE);
            holder.label.setText("" + String.valueOf(keys.get(position)));
        }

        ArrayList<AppInfo> items = (ArrayList<AppInfo>) getItem(position);

        // A new grid adapter is set on every bind, so a recycled row's grid always shows the apps
        // of its current key.
        if (items != null) {
            AppItemAdapter adapter = new AppItemAdapter(this.sortView, context, items);
            holder.grid.setAdapter(adapter);
        }

        return convertView;
    }

    /**
     * Returns the row index of c in the sorted keys, or -1 when no group has that key; e.g. keys
     * [#, A, W] give 'W' → 2.
     */
    public int getPositionForChar(char c) {
        int position = -1;

        if (keys.contains(c))
            position = keys.indexOf(c);

        return position;
    }

    /**
     * 获取序号为position对应的字母
     * @param position
     * @return
     */
    public Character getCharAt(int position) {
        Character c = null;

        // Positions outside 0 to getCount()-1 give null instead of throwing an
        // IndexOutOfBoundsException.
        if (position >= 0 && position < getCount()
                && this.keys != null) {
            c = this.keys.get(position);
        }
        return c;
    }
}
