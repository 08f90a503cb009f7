/*
 * Runs the photo-compose screen from input to lock screen. It writes two one-colour PNG files,
 * passes their URIs and theme id 122 to AlbumsComposeActivity, and waits for the photos that load
 * off the main thread. Once they are in, it checks that the layout placed two image views and a
 * clock. Pressing Save is followed until the activity finishes. The test then checks the stored
 * wallpaper path, the current theme id, the theme-use broadcast and the LockerService start. Last
 * a LockPhone screen-off shows the theme's clock on the lock window.
 */
package com.brinedor.lock.screen.theme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.LockPhone;
import com.brinedor.lock.screen.locker.LockerService;
import com.brinedor.lock.screen.locker.custom.ImageItemView;
import com.brinedor.lock.screen.theme.views.TClockView;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import com.brinedor.lock.screen.theme.ThemeManager;
import com.brinedor.lock.screen.theme.ThemeCacheHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Make: two photos go into theme 122's two-photo layout with its clock; Save makes the wallpaper and the theme current, whose clock the lock screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AlbumsComposeTest {

    @Before
    public void fresh() {
        // The theme registry and cache folder are process-wide: each test starts from its own app files.
        ReflectionHelpers.setStaticField(ThemeManager.class, "instance", null);
        // Each test nulls the manager and the cache folder before it starts, so both are built
        // again from this test's app.
        ReflectionHelpers.setStaticField(ThemeCacheHelper.class, "fileCache", null);
    }

    @Test
    public void twoPhotosComposedAndSavedMakeTheThemeCurrent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowChoreographer.setPaused(true);  // frames come as the clock goes on (the screen has endless animations)
        ArrayList<String> uris = new ArrayList<>();
        // Two 300 by 400 photos, one red and one green, are written to the cache folder and passed
        // as file URI strings.
        for (int color : new int[] {Color.RED, Color.GREEN}) {
            File f = new File(app.getCacheDir(), "photo" + uris.size() + ".png");
            Bitmap bm = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
            bm.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(f)) { bm.compress(Bitmap.CompressFormat.PNG, 100, out); }
            uris.add(Uri.fromFile(f).toString());
        }
        Intent intent = new Intent(app, AlbumsComposeActivity.class)
                .putStringArrayListExtra("SelectedImageUriStrings", uris).putExtra("SelectedThemeInfoId", 122);
        ActivityController<AlbumsComposeActivity> c = Robolectric.buildActivity(AlbumsComposeActivity.class, intent).setup();
        AlbumsComposeActivity act = c.get();
        // Each round sleeps so the worker thread can progress, then moves the paused main looper
        // one 16 ms frame on; 200 rounds cap the wait at about two seconds plus frame time.
        for (int i = 0; i < 200 && act.getBitmaps() == null; i++) {  // the photos load on a worker thread
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertEquals(2, act.getBitmaps().size());
        View root = act.findViewById(R.id.composeFrameLayout);
        // Two image views match the two photos theme 122's layout takes.
        assertEquals(2, find(root, ImageItemView.class).size());
        assertTrue(find(root, TClockView.class).size() > 0);

        act.findViewById(R.id.btn_save).performClick();
        // Saving also finishes off the main thread, so it is polled in the same way until the
        // activity is finishing.
        for (int i = 0; i < 200 && !act.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertTrue(shadowOf(act).getResultIntent().getBooleanExtra("SavePhoto", false));
        // The wallpaper path must name a file that exists, not just a stored string.
        String path = PreferencesUtils.getString(Constants.ComposedWallPaperPath, "", app);
        assertTrue(new File(path).isFile());
        assertEquals(122, PreferencesUtils.getInt(app, Constants.CurrentThemeID, -1));
        boolean use = false;
        // All recorded broadcasts are scanned, and |= keeps true once any of them is the theme-use
        // action.
        for (Intent b : shadowOf(app).getBroadcastIntents()) use |= Constants.ACTION_NOTICE_THEME_USE.equals(b.getAction());
        assertTrue(use);
        // The next started service must be LockerService, so the lock side picks up the new theme.
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        assertEquals(LockerService.class.getName(), service.getComponent().getClassName());

        // the lock screen after screen-off: the theme's clock over the wallpaper
        LockPhone phone = new LockPhone().start();
        LockerService.activateLocker(app);
        phone.broadcast(Intent.ACTION_SCREEN_OFF);
        assertTrue(find(LockPhone.lockWindow(), TClockView.class).size() > 0);
        phone.stop();
    }

    /**
     * Collects v and every descendant that is an instance of type, depth-first and with the root
     * first; a plain View just returns itself or nothing.
     */
    private static <T> List<T> find(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) out.add(type.cast(v));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(find(((ViewGroup) v).getChildAt(i), type));
        return out;
    }
}
