/*
 * Checks three drawer entries of the main screen: About opens a page whose toolbar back button
 * finishes it, Privacy hands a web address to the browser, and Help loads a page from the app's
 * assets into a web view. A theme server is started once for the class and its address is put in a
 * system property before any main screen is built. The pick helper gives each test the intent its
 * entry started.
 */
package com.brinedor.lock.screen.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;

import com.brinedor.lock.screen.R;

import java.util.ArrayList;

import com.brinedor.lock.screen.theme.ThemeServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drawer's About, Privacy and Help entries. */
@RunWith(RobolectricTestRunner.class)
public class DrawerPagesTest {

    /** The main screen's theme tab loads the theme list: from the stand-in theme server. */
    @BeforeClass
    public static void themeServer() throws Exception {
        // BeforeClass runs once before all tests here, and the system property stays set for the
        // rest of the JVM.
        System.setProperty("lockerbox.theme.server", ThemeServer.start(ThemeServer.THEMES).url());
    }

    /** Picks the drawer entry on a started main screen and returns what it started. */
    private static Intent pick(int item) {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // getNextStartedActivity removes the intent it returns, so this empty loop drops every
        // start made during setup, and the read after the pick sees only what the entry started.
        while (shadowOf(main).getNextStartedActivity() != null) { }  // the overlay-permission request
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view_main)).getMenu();
        main.onNavigationItemSelected(menu.findItem(item));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aboutShowsAndItsToolbarBackCloses() {
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class, pick(R.id.nav_about)).setup().get();
        Toolbar toolbar = about.findViewById(R.id.toolbar);
        assertEquals(about.getString(R.string.nav_about), toolbar.getTitle().toString());
        ArrayList<View> back = new ArrayList<>();
        // The navigation button has no id, so it is found by its content description; back.get(0)
        // throws if nothing matched.
        toolbar.findViewsWithText(back, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        back.get(0).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void privacyOpensThePageInTheBrowser() {
        // The returned intent is never started here; only its action and data are compared.
        Intent browser = pick(R.id.nav_privacy);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.lockerapp.example/privacy.html", browser.getDataString());
    }

    @Test
    public void helpShowsTheAssetPage() throws Exception {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, pick(R.id.nav_help)).setup().get();
        String url = shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("file:///android_asset/help/help_english_v1_0_7.html", url);
        // Cutting off the asset-URL prefix leaves the path inside the assets, and open throws if
        // no such file is packaged, so this checks that the page exists and not only that it was
        // requested.
        assertNotNull(help.getAssets().open(url.substring("file:///android_asset/".length())));
    }
}
