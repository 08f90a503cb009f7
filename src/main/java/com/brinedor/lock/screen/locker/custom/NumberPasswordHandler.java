/*
 * Handles number-password events for the password detail activity. A verification result either
 * finishes the activity with a fade or sets a canceled result. A newly set PIN is saved to
 * preferences with its password type and style id, then announced by a toast, a broadcast and an
 * EventBus message before the activity closes. Cancel sets a canceled result and goes back.
 */
package com.brinedor.lock.screen.locker.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.brinedor.lock.screen.LockerBoxApplication;
import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 数字密码回调。
 */
class NumberPasswordHandler implements LockNumberListener {

    final PasswordDetailActivity activity;

    NumberPasswordHandler(PasswordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerified(boolean isSuccess) {

        Log.v("PasswordDetailActivity", "PasswordDetailActivity  isValidateSuccess isSuccess:" + isSuccess);

        if (isSuccess) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
        } else {
            // A failed check only sets the canceled result and plays the fade; the activity is not
            // finished, so it stays open.
            activity.setResult(Activity.RESULT_CANCELED);
            activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
        }

    }

    @Override
    public void onPasswordSet(String pwd) {
        Context appContext = LockerBoxApplication.getAppContext();

        // 设置密码类型。
        if (this.activity.usingDefaultStyle) {
            // The default style records the theme type and any other style records the custom
            // type; the same flag picks the EventBus message posted below.
            PreferencesUtils.putString(appContext, Constants.PWD_TYPE, Constants.PWD_TYPE_THEME);

        } else {
            PreferencesUtils.putString(appContext, Constants.PWD_TYPE, Constants.PWD_TYPE_CUSTOM);
        }

        // Stores the chosen style id as the current password mode, next to the PIN itself.
        PreferencesUtils.putInt(appContext, Constants.CurrentPasswordMode, this.activity.styleId);
        PreferencesUtils.putString(appContext, Constants.TAG_PIN_PWD, pwd);

        Toast.makeText(this.activity.context, this.activity.getResources().getString(R.string.set_number_password_success), Toast.LENGTH_SHORT).show();

        this.activity.setResult(Activity.RESULT_OK);

        Intent intent = new Intent();
        intent.setAction(Constants.ACTION_NOTICE_PASSWORD_STYLE_USE);
        appContext.sendBroadcast(intent);

        // Subscribers learn from the posted constant whether the theme or the custom password was
        // updated.
        EventBus.getDefault().post(this.activity.usingDefaultStyle ? Constants.MSG_PWD_THEME_UPDATED : Constants.MSG_PWD_CUSTOM_UPDATED);

        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);

    }

    @Override
    public void onTextChanged(String text) {

    }

    @Override
    public void onCancel() {
        // Cancel goes through onBackPressed after the canceled result is set, so the activity's
        // own back handling still runs.
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.onBackPressed();
    }
}
