package com.welvolio.lockerboxlib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The helper library's rules that the plug-in order, the weather parser and theme installs rest on. */
@RunWith(RobolectricTestRunner.class)
public class LockerBoxLibTest {

    /** The applied plug-ins are written key-last and read key-first: both must reach one file. */
    @Test
    public void preferencesOfBothArgumentOrdersShareOneFile() {
        Context context = RuntimeEnvironment.getApplication();
        PreferencesUtils.putString(context, "TAG_APPLYING_PLUGINS", "a;b;");
        assertEquals("a;b;", PreferencesUtils.getString("TAG_APPLYING_PLUGINS", "", context));
        PreferencesUtils.putBoolean("ACTIVE_LOCKER", true, context);
        assertTrue(PreferencesUtils.getBoolean("ACTIVE_LOCKER", false, context));
        PreferencesUtils.putInt(context, "PWD_TYPE", 2);
        assertEquals(2, PreferencesUtils.getInt(context, "PWD_TYPE", 0));
        assertEquals(2, PreferencesUtils.getUserDefaultInteger("PWD_TYPE", 0, context));
    }

    /** The weather parser reads optional keys: a missing one gives 0 or null, never an error. */
    @Test
    public void jsonReadsAreLenient() throws Exception {
        JSONObject o = new JSONObject("{\"temp\":{\"max\":21.5},\"dt\":1700000000}");
        assertEquals(21.5f, JsonUtil.getJSONFloat(JsonUtil.getJSONObject(o, "temp"), "max"), 0f);
        assertEquals(0f, JsonUtil.getJSONFloat(o, "pressure"), 0f);
        assertEquals(Long.valueOf(1700000000L), JsonUtil.getJSONLong(o, "dt"));
        assertNull(JsonUtil.getJSONObject(o, "wind"));
        assertEquals(0, JsonUtil.getJSONArray(o, "list").length());
        assertEquals(7, JsonUtil.getInt(o, "themeId", 7));
    }

    /** A theme zip may wrap its files in one folder: conf.json must land in the theme folder. */
    @Test
    public void themeZipDropsItsTopFolder() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File zip = new File(dir, "t.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("theme_9/conf.json"));
            out.write("{}".getBytes("UTF-8"));
            out.putNextEntry(new ZipEntry("theme_9/img/a.png"));
            out.write(1);
        }
        ZipFileUtils.upZipThemeFile(zip, dir + "/theme");
        assertTrue(new File(dir, "theme/conf.json").isFile());
        assertTrue(new File(dir, "theme/img/a.png").isFile());
        ZipFileUtils.upZipFile(zip, dir + "/plain");
        assertTrue(new File(dir, "plain/theme_9/conf.json").isFile());
    }

    /** A theme names the least app version it needs. */
    @Test
    public void versionCheckComparesNumerically() {
        assertTrue(PhoneCommonUtils.checkVersionIsLatest("1.0.7", "1.0.10"));
        assertTrue(PhoneCommonUtils.checkVersionIsLatest("1.2", "1.2.0"));
        assertFalse(PhoneCommonUtils.checkVersionIsLatest("2.0", "1.9.9"));
    }
}
