/*
 * Handles the two buttons of the activation-success dialog and reaches ActivityMain through the
 * MainActivateClickListener that created it. Confirm closes the dialog, activates the locker from
 * that activity and shows a short success toast. The other button logs an analytics setting event
 * and opens the screen for removing the system lock.
 */
package com.brinedor.lock.screen.activitys;

import android.widget.Toast;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.activitys.views.DialogActivateSuccess.ActivateSuccessDialogClickListener;
import com.brinedor.lock.screen.locker.LockerService;
import com.brinedor.lock.screen.utils.FlurryUtils;
import com.brinedor.lock.screen.utils.SettingUtils;

class ActivateSuccessListener implements ActivateSuccessDialogClickListener {
    final MainActivateClickListener clickListener;

    ActivateSuccessListener(MainActivateClickListener mainActivateClickListener) {
        this.clickListener = mainActivateClickListener;
    }

    @Override
    public void onConfirm() {
        // activateSuccessDialog is set by MainActivateClickListener before it shows the dialog, so
        // it is non-null whenever this callback fires.
        this.clickListener.activity.activateSuccessDialog.dismiss();
        LockerService.activateLockerFromActivity(this.clickListener.activity);
        Toast.makeText(this.clickListener.activity.appContext, R.string.activate_lock_screen_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRemoveSystemLock() {
        FlurryUtils.logSetting("try to disable system locker");
        SettingUtils.startRemoveSystemLockActivity(this.clickListener.activity);
    }
}
