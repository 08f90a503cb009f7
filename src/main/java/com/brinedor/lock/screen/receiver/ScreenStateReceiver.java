package com.brinedor.lock.screen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brinedor.lock.screen.locker.LockerService;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

/**
 * Turns screen broadcasts into LockerService commands: screen off locks, screen on is passed on,
 * and closing the system dialogs (home, recents) shows the locker again while it is locking.
 * Registered by LockerService.onCreate.
 */
public class ScreenStateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			LockerService.startServiceWithAction(context, Constants.ACTION_SCREEN_OFF, true);
		} else if (Intent.ACTION_SCREEN_ON.equals(action)) {
			LockerService.startServiceWithAction(context, Constants.ACTION_SCREEN_ON, true);
		} else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)
				&& PreferencesUtils.getBoolean(Constants.TAG_IS_LOCKING, false, context)) {
			LockerService.startServiceWithAction(context, Constants.ACTION_SHOW_LOCKER, true);
		}
	}
}
