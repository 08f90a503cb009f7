package com.brinedor.lock.screen.locker.custom;

import android.view.View;
import android.widget.AdapterView;

import com.brinedor.lock.screen.R;

/**
 * Records the tapped style in the activity, then marks the tapped row's border directly. Finally
 * it stores the position in the style adapter.
 */
class ThemeItemClickListener implements AdapterView.OnItemClickListener {
    final CustomPasswordActivity activity;

    ThemeItemClickListener(CustomPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        int selectPosition = position;
        this.activity.selectMaterial(position);
        this.activity.clearSelection();
        View bg = view.findViewById(R.id.bg_selected);
        if (bg != null) {
            bg.setBackgroundResource(R.drawable.bg_red_boder);
        }
        this.activity.styleAdapter.setSelectedIndex(selectPosition);
    }
}
