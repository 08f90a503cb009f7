/*
 * Collapses the selected-apps panel when the dimming mask around it is tapped, acting the same as
 * a tap on the panel's count bar. Taps during an animation are ignored.
 */
package com.brinedor.lock.screen.notice.activity;

import android.view.View;

class MaskClickListener implements View.OnClickListener {

    final SelectAppActivity activity;

    MaskClickListener(SelectAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.animating) {
            activity.sortAppsCustomizeView.getAppListAdatper().notifyDataSetChanged();
            activity.hideSelectedPanel();
        }
    }
}
