/*
 * Reports an online theme download back to ThemeDetailsActivity. Start shows the progress dialog.
 * Success for a composable theme with compose info registers it with ThemeManager, relabels the
 * button, broadcasts ACTION_NOTICE_THEME_DOWNLOAD_SUCCESS with the theme id and opens the photo
 * selector. Failure only hides the dialog, and progress updates are ignored.
 */
package com.brinedor.lock.screen.theme.activity;

import android.content.Intent;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.pattern.ThemeInfo;
import com.brinedor.lock.screen.theme.ThemeDownloadListener;
import com.brinedor.lock.screen.theme.ThemeManager;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.LogUtils;

class ThemeDetailsDownloadListener implements ThemeDownloadListener {
    final ThemeDetailsActivity activity;
    ThemeDetailsDownloadListener(final ThemeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(ThemeInfo themeInfo) {
        this.activity.showProgress(this.activity.getResources().getString(R.string.download_please_later));
    }

    @Override
    public void onDownloadProgress(ThemeInfo themeInfo, float progress) {

    }

    @Override
    public void onDownloadSuccess(ThemeInfo themeInfo) {
        LogUtils.v(activity.logTag, activity.logTag + " downloadFinished");
        if (themeInfo != null) {
            if (themeInfo.themeType == 0 && themeInfo.getComposeInfo() != null) {
                LogUtils.v(activity.logTag, activity.logTag + " downloadFinished getComposeInfo is not  null");
                // Registering first means a later tap on the button finds the theme and goes
                // straight to the photo selector.
                ThemeManager.getInstance(this.activity.getApplicationContext()).addOrUpdateTheme(themeInfo, this.activity.getApplicationContext());
                activity.useItButton.setText(this.activity.getApplicationContext().getResources().getString(R.string.make));

                Intent successIntent = new Intent(com.brinedor.lock.screen.utils.Constants.ACTION_NOTICE_THEME_DOWNLOAD_SUCCESS);
                successIntent.putExtra(Constants.EXTRA_THEME_ID, themeInfo.themeId);
                this.activity.sendBroadcast(successIntent);

                // openPhotoSelector works from the activity's own themeInfo, not the one passed
                // here.
                this.activity.openPhotoSelector();

            }
        } else {
            LogUtils.v(activity.logTag, activity.logTag + " downloadFinished getComposeInfo is null");
        }
        // Reached on every success call, including null info or a non-composable theme, so the
        // dialog is hidden in all success cases.
        this.activity.hideProgress();
    }

    @Override
    public void onDownloadFailure(ThemeInfo themeInfo) {
        LogUtils.v(activity.logTag, activity.logTag + " downloadFailed");
        this.activity.hideProgress();
    }
}
