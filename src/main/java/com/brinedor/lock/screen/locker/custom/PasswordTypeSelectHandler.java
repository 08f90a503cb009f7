/*
 * Handles the password type choice on the set-password screen. Pattern and number each open the
 * password detail screen with their own type code. The third choice clears the stored password
 * type, sets mode 0 and refreshes the screen.
 */
package com.brinedor.lock.screen.locker.custom;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.custom.switchbutton.SwitchButton;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

class PasswordTypeSelectHandler implements PasswordTypeSelectListener {

    final SetPasswordActivity activity;

    PasswordTypeSelectHandler(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternSelected() {
        // Pattern passes type 2 and number passes type 1; the other arguments are the same for
        // both.
        PasswordDetailActivity.start(this.activity, 2, false, 101);
    }

    @Override
    public void onNumberSelected() {
        PasswordDetailActivity.start(this.activity, 1, false, 101);
    }

    @Override
    public void onFingerprintSelected() {
        // 确认是否开启过指纹开关。
        boolean fingerpintUnlockShown = PreferencesUtils.getBoolean("ClickFingerprintUnlock", false, activity.getBaseContext());
        // The switch view is looked up on each call and stored on the activity; it is switched off
        // only if the fingerprint option was clicked before.
        this.activity.fingerprintSwitch = (SwitchButton) activity.findViewById(R.id.fingerprint_switch_view);
        if (fingerpintUnlockShown) {
            if (this.activity.fingerprintSwitch != null) {
                this.activity.fingerprintSwitch.setSwitchState(false);
            }
        }

        PreferencesUtils.putString(this.activity.getBaseContext(), Constants.PWD_TYPE, Constants.PWD_TYPE_NONE);
        PreferencesUtils.putInt(this.activity.getBaseContext(), Constants.CurrentPasswordMode, 0);
        this.activity.refreshPasswordState();
    }

}
