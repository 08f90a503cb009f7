/*
 * Runs LockerService through LockPhone, sends screen broadcasts and checks whether the lock window
 * is the top window. The first test shows that screen-off does nothing until the settings switch
 * activates the locker, that activation survives a service restart, and that swiping to the last
 * page unlocks. The second covers a removed lock coming back on close-system-dialogs, unlocking,
 * and deactivation. Each test creates a new LockPhone, which resets the service's static state and
 * EventBus, and tearDown stops it so the next test starts with no lock window.
 */
package com.brinedor.lock.screen.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.activitys.ActivitySetting;
import com.brinedor.lock.screen.locker.views.LockerContainer;
import com.brinedor.lock.screen.locker.views.ViewLockMain;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job: screen-off shows the lock window while the locker is active, also after a service restart. */
@RunWith(RobolectricTestRunner.class)
public class LockOnScreenOffTest {
    private final LockPhone phone = new LockPhone();
    /**
     * Collects every String event posted on the default EventBus once this test is registered.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        phone.stop();
    }

    @Test
    public void screenOffLocksOnlyWhileActiveAlsoAfterRestart() {
        phone.start();
        phone.broadcast(Intent.ACTION_SCREEN_OFF);
        // The locker is not active yet, so screen-off shows no lock window.
        assertNull(LockPhone.lockWindow());

        ActivitySetting settings = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        settings.findViewById(R.id.setting_switch_button_activate_locker).performClick();
        // The switch stores the active flag.
        assertTrue(PreferencesUtils.getBoolean(Constants.ACTIVE_LOCKER, false, phone.app));
        // Hands any service starts that the click queued to the service.
        phone.deliver(0);
        // The service is destroyed and created anew, and the stored flag alone has to bring the
        // lock back.
        phone.restart();
        // Registered only now, so events holds what happens from this screen-off on.
        EventBus.getDefault().register(this);

        phone.broadcast(Intent.ACTION_SCREEN_OFF);
        LockerContainer lock = LockPhone.lockWindow();
        assertNotNull(lock);
        ViewPager pager = lock.findViewById(R.id.container_base_view_pager_h);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(pager.getChildAt(0) instanceof ViewLockMain);  // page 0: the main page
        assertTrue(lock.findViewById(R.id.bottomToolView).isShown());
        assertTrue(PreferencesUtils.getBoolean(Constants.TAG_IS_LOCKING, false, phone.app));
        phone.broadcast(Intent.ACTION_SCREEN_ON);
        // Both the lock action and the screen-on action reach subscribers as String events.
        assertTrue(events.contains(Constants.ACTION_LOCK) && events.contains(Constants.ACTION_SCREEN_ON));

        pager.setCurrentItem(pager.getAdapter().getCount() - 1);  // no password: the last page unlocks
        // Waits up to 2 s, because the unlock command is posted from EventBus's background thread.
        phone.deliver(2000);
        assertNull(LockPhone.lockWindow());
        // The default is true, so only a stored false passes.
        assertFalse(PreferencesUtils.getBoolean(Constants.TAG_IS_LOCKING, true, phone.app));
    }

    /** A removed lock (a call) comes back on home/recents only while locking; deactivated, nothing locks. */
    @Test
    public void removeShowAndDeactivateRules() {
        phone.start();
        LockerService.activateLocker(phone.app);
        phone.broadcast(Intent.ACTION_SCREEN_OFF);
        // Removes the window while the locking state stays set.
        LockerService.startServiceWithAction(phone.app, Constants.ACTION_REMOVE_LOCKER, true);
        phone.deliver(0);
        assertNull(LockPhone.lockWindow());
        // Home or recents restores a removed lock while locking is still set.
        phone.broadcast(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        assertNotNull(LockPhone.lockWindow());

        LockerService.startServiceWithAction(phone.app, Constants.ACTION_UNLOCK, true);
        phone.deliver(0);
        // After the unlock, the same broadcast no longer brings the lock back.
        phone.broadcast(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        assertNull(LockPhone.lockWindow());

        LockerService.deactivateLocker(phone.app);
        // Once deactivated, screen-off shows nothing.
        phone.broadcast(Intent.ACTION_SCREEN_OFF);
        assertNull(LockPhone.lockWindow());
    }
}
