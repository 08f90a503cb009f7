package com.brinedor.lock.screen.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/** Opens system settings screens. */
public class SettingUtils {

    /** Opens the security settings, where the user turns the system lock screen off. */
    public static void startRemoveSystemLockActivity(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        activity.startActivity(intent);
    }
}
