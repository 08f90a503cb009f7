package com.brinedor.lock.screen.activitys.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brinedor.lock.screen.locker.pattern.ThemeInfo;
import com.brinedor.lock.screen.theme.ThemeManager;
import com.brinedor.lock.screen.utils.Constants;

/**
 * Handles the theme broadcasts registered in ThemeFragment.registerThemeReceiver(). Delete is
 * accepted but changes nothing. LOCKER_OPEN_KEY matches no branch.
 */
public class ThemeFragment$Receiver extends BroadcastReceiver {
    final ThemeFragment fragment;

    public ThemeFragment$Receiver(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Constants.ACTION_NOTICE_THEME_USE)) {
            this.fragment.adapter.e();
        } else if (intent.getAction().equals(Constants.ACTION_NOTICE_THEME_DOWNLOAD_SUCCESS)) {
            if (intent.hasExtra(Constants.EXTRA_THEME_ID)) {
                // The -1 default and the check for a value above 0 reject a missing or
                // non-positive id.
                int themeId = intent.getIntExtra(Constants.EXTRA_THEME_ID, -1);
                if (themeId > 0) {
                    ThemeInfo themeInfo = ThemeManager.getInstance(context).getThemeById(themeId);
                    if (themeInfo != null) {
                        // Replaces the first theme with the same id, refreshes the adapter, and
                        // returns, which skips the fallback below.
                        for (int i = 0; i < this.fragment.themes.size(); i++) {
                            if (this.fragment.themes.get(i).id == themeInfo.id) {
                                this.fragment.themes.set(i, themeInfo);
                                this.fragment.adapter.setThemes(this.fragment.themes);
                                return;
                            }
                        }
                    }
                }
                // Reached when the id is invalid, unknown to ThemeManager, or not present in
                // themes.
                this.fragment.adapter.e();
            }
        } else if (intent.getAction().equals(Constants.ACTION_NOTICE_THEME_DELETE)) {
        }
    }
}
