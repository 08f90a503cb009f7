/*
 * Walks through the photo password with native graphics. It writes twelve single-colour PNGs to a
 * temporary folder exposed through FolderMediaProvider, and opens the picker from the main
 * activity's password tab. It picks ten photos, lets CustomPasswordActivity compose and save them,
 * and enters a PIN twice on PasswordDetailActivity. Then it checks that each lock-pad key draws
 * its photo and that only the right PIN posts an unlock event. Each activity is built by hand from
 * the intent the previous one started. pause() and PadSteps.idle drive the worker threads and the
 * main looper.
 */
package com.brinedor.lock.screen.locker.custom;

import static com.brinedor.lock.screen.locker.custom.PadSteps.idle;
import static com.brinedor.lock.screen.locker.custom.PadSteps.keys;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.activitys.ActivityMain;
import com.brinedor.lock.screen.locker.views.ViewPasswordCustom;
import com.brinedor.lock.screen.photoselector.util.PhotoSelectorHelper;
import com.brinedor.lock.screen.theme.ThemeServer;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import phone.media.FolderMediaProvider;

/** The photo password: ten of the phone's photos become the keys of the lock pad, which opens on its PIN only. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiyPasswordTest {
    /**
     * A new folder for each test, deleted afterwards by the rule.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(String msg) {
        events.add(msg);
    }

    @Test
    public void pickedPhotosBecomeTheLockPadThatOpensOnItsPinOnly() throws Exception {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);  // a new process
        // This test is then the only subscriber on the new bus, so events holds the app's String
        // events only.
        EventBus.getDefault().register(this);
        System.setProperty("lockerbox.theme.server", ThemeServer.start(ThemeServer.THEMES).url());
        File photos = tmp.newFolder("photos");  // the phone's photos, one colour each
        // Each photo's red rises by 20 and its green falls by 20: i = 0 gives rgb(0, 255, 60) and
        // i = 11 gives rgb(220, 35, 60), so all twelve colours differ.
        for (int i = 0; i < 12; i++) {
            Bitmap photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.rgb(20 * i, 255 - 20 * i, 60));
            try (FileOutputStream out = new FileOutputStream(new File(photos, "p" + i + ".png"))) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        FolderMediaProvider.register(photos);
        // Granted up front, so the picker reads the photos without a runtime prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PhotoSelectorHelper.getPermissions());

        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.findViewById(R.id.password_item).performClick();
        idle(0);
        main.findViewById(R.id.diy_password3).performClick();  // no password yet: straight to the picker
        idle(0);
        // The picker is built from the intent the main activity started.
        PasswordPhotoSelectorActivity picker = Robolectric.buildActivity(PasswordPhotoSelectorActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        GridView grid = picker.findViewById(R.id.photo_grid);
        assertEquals(12, grid.getAdapter().getCount());
        while (shadowOf(picker).getNextStartedActivity() != null) continue;  // what was started before
        // Clicks positions 0 to 8 with a null view and the position as id.
        for (int i = 0; i < 9; i++) grid.performItemClick(null, i, i);
        picker.findViewById(R.id.next_btn).performClick();
        assertNull(shadowOf(picker).getNextStartedActivity());  // nine: the style has ten keys
        grid.performItemClick(null, 9, 9);
        picker.findViewById(R.id.next_btn).performClick();
        Intent compose = shadowOf(picker).getNextStartedActivity();
        // The picked photos come back as URI strings; all ten must be there.
        List<String> picked = compose.getStringArrayListExtra("SelectedImageUriStrings");
        assertEquals(10, picked.size());

        CustomPasswordActivity composer = Robolectric.buildActivity(CustomPasswordActivity.class, compose).setup().get();
        CustomPasswordFragement content = (CustomPasswordFragement) composer.getSupportFragmentManager().findFragmentById(R.id.materials_contrainer);
        // Up to 500 pauses of about 10 ms while the ten compose views are built.
        for (int t = 0; t < 500 && content.composeViews.size() < 10; t++) pause(10);
        assertEquals(10, content.composeViews.size());
        View save = composer.findViewById(R.id.btn_save);
        save.performClick();
        assertFalse(save.isEnabled());  // one save at a time
        Intent detail = null;
        // The save finishes off the main thread, so the test polls for the intent it starts.
        for (int t = 0; t < 500 && (detail = shadowOf(composer).getNextStartedActivity()) == null; t++) pause(10);
        PasswordDetailActivity pad = Robolectric.buildActivity(PasswordDetailActivity.class, detail).setup().get();
        keys(pad.getWindow().getDecorView(), "2580");
        // The same PIN is entered twice before the stored type and mode are checked.
        keys(pad.getWindow().getDecorView(), "2580");
        assertEquals(Constants.PWD_TYPE_CUSTOM, PreferencesUtils.getString(Constants.PWD_TYPE, "", app));
        assertEquals(3, PreferencesUtils.getInt(app, Constants.CurrentPasswordMode, 0));
        assertTrue(composer.isFinishing());

        ViewPasswordCustom lock = PadSteps.page(PadSteps.lockPage(app), ViewPasswordCustom.class);
        for (int k = 0; k < 10; k++) {  // key k + 1 (0 last) shows the k-th photo picked
            // The key label is (k + 1) % 10: k = 0 gives "1", k = 8 gives "9" and k = 9 gives "0".
            LockNumberButton key = PadSteps.key(lock, String.valueOf((k + 1) % 10));
            Bitmap shown = Bitmap.createBitmap(key.getWidth(), key.getHeight(), Bitmap.Config.ARGB_8888);
            key.draw(new Canvas(shown));
            // Compares the centre pixel of the drawn key with the centre pixel of the decoded
            // photo.
            int[] c = {centre(shown), centre(photo(picked.get(k)))};
            // Shifts 0, 8 and 16 pick blue, green and red from the ARGB int, and each must differ
            // by less than 24; for rgb(20, 235, 60), a red of 40 would fail.
            for (int shift = 0; shift <= 16; shift += 8) assertTrue(Math.abs((c[0] >> shift & 255) - (c[1] >> shift & 255)) < 24);
        }
        // Cleared so only the PIN attempts below are counted.
        events.clear();
        keys(lock, "1234");
        // A wrong PIN posts no unlock.
        assertFalse(events.contains(Constants.ACTION_UNLOCK));
        keys(lock, "2580");
        assertTrue(events.contains(Constants.ACTION_UNLOCK));
    }

    private Bitmap photo(String uri) throws Exception {
        // try-with-resources closes the stream once the bitmap is decoded.
        try (InputStream in = app.getContentResolver().openInputStream(Uri.parse(uri))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static int centre(Bitmap b) {
        // For a 120 x 90 photo this reads the pixel at (60, 45).
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** Lets the app's worker threads run and post back. */
    private static void pause(int ms) throws InterruptedException {
        // Idles the main looper first, then sleeps, so worker threads can run and post back for
        // the next call.
        idle(0);
        Thread.sleep(ms);
    }
}
