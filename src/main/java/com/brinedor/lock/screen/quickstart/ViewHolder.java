/*
 * Caches one AppListAdapter row's header label, recent icon and app grid, and is stored as that
 * row's tag.
 */
package com.brinedor.lock.screen.quickstart;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView label;
    NoScrollGridview grid;
    ImageView icon;//用于显示最近启动图标
}
