/*
 * Closes SelectAppActivity when the toolbar's navigation icon is tapped, as wired in its onCreate.
 */
package com.brinedor.lock.screen.notice.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final SelectAppActivity activity;
    FinishClickListener(SelectAppActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
