/*
 * Runnable that prepares the quick-start app picker: it loads the app infos, then sets up the
 * count views, sort pane and grid adapter in that order.
 */
package com.brinedor.lock.screen.activitys;

import android.content.Intent;

import com.brinedor.lock.screen.utils.Constants;
import com.brinedor.lock.screen.utils.FrabricUtils;

class QuickStartLoadAppsRunnable implements Runnable {
    final QuickStartSelectAppActivity activity;

    QuickStartLoadAppsRunnable(QuickStartSelectAppActivity quickStartSelectAppActivity) {
        this.activity = quickStartSelectAppActivity;
    }

    @Override
    public void run() {
        this.activity.loadAppInfos();
        this.activity.setupCountViews();
        this.activity.setupSortPane();
        this.activity.setupGridAdapter();
        // The LoadAppPackageComplete broadcast goes out only after all four setup calls have
        // returned.
        Intent i = new Intent();
        i.setAction(Constants.LoadAppPackageComplete);
        this.activity.sendBroadcast(i);
        try {
            Intent intent = this.activity.getIntent();
            if (intent != null) {
                // returnToLocker becomes true only when the launching intent carries
                // isFromBox=true; without the extra it is false, and with a null intent it keeps
                // its prior value.
                this.activity.returnToLocker = intent.getBooleanExtra("isFromBox", false);
            }
        } catch (Exception e) {
            // A failure reading the intent is printed and reported through FrabricUtils; the setup
            // above has already run.
            e.printStackTrace();
            FrabricUtils.logException(e);
        }
    }
}
