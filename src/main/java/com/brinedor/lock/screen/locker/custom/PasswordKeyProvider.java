package com.brinedor.lock.screen.locker.custom;

import android.content.Context;

import com.brinedor.lock.screen.LockerBoxApplication;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import java.util.UUID;

/**
 * Gives the key stored under a name, making a random one the first time it is asked for; the
 * number and pattern passwords are encrypted with it.
 */
public class PasswordKeyProvider {

    public static String get(String name) {
        Context context = LockerBoxApplication.getAppContext();
        String key = PreferencesUtils.getString(name, "", context);
        if (key.length() == 0) {
            key = UUID.randomUUID().toString();
            PreferencesUtils.putString(context, name, key);
        }
        return key;
    }
}
