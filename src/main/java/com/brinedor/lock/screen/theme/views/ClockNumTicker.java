/*
 * Refreshes a TFlipClockNumView's time and reposts its tickRunnable at the next whole uptime
 * second until the view is detached.
 */
package com.brinedor.lock.screen.theme.views;

import android.os.SystemClock;

class ClockNumTicker implements Runnable {
	
	final TFlipClockNumView view ;
	
	ClockNumTicker(TFlipClockNumView textView) {
		view = textView;
	}
	
	public void run() {
		
		if(!view.detached ) {
			view.updateTime();
			long now = SystemClock.uptimeMillis();
			// Example: now 12345 gives next 13000.
			long next = now + (1000 - now % 1000);
			view.getHandler().postAtTime(view.tickRunnable, next);
		}
	
	}
}
