/*
 * Drives the app's start in one test: the splash activity is set up, the main looper is advanced
 * past its delay, and the start intent the splash recorded is reused to build the main screen.
 * Each of the main screen's four tabs is then clicked and checked against the one visible
 * fragment, and the drawer is opened, its menu entries checked, and the About entry's start intent
 * compared.
 */
package com.brinedor.lock.screen.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.activitys.fragments.PasswordFragment;
import com.brinedor.lock.screen.activitys.fragments.PluginFragment;
import com.brinedor.lock.screen.activitys.fragments.ThemeFragment;
import com.brinedor.lock.screen.activitys.fragments.WallPaperFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The start: the splash screen opens the main screen after 2 s; its tabs and drawer work. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensMainWithItsTabsAndDrawer() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the main looper by 2100 ms runs everything the splash posted with a delay of
        // up to that time, so the 2 s start fires with a 100 ms margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The main screen is built from the splash's own intent, so any extras the splash put on
        // it reach the activity as in a real start.
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, next).setup().get();
        // tabs and shown are parallel arrays: clicking tabs[i] must leave shown[i] visible, so
        // their orders must match.
        int[] tabs = {R.id.wallpaper_item, R.id.plugin_item, R.id.password_item, R.id.theme_item};
        Class<?>[] shown = {WallPaperFragment.class, PluginFragment.class, PasswordFragment.class, ThemeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // The idle runs the fragment change the click posted before visibility is read.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment visible = null;
            // If several fragments are visible, the last one in the manager's list wins; if none
            // is, visible stays null and the getClass call fails with a NullPointerException
            // instead of an assertion.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) visible = f;
            }
            assertEquals(shown[i], visible.getClass());
        }

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout_main);
        // Passing false opens the drawer without animation, so isDrawerOpen is already true
        // without drawing any frames.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view_main)).getMenu();
        int[] items = {R.id.nav_about, R.id.nav_feedback, R.id.nav_privacy, R.id.nav_setting, R.id.nav_help};
        for (int id : items) {
            assertTrue(menu.findItem(id).isVisible());
        }
        main.onNavigationItemSelected(menu.findItem(R.id.nav_about));
        assertEquals(ActivityAbout.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
