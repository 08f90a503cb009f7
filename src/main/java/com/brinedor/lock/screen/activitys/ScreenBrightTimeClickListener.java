/*
 * Debounced click handler for the screen-brightness time row that passes each accepted click to
 * onClicScreenBrightTime.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScreenBrightTimeClickListener extends DebouncingOnClickListener {
    final ActivityNotificationSetting activity;
    final ActivityNotificationSetting_ViewBinding binding;

    ScreenBrightTimeClickListener(ActivityNotificationSetting_ViewBinding activityNotificationSetting_ViewBinding, ActivityNotificationSetting activityNotificationSetting) {
        this.binding = activityNotificationSetting_ViewBinding;
        this.activity = activityNotificationSetting;
    }

    @Override
    public void doClick(View view) {
        // doClick is Butter Knife's debounced entry point, so a quick second tap does not trigger
        // this call again; the binding is not read.
        this.activity.onClicScreenBrightTime();
    }
}
