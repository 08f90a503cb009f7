/*
 * While the clock isn't detached, refreshes its text and reposts its ticker on the clock's handler
 * at the next whole second of uptime.
 */
package com.brinedor.lock.screen.theme.views;

import android.os.SystemClock;

/**
 * @Description: 控制秒级监听的Runnable
 */
class SecondTickRunnable implements Runnable {
	final TClockView clock;
	SecondTickRunnable(TClockView tv){
		this.clock= tv;
	}
	@Override
	public void run(){
		if(!clock.detached){
			clock.updateText();
			long now = SystemClock.uptimeMillis();
			// For example, now=12345 gives 13000, and an exact 12000 also gives 13000, so a tick
			// never repeats the same moment.
			long next = now + (1000 - now % 1000);
			clock.getHandler().postAtTime(clock.ticker, next);
			
		}
	}
}
