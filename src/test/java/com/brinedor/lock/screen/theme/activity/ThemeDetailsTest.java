/*
 * Tests the theme details screen for three cases. For a theme that is not installed, the list is
 * fetched from a local ThemeServer, the download runs until the manager holds the theme, and the
 * test checks the unzipped files, the removed zip, the success broadcast and the photo-picker
 * launch. For an installed theme, the button offers make and passes the layout's photo count on.
 * When a theme is used, the PIN dialog appears only if the current password mode is not 1. Each
 * test starts with a fresh manager and cache folder, and the server is stopped after the test that
 * starts it.
 */
package com.brinedor.lock.screen.theme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.custom.PasswordDetailActivity;
import com.brinedor.lock.screen.locker.pattern.ThemeInfo;
import com.brinedor.lock.screen.theme.ParseThemeInfoUtils;
import com.brinedor.lock.screen.theme.ThemeCacheHelper;
import com.brinedor.lock.screen.theme.ThemeManager;
import com.brinedor.lock.screen.theme.ThemeServer;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/** Theme details: download of a theme not installed, "make" for an installed one, and the PIN offer when a theme is used. */
@RunWith(RobolectricTestRunner.class)
public class ThemeDetailsTest {

    @Before
    public void fresh() {
        // The theme registry and cache folder are process-wide: each test starts from its own app files.
        ReflectionHelpers.setStaticField(ThemeManager.class, "instance", null);
        ReflectionHelpers.setStaticField(ThemeCacheHelper.class, "fileCache", null);
    }

    private ThemeServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        // Only the download test starts a server, so the check for null keeps the other tests from
        // failing here.
        if (server != null) server.stop();
    }

    private ThemeDetailsActivity open(ThemeInfo theme) {
        // The theme goes in as the "ThemeInfo" extra, and setup() runs the activity through
        // create, start and resume.
        return Robolectric.buildActivity(ThemeDetailsActivity.class,
                new Intent(app, ThemeDetailsActivity.class).putExtra("ThemeInfo", theme)).setup().get();
    }

    @Test
    public void themeNotInstalledIsDownloadedUnzippedAddedAndAnnounced() throws Exception {
        server = ThemeServer.start(ThemeServer.THEMES);
        try (InputStream in = new URL(server.url() + "/locker/theme/themelist.json").openStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // response as one string.
            JSONObject list = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            // An empty shown list makes every entry new, so the first entry is theme 201 built
            // from the server's JSON.
            ThemeInfo online = ParseThemeInfoUtils.parseThemeList(new ArrayList<ThemeInfo>(), list, app).get(0);
            assertEquals(201, online.themeId);
            ThemeDetailsActivity act = open(online);
            Button button = act.findViewById(R.id.use_it);
            assertEquals(act.getString(R.string.download), button.getText().toString());
            assertEquals(2, ((LinearLayout) act.findViewById(R.id.linearLayout)).getChildCount());

            button.performClick();
            // Download and unzip run in the background, so the test polls for up to 300 rounds of
            // 10 ms, idling the main looper each time.
            for (int i = 0; i < 300 && !ThemeManager.getInstance(app).containsTheme(201); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertTrue(ThemeManager.getInstance(app).containsTheme(201));
        // The zip must be unpacked into a theme_201 folder holding the layout's compose.json, and
        // the zip itself must be deleted.
        assertTrue(new File(ThemeCacheHelper.getCacheDirPath(app), "theme_201/instamag_style_1/compose.json").isFile());
        assertFalse(new File(ThemeCacheHelper.getCacheDirPath(app), "theme_201.zip").exists());
        Intent done = null;
        // The last matching broadcast is kept; if none were sent, done stays null and the next
        // line throws.
        for (Intent b : shadowOf(app).getBroadcastIntents())
            if (Constants.ACTION_NOTICE_THEME_DOWNLOAD_SUCCESS.equals(b.getAction())) done = b;
        assertEquals(201, done.getIntExtra(Constants.EXTRA_THEME_ID, -1));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AlbumsPhotoSelectorActivity.class.getName(), next.getComponent().getClassName());
        // After download the screen goes straight to the photo picker with the theme's layout
        // photo count of 2.
        assertEquals(2, next.getIntExtra("SelectedComposeInfoImageCount", 0));
    }

    @Test
    public void installedThemeOffersMakeWithItsLayoutsPhotoCount() {
        ThemeDetailsActivity act = open(ThemeManager.getInstance(app).getThemeById(127));
        Button button = act.findViewById(R.id.use_it);
        assertEquals(act.getString(R.string.make), button.getText().toString());
        button.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AlbumsPhotoSelectorActivity.class.getName(), next.getComponent().getClassName());
        // Theme 127's layout takes three photos, and its id is passed on with the count.
        assertEquals(3, next.getIntExtra("SelectedComposeInfoImageCount", 0));
        assertEquals(127, next.getIntExtra("SelectedThemeInfoId", 0));
    }

    @Test
    public void usingAThemeOffersTheThemePinUnlessThatModeIsOn() {
        ThemeDetailsActivity act = open(ThemeManager.getInstance(app).getThemeById(122));
        // With password mode 1 the theme-use broadcast shows no dialog at all.
        PreferencesUtils.putInt(app, Constants.CurrentPasswordMode, 1);
        app.sendBroadcast(new Intent(Constants.ACTION_NOTICE_THEME_USE));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        PreferencesUtils.putInt(app, Constants.CurrentPasswordMode, 0);
        // With mode 0 the same broadcast shows the offer of the theme PIN.
        app.sendBroadcast(new Intent(Constants.ACTION_NOTICE_THEME_USE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(act.passwordDialog.isShowing());
        // The activate button starts PasswordDetailActivity for a result with style id 1 and
        // closes the dialog.
        act.passwordDialog.findViewById(R.id.btn_do_activate_locker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(PasswordDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("PASSWORD_STYLE_ID", 0));
        assertFalse(act.passwordDialog.isShowing());
    }
}
