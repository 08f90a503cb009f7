/*
 * Deferred task that asks the given PhoneCallStateReceiver to remove the locker; the receiver
 * posts it on a Handler 100 ms after a ringing call is seen.
 */
package com.brinedor.lock.screen.receiver;

import android.content.Context;

class DelayedCallRemover implements Runnable {
	final PhoneCallStateReceiver receiver;
	final Context context;
	final String number;
	
	DelayedCallRemover(PhoneCallStateReceiver receiver, Context context, String number) {
		this.receiver = receiver;
		this.context = context;
		this.number = number;
	}
	
	@Override
	public void run() {
		receiver.removeLocker(context, number);
	}
	
}
