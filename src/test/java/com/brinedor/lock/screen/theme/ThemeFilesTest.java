/*
 * Checks three theme rules without opening a screen. The first is the compose layout read from a
 * built-in theme's files. The second is the theme-list URL and how a system property overrides its
 * host. The third is how parseThemeList splits an online list between themes already shown and new
 * ones. Before each test the ThemeManager singleton and the ThemeCacheHelper cache folder are
 * nulled through reflection, so each is built again from the current app.
 */
package com.brinedor.lock.screen.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.brinedor.lock.screen.locker.compose.ComposeInfo;
import com.brinedor.lock.screen.locker.pattern.ThemeInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The rules the theme jobs rest on: compose layouts from a theme's files, the list URL, the online list parse. */
@RunWith(RobolectricTestRunner.class)
public class ThemeFilesTest {

    @Before
    public void fresh() {
        // The theme registry and cache folder are process-wide: each test starts from its own app files.
        ReflectionHelpers.setStaticField(ThemeManager.class, "instance", null);
        ReflectionHelpers.setStaticField(ThemeCacheHelper.class, "fileCache", null);
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void composeLayoutComesFromTheThemesStyleFolderOrIsMissing() {
        ThemeManager themes = ThemeManager.getInstance(app);
        // Theme 122's layout holds two images; its second item is placed with a top of 320.
        ComposeInfo two = themes.getThemeById(122).getComposeInfo();
        assertEquals(2, two.imageCount);
        assertEquals(2, two.items.size());
        assertEquals(320f, two.items.get(1).displayRect.top, 0);
        assertEquals(1, themes.getThemeById(118).getComposeInfo().imageCount);
        // A ThemeInfo with only an id and nothing in the cache gives null rather than a layout.
        ThemeInfo notOnDisk = new ThemeInfo();  // a downloaded theme whose files are not (yet) in the cache
        notOnDisk.themeId = 999;
        assertNull(notOnDisk.getComposeInfo());
    }

    @Test
    public void listUrlDefaultsToTheThemeHostAndTakesTheServerSetting() {
        // The property is cleared first, so the default host is checked whatever an earlier run
        // left set.
        System.clearProperty("lockerbox.theme.server");
        assertEquals("http://cdn.dl.lockthemes.example/locker/theme/themelist.json", ParseThemeInfoUtils.getThemeListUrl());
        System.setProperty("lockerbox.theme.server", "http://127.0.0.1:1");
        try {
            assertEquals("http://127.0.0.1:1/locker/theme/themelist.json", ParseThemeInfoUtils.getThemeListUrl());
        } finally {
            System.clearProperty("lockerbox.theme.server");
        }
    }

    @Test
    public void onlineListTakesKnownThemesFromTheManagerAndSkipsABadStatus() throws Exception {
        // A copy is passed because parseThemeList removes entries from the list it is given; the
        // copy holds four themes, as three are left after one is moved.
        ArrayList<ThemeInfo> shown = new ArrayList<>(ThemeManager.getInstance(app).getThemes());
        JSONObject list = new JSONObject("{\"status\":1,\"data\":[{\"themeId\":122},{\"themeId\":300,"
                + "\"albumNameCN\":\"New\",\"zipUrl\":\"http://127.0.0.1:1/z.zip\"}]}");
        ArrayList<ThemeInfo> added = ParseThemeInfoUtils.parseThemeList(shown, list, app);
        // A known id gives back the manager's own instance, not a new ThemeInfo built from the
        // JSON.
        assertSame(ThemeManager.getInstance(app).getThemeById(122), added.get(0));
        assertEquals(3, shown.size());  // 122 moves from the shown list to the new ones
        // For the unknown id 300 a new theme is built: albumNameCN becomes displayName, zipUrl is
        // kept and fromType is 0.
        assertEquals("New", added.get(1).displayName);
        assertEquals(0, added.get(1).fromType);
        assertEquals("http://127.0.0.1:1/z.zip", added.get(1).zipUrl);
        // A status of 0 gives null, even though the data array has an entry.
        assertNull(ParseThemeInfoUtils.parseThemeList(shown, new JSONObject("{\"status\":0,\"data\":[{\"themeId\":5}]}"), app));
    }
}
