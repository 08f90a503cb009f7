package com.brinedor.lock.screen.theme.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.format.Time;

import java.util.TimeZone;

/** Moves the hands of a TAnalogClock on with the system minute tick, time and time zone changes. */
class TimeTickReceiver extends BroadcastReceiver {

	final TAnalogClock clock;

	TimeTickReceiver(TAnalogClock clock) {
		this.clock = clock;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
			String tz = intent.getStringExtra("time-zone");
			clock.time = new Time(TimeZone.getTimeZone(tz).getID());
		}
		clock.updateTime();
		clock.invalidate();
	}
}
