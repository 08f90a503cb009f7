/*
 * Checks the lock window's main page in two ways. The first test activates the locker, turns the
 * screen off, checks that the hint's shimmer is running, taps the logo and polls until a start of
 * ActivityMain is recorded. The second builds ViewLockMain again and again and reads the plug-in
 * guide's visibility, with the times shown kept in preferences under GUIDE_IMG_SHOW_TIMES. Both
 * tests share phone, and noPlugins resets static state around each.
 */
package com.brinedor.lock.screen.locker.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.activitys.ActivityMain;
import com.brinedor.lock.screen.locker.LockPhone;
import com.brinedor.lock.screen.locker.LockerService;
import com.brinedor.lock.screen.plugin.PlugInManager;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.shimmer.ShimmerFrameLayout;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/** Job: the lock screen's main page: the shimmering hint, the logo that opens the app, the plug-in guide. */
@RunWith(RobolectricTestRunner.class)
public class LockMainPageTest {
    private final LockPhone phone = new LockPhone();

    /**
     * Runs before and after each test, so plug-ins applied in one test are gone in the next.
     * ButterKnife's click listener keeps a static enabled flag that a click turns off until a
     * posted step turns it on again; setting it to true lets the logo click through.
     */
    @Before
    @After
    public void noPlugins() {  // PlugInManager keeps its lists in static fields
        ReflectionHelpers.setStaticField(PlugInManager.class, "allPlugins", null);
        ReflectionHelpers.setStaticField(PlugInManager.class, "appliedPlugins", null);
        ReflectionHelpers.setStaticField(PlugInManager.class, "pluginViews", new ArrayList<View>());
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    @Test
    public void shimmerRunsAndLogoOpensTheApp() {
        phone.start();
        LockerService.activateLocker(phone.app);
        phone.broadcast(Intent.ACTION_SCREEN_OFF);
        LockerContainer lock = LockPhone.lockWindow();
        assertTrue(((ShimmerFrameLayout) lock.findViewById(R.id.unlock_shimmer_layout)).isAnimationStarted());

        lock.findViewById(R.id.img_logo).performClick();
        Intent opened = null;
        // The start comes some time after the click, so the loop checks up to 200 times with
        // LockPhone.sleep between checks; opened stays null if the start never comes.
        for (int i = 0; i < 200 && opened == null; i++) {
            LockPhone.sleep();
            opened = shadowOf(phone.app).getNextStartedActivity();
        }
        assertNotNull(opened);
        assertEquals(ActivityMain.class.getName(), opened.getComponent().getClassName());
        phone.stop();
    }

    /** The guide shows on every third showing of the first 30, only with a plug-in applied, until paused. */
    @Test
    public void pluginGuideRule() {
        for (int i = 0; i < 3; i++) assertEquals(View.GONE, guide(new ViewLockMain(phone.app)));
        assertEquals(0, PreferencesUtils.getInt(phone.app, Constants.GUIDE_IMG_SHOW_TIMES, 0));

        PlugInManager.getInstance().applyPlugin(PlugInManager.getInstance().getAllPlugins(phone.app).get(0), phone.app);
        StringBuilder shown = new StringBuilder();
        // With a plug-in applied, showings 0, 3, 6 and so on up to 27 show the guide, ten in all,
        // while showings 30 and 31 do not; the count stops at 30 even though 33 views are built.
        for (int i = 0; i < 33; i++) shown.append(guide(new ViewLockMain(phone.app)) == View.VISIBLE ? 'x' : '.');
        assertEquals("x..x..x..x..x..x..x..x..x..x....", shown.substring(0, 32));
        assertEquals(30, PreferencesUtils.getInt(phone.app, Constants.GUIDE_IMG_SHOW_TIMES, 0));

        PreferencesUtils.putInt(phone.app, Constants.GUIDE_IMG_SHOW_TIMES, 3);
        ViewLockMain main = new ViewLockMain(phone.app);
        assertEquals(View.VISIBLE, guide(main));
        main.onPause();
        assertEquals(View.GONE, guide(main));
    }

    private static int guide(ViewLockMain main) {
        return main.findViewById(R.id.img_guide_plugin).getVisibility();
    }
}
