/*
 * Reacts to phone-state broadcasts by reading the current call state from TelephonyManager and
 * driving LockerService with it. A ringing call with a known number schedules a DelayedCallRemover
 * that removes the locker 100 ms later. Going off hook sets the static inCall flag, and returning
 * to idle clears the flag and shows the locker again. Because inCall is static, every receiver
 * instance and any other reader share the same value.
 */
package com.brinedor.lock.screen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.brinedor.lock.screen.locker.LockerService;
import com.brinedor.lock.screen.utils.Constants;

public class PhoneCallStateReceiver extends BroadcastReceiver {
	private TelephonyManager telephonyManager = null;

	private static final Object lock = new Object();
	public static boolean inCall = false;

	@Override
	public void onReceive(final Context context, Intent intent) {
		telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		switch (telephonyManager.getCallState()) {
		case TelephonyManager.CALL_STATE_RINGING:
			String number = intent.getStringExtra("incoming_number");

			System.out.println("number:" + number);
			// Without an incoming number no removal is scheduled, so the locker stays on screen
			// while the phone rings.
			if (number != null) {
				synchronized (lock) {
					Handler h = new Handler();
					h.postDelayed(new DelayedCallRemover(this, context, number), 100);
				}

			}
			break;
		case TelephonyManager.CALL_STATE_IDLE:
			showLockerAfterCall(context);
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			onCallOffhook(context);
			break;
		}
	}
	
	final void removeLocker(Context context, String number) {
		LockerService.startServiceWithAction(context, Constants.ACTION_REMOVE_LOCKER, true);
		
	}

	private void onCallOffhook(Context context) {

		this.inCall = true;

	}

	private void showLockerAfterCall(Context context) {

		this.inCall = false;
		LockerService.startServiceWithAction(context, Constants.ACTION_SHOW_LOCKER, true);
	}

}
