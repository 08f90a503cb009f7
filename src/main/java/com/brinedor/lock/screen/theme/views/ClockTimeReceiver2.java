package com.brinedor.lock.screen.theme.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Moves a TFlipClockView on with the system minute tick, time and time zone changes. */
class ClockTimeReceiver2 extends BroadcastReceiver {

	final TFlipClockView view;

	ClockTimeReceiver2(TFlipClockView view) {
		this.view = view;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
			view.setTimeZone(intent.getStringExtra("time-zone"));
		} else {
			view.updateTime();
		}
	}
}
