/*
 * Handles pattern-password events for the password detail activity. A successful check finishes
 * the activity with an OK result. A new pattern is saved with the pattern type and style id; the
 * locker service is activated and a broadcast is sent before the activity closes with a fade.
 * Cancel backs out with a canceled result.
 */
package com.brinedor.lock.screen.locker.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.brinedor.lock.screen.LockerBoxApplication;
import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.LockerService;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

/**
 * 手势密码回调。
 */
class PatternPasswordHandler implements PatternListener {

    final PasswordDetailActivity activity;

    PatternPasswordHandler(PasswordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValidateResult(boolean isSuccess) {

        Log.v("PasswordDetailActivity", "PasswordDetailActivity  isValidateSuccess isSuccess:" + isSuccess);

        if (isSuccess) {
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
            this.activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
        } else {
            // A failed check only sets the canceled result; the activity stays open.
            this.activity.setResult(Activity.RESULT_CANCELED);
        }
    }

    @Override
    public void onPasswordSet(String pwd) {
        Context appContext = LockerBoxApplication.getAppContext();
        // Writes the pattern type before the pattern, which goes under the pattern key rather than
        // the PIN key.
        PreferencesUtils.putString(appContext, Constants.PWD_TYPE, Constants.PWD_TYPE_PATTERN);
        PreferencesUtils.putInt(appContext, Constants.CurrentPasswordMode, this.activity.styleId);
        PreferencesUtils.putString(appContext, Constants.TAG_PATTERN_PWD, pwd);

        Toast.makeText(this.activity.context, this.activity.getResources().getString(R.string.set_pattern_password_success), Toast.LENGTH_SHORT).show();

        Intent intent = new Intent();
        intent.setAction(Constants.ACTION_NOTICE_PASSWORD_STYLE_USE);
        // Unlike the number handler, this one also starts the locker from the activity before
        // broadcasting.
        LockerService.activateLockerFromActivity(this.activity);
        LockerBoxApplication.getAppContext().sendBroadcast(intent);

        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }

    @Override
    public void onCancel() {
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.onBackPressed();
    }

}
