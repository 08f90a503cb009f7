/*
 * Refreshes a TFlipClockView's time and reposts its tickRunnable at the next whole uptime second
 * until the view is detached.
 */
package com.brinedor.lock.screen.theme.views;

import android.os.SystemClock;

class  ClockTicker implements Runnable {
	
	final TFlipClockView view ;
	
	ClockTicker(TFlipClockView textView) {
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
