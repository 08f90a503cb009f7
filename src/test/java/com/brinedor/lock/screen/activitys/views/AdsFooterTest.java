/*
 * Tests the footer at the bottom of the Plugin tab's list, which shows self-ads served by a local
 * ads server. One theme server is shared by the class, and two packages are installed before each
 * test. Each test starts its own ads server and reaches the footer through footer(), which
 * launches the activity, drains the intents started at launch, opens the tab and lays out the
 * whole list. await() polls while idling the main looper. The first test checks the ads, the
 * logged events, the cache file, auto-scroll and the market links. The second checks a web link,
 * the cached list after the server stops, and the offline case.
 */
package com.brinedor.lock.screen.activitys.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinedor.fbselfadslib.selfads.AutoScrollViewPager;
import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.activitys.ActivityMain;
import com.brinedor.lock.screen.ads.AdsServer;
import com.brinedor.lock.screen.theme.ThemeServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The Plugin tab's footer: self-ads from the ads server, cached, auto-scrolling; taps open the market or the browser. */
@RunWith(RobolectricTestRunner.class)
public class AdsFooterTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityMain main;

    @BeforeClass
    public static void themeServer() throws Exception {
        // Static and run once, so every test in the class shares this theme server.
        System.setProperty("lockerbox.theme.server", ThemeServer.start(ThemeServer.THEMES).url());
    }

    /** The phone has the app market and the Facebook app (the native ad is asked for only then). */
    @Before
    public void apps() {
        // Runs before each test, because Robolectric resets the package manager between tests.
        for (String pkg : new String[] {"com.android.vending", "com.facebook.katana"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about 10 s; each round idles the main looper so that results
        // posted from background threads get applied; the final assert fails if the condition
        // never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the Plugin tab, lays out its whole list and returns the footer's pager. */
    private AutoScrollViewPager footer() {
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Drains every intent started during launch, so opened() later finds only the one a tap
        // starts.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        main.findViewById(R.id.plugin_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.recycler_view_plugins);
        // An exact 720 x 4000 measure and layout make the RecyclerView bind its items down to the
        // footer; without it the footer is not a child and the lookup returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewById(R.id.ad_container);
    }

    private static List<String> titles(AutoScrollViewPager pager) {
        List<String> out = new ArrayList<>();
        // Only pages currently attached as children are read, in the pager's child order.
        for (int i = 0; i < pager.getChildCount(); i++) {
            out.add(((TextView) pager.getChildAt(i).findViewById(R.id.self_ad_title)).getText().toString());
        }
        return out;
    }

    private View button(AutoScrollViewPager pager, String title) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Returns the action button of the first page whose title matches, or null if no page
            // has that title.
            if (((TextView) page.findViewById(R.id.self_ad_title)).getText().toString().equals(title)) return page.findViewById(R.id.self_ad_act_button);
        }
        return null;
    }

    private Intent opened() throws InterruptedException {
        // peek waits without consuming, so the get below takes the same intent off the queue.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void footerShowsTheSelfAdsAloneAutoScrollsAndTapsOpenTheMarket() throws Exception {
        System.setProperty("lockerbox.ads.server", AdsServer.start(AdsServer.SELFADS).url());
        AutoScrollViewPager pager = footer();
        // Two pages means both self-ads from the list loaded.
        await(() -> pager.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(Arrays.asList("Block Puzzle Deluxe", "Pocket Radio"), titles(pager));
        // The native ad attempt is logged as an error event, which leaves the pager with the
        // self-ads alone.
        assertTrue(ShadowLog.getLogsForTag("FlurryAgent").stream().anyMatch(l -> l.msg.equals("MainNativeDisplayedError")));
        // Exactly one display event, although two ads are loaded.
        assertEquals(1, ShadowLog.getLogsForTag("FlurryAgent").stream().filter(l -> l.msg.equals("SelfAdDisplayed")).count());
        // The fetched list is also written under the cache directory, and this file is what the
        // later cached start reads.
        assertTrue(new String(Files.readAllBytes(new File(app.getCacheDir(), "selfads/player_selfads.json").toPath()),
                StandardCharsets.UTF_8).contains("Pocket Radio"));

        assertEquals(0, pager.getCurrentItem());
        // 4100 ms is just past the first ad's 4 s, so the pager moves from page 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));  // the first ad's 4 s
        assertEquals(1, pager.getCurrentItem());

        button(pager, "Block Puzzle Deluxe").performClick();
        Intent market = opened();
        assertEquals("market://details?id=com.example.blockpuzzle", market.getDataString());
        // The intent is pinned to the market package, not left for the system to resolve.
        assertEquals("com.android.vending", market.getPackage());
        button(pager, "Pocket Radio").performClick();  // its web link redirects to the market
        assertEquals("market://details?id=com.example.pocketradio", opened().getDataString());
    }

    @Test
    public void webLinksOpenTheBrowserAndTheCacheServesWhenTheServerIsDown() throws Exception {
        // A temporary folder holds a one-ad list and the page that the ad links to.
        File dir = Files.createTempDirectory("selfads").toFile();
        File list = new File(dir, "selfads.json");
        Files.write(list.toPath(), ("{\"selfads\":[{\"title\":\"Notes\",\"atc\":\"Open\",\"url\":\"{server}/selfads/notes.html\","
                + "\"pkgname\":\"com.example.notes\"}]}").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "notes.html").toPath(), "<html>Notes</html>".getBytes(StandardCharsets.UTF_8));
        AdsServer server = AdsServer.start(list);
        System.setProperty("lockerbox.ads.server", server.url());
        AutoScrollViewPager pager = footer();
        await(() -> pager.getAdapter().getCount() == 1);
        button(pager, "Notes").performClick();
        Intent browser = opened();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.url() + "/selfads/notes.html", browser.getDataString());
        // No package is set, so the intent is not tied to the market and a browser handles the
        // link.
        assertNull(browser.getPackage());

        server.stop();  // the next start shows the cached list
        AutoScrollViewPager again = footer();
        await(() -> again.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("Notes"), titles(again));

        // Offline, nothing is loaded and the footer stays hidden.
        shadowOf((ConnectivityManager) app.getSystemService(app.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AutoScrollViewPager offline = footer();
        // The sleep and idle give any background load time to finish; an adapter that is still
        // null shows that nothing was loaded, not even from the cache.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, offline.getAdapter());
        assertEquals(View.GONE, offline.getVisibility());
    }
}
