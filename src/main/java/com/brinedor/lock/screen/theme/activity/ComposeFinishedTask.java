/*
 * Runs on the UI thread after ComposeBitmapTask has saved the wallpaper, and applies the result.
 * It reads the saved path from the fragment's placeholderText, records it in preferences,
 * announces it through EventBus and a broadcast, returns RESULT_OK with a SavePhoto extra and
 * finishes the activity. It then stores the compose style's theme id and type as current,
 * broadcasts the theme-use notice, starts the locker service, logs the theme and starts an async
 * blur of the saved wallpaper.
 */
package com.brinedor.lock.screen.theme.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.brinedor.lock.screen.LockerBoxApplication;
import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.LockerService;
import com.brinedor.lock.screen.locker.custom.AppConstants;
import com.brinedor.lock.screen.locker.custom.WallpaperBlur;
import com.brinedor.lock.screen.utils.Constants;
import com.brinedor.lock.screen.utils.FlurryUtils;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

class ComposeFinishedTask implements Runnable {
    final ComposeBitmapTask task;

    ComposeFinishedTask(final ComposeBitmapTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.fragment.activity.dismissProgress();
        // The flag and path are written before the EventBus post, so any subscriber that reads
        // them on the update sees the new path.
        PreferencesUtils.putBoolean(Constants.ComposedWallPaper,true, task.fragment.activity);
        PreferencesUtils.putString(this.task.fragment.activity, Constants.ComposedWallPaperPath, this.task.fragment.placeholderText);
        org.greenrobot.eventbus.EventBus.getDefault().post(Constants.MSG_WALLPAPER_UPDATED);

        Intent broadIntent = new Intent("AlbumsComposeFinished");
        broadIntent.putExtra("AlbumsComposeBitmap", this.task.fragment.placeholderText);
        LockerBoxApplication.getAppContext().sendBroadcast(broadIntent);

        Intent returnIntent = new Intent();
        returnIntent.putExtra("SavePhoto", true);
        this.task.fragment.activity.setResult(Activity.RESULT_OK, returnIntent);
        // finish() only schedules teardown, so the steps below still run with the activity as
        // their context.
        this.task.fragment.activity.finish();

        PreferencesUtils.putInt(this.task.fragment.activity, AppConstants.CURRENT_THEME_ID, this.task.fragment.composeStyle.themeId);
        PreferencesUtils.putInt(this.task.fragment.activity, AppConstants.CURRENT_THEME_TYPE, this.task.fragment.composeStyle.themeType);
        Intent noticeThemeUse = new Intent(AppConstants.NOTICE_THEME_USE);
        LockerBoxApplication.getAppContext().sendBroadcast(noticeThemeUse);
        LockerService.startLockerService(this.task.fragment.activity);

        // The toast needs the fragment's resources, so it is shown only while the fragment is
        // still added.
        if (this.task.fragment.isAdded()) {
            Toast success = Toast.makeText(LockerBoxApplication.getAppContext(), this.task.fragment.getResources().getString(R.string.successful_application_theme), Toast.LENGTH_SHORT);
            success.show();
        }

        FlurryUtils.logTheme(this.task.fragment.composeStyle.themeId);
        WallpaperBlur.blurWallpaperAsync(this.task.fragment.placeholderText, 28, null);
    }
}
