package com.brinedor.lock.screen.theme.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Moves a TClockView on with the system minute tick, time and time zone changes. */
class ClockTimeReceiver extends BroadcastReceiver {

	final TClockView view;

	ClockTimeReceiver(TClockView view) {
		this.view = view;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
			view.setTimeZone(intent.getStringExtra("time-zone"));
		} else {
			view.updateText();
		}
	}
}
