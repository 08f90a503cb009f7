/*
 * Robolectric tests open the main activity and find its ThemeFragment, with a local ThemeServer
 * serving the online theme list and a shadowed ConnectivityManager deciding whether the tab counts
 * as online. The theme registry and cache are reset before each test, and the server property is
 * cleared afterwards. waitFor runs the main looper while the list loads in the background. The
 * tests check the theme order, the mark on the current theme, the offline banner, the zip URLs,
 * and that a second tab reuses the fetched list instead of asking the server again.
 */
package com.brinedor.lock.screen.activitys.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.activitys.ActivityMain;
import com.brinedor.lock.screen.locker.pattern.ThemeInfo;
import com.brinedor.lock.screen.theme.ThemeServer;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import com.brinedor.lock.screen.theme.ThemeManager;
import com.brinedor.lock.screen.theme.ThemeCacheHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** The Theme tab: bundled themes with the current one marked, the online list from the theme server, the offline banner. */
@RunWith(RobolectricTestRunner.class)
public class ThemeFragmentTest {

    private ThemeServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

    @Before
    public void start() throws Exception {
        // The theme registry and cache folder are process-wide: each test starts from its own app files.
        ReflectionHelpers.setStaticField(ThemeManager.class, "instance", null);
        ReflectionHelpers.setStaticField(ThemeCacheHelper.class, "fileCache", null);
        // The server records each request path in requests, which the reuse test counts.
        server = ThemeServer.start(ThemeServer.THEMES);
        System.setProperty("lockerbox.theme.server", server.url());
    }

    @After
    public void stop() {
        // Clearing the property keeps later tests from reaching a server that is being stopped
        // here.
        System.clearProperty("lockerbox.theme.server");
        server.stop();
    }

    private ThemeFragment openThemeTab() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Returns the first ThemeFragment among the support manager's fragments, and fails the
        // test when the tab was never added.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ThemeFragment) return (ThemeFragment) f;
        throw new AssertionError("no Theme tab");
    }

    private static List<Integer> ids(ThemeFragment tab) {
        List<Integer> ids = new ArrayList<>();
        for (ThemeInfo t : tab.themes) ids.add(t.themeId);
        return ids;
    }

    /**
     * Polls up to 300 times, sleeping 10 ms between polls so the background load can progress and
     * idling the main looper so its results are applied; it does not fail on a timeout, and the
     * following assertions do.
     */
    private static void waitFor(ThemeFragment tab, int count) throws InterruptedException {
        for (int i = 0; i < 300 && tab.themes.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void offlineBannerThenOnlineThemesBeforeTheBundledOnesWithTheCurrentMarked() throws Exception {
        PreferencesUtils.putInt(app, Constants.CurrentThemeID, 103);
        // No active network: the tab shows the offline banner and only the four bundled themes.
        shadowOf(cm).setActiveNetworkInfo(null);
        ThemeFragment tab = openThemeTab();
        assertEquals(View.VISIBLE, tab.netWorkLayout.getVisibility());
        // Theme 103 was stored as current and sits at index 1 of the bundled order.
        assertEquals("[122, 103, 118, 127]", ids(tab).toString());
        // Only the current theme's row shows img_use: position 1 (103) has it and position 0 (122)
        // does not.
        View second = tab.recyclerViewTheme.getLayoutManager().findViewByPosition(1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.img_use).getVisibility());
        assertEquals(View.GONE, tab.recyclerViewTheme.getLayoutManager().findViewByPosition(0).findViewById(R.id.img_use).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Connecting Wi-Fi and sending the connectivity broadcast makes the tab fetch the online
        // list.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(tab, 6);
        // The two online themes, 201 and 202, come before the bundled four, and the banner hides.
        assertEquals("[201, 202, 122, 103, 118, 127]", ids(tab).toString());
        assertEquals(View.GONE, tab.netWorkLayout.getVisibility());
        // Online entries have fromType 0 and a zip URL built as the server URL plus
        // /locker/theme/theme_<id>.zip.
        assertEquals(0, tab.themes.get(0).fromType);
        assertEquals(server.url() + "/locker/theme/theme_201.zip", tab.themes.get(0).zipUrl);
    }

    @Test
    public void theListIsKeptForTenMinutesSoTheNextTabAsksTheServerNoMore() throws Exception {
        // The first tab must hold all six themes before the second opens, so that the second can
        // reuse the fetched list.
        waitFor(openThemeTab(), 6);
        ThemeFragment again = openThemeTab();
        assertEquals("[201, 202, 122, 103, 118, 127]", ids(again).toString());
        int asked = 0;
        for (String r : server.requests) if (r.endsWith("themelist.json")) asked++;
        // Exactly one themelist.json request across both tabs shows the second tab reused the
        // list.
        assertEquals(1, asked);
    }
}
