/*
 * Follows the lock window through a phone call with the LockPhone harness. Screen-off shows the
 * window. A ringing state with no number leaves it in place, a ringing broadcast carrying a number
 * takes it away, off-hook keeps it away and idle brings it back. A memory clean started just
 * before the window goes is then run until its flag says it is over. Each call state is set on the
 * shadow TelephonyManager and announced by broadcast, and tearDown stops the harness after the
 * test.
 */
package com.brinedor.lock.screen.receiver;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.LockPhone;
import com.brinedor.lock.screen.locker.LockerService;
import com.brinedor.lock.screen.locker.bottomtool.MemoryClearWidget;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: the lock window goes while the phone rings (a clean under way ends quietly) and comes back when the call ends. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCallTest {
    private final LockPhone phone = new LockPhone();

    @After
    public void tearDown() {
        phone.stop();
    }

    private void callState(int state, String number) {
        TelephonyManager tm = (TelephonyManager) phone.app.getSystemService(Context.TELEPHONY_SERVICE);
        // The state is set on the shadow before the broadcast, so a receiver that queries
        // getCallState sees the new value.
        shadowOf(tm).setCallState(state);
        Intent i = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        // The incoming-number extra is added only when a number is given, which is what the first
        // ringing step without a number relies on.
        if (number != null) i.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        phone.app.sendBroadcast(i);
        phone.deliver(0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        // Delivering again after moving the main looper 200 ms on handles anything the first round
        // posted with a delay before the caller checks the window.
        phone.deliver(0);
    }

    @Test
    public void ringingHidesTheLockAndTheEndOfTheCallShowsIt() {
        phone.start();
        LockerService.activateLocker(phone.app);
        phone.broadcast(Intent.ACTION_SCREEN_OFF);
        assertNotNull(LockPhone.lockWindow());

        callState(TelephonyManager.CALL_STATE_RINGING, null);  // no number yet: the lock stays
        assertNotNull(LockPhone.lockWindow());
        MemoryClearWidget memory = LockPhone.lockWindow().findViewById(R.id.memory);
        memory.performClick();  // a memory clean that ends after the call took the lock window away
        callState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        assertNull(LockPhone.lockWindow());
        // Up to 200 rounds of sleep and delivery give the clean time to finish; if it never does,
        // the assertion below fails.
        for (int i = 0; i < 200 && !memory.blIsCleanOver; i++) {
            LockPhone.sleep();
            phone.deliver(0);
        }
        assertTrue(memory.blIsCleanOver);
        callState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        assertNull(LockPhone.lockWindow());
        callState(TelephonyManager.CALL_STATE_IDLE, null);
        assertNotNull(LockPhone.lockWindow());
    }
}
