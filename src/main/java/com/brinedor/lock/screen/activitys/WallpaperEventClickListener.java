/*
 * On click, posts a LocalImageItem built from the stored wallpaper id and the activity's
 * composedPath to the default EventBus, for whichever subscribers are registered.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;

import com.brinedor.lock.screen.wallpaper.LocalImageItem;
import com.brinedor.lock.screen.wallpaper.utils.PreferenceKeys;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

class WallpaperEventClickListener implements View.OnClickListener {
  final ActivityWallpaperItem target;

  WallpaperEventClickListener(ActivityWallpaperItem target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    int wallpaperId = PreferencesUtils.getInt(target.getApplicationContext(),
        PreferenceKeys.WALLPAPER_ID_KEY, -1);

        // A missing preference (default -1), or any stored id of zero or less, falls back to 122.
        if (wallpaperId <= 0) {
          wallpaperId = 122;
        }

        // SaveWallpaperTask sets composedPath when it writes the file; this posts whatever value
        // the field holds at click time.
        EventBus.getDefault().post(new LocalImageItem(wallpaperId,target.composedPath));

      }
}
