/*
 * Robolectric tests follow a wallpaper from the wallpaper tab's grid to ActivityWallpaperItem. A
 * local WallpaperServer, reached through system properties, serves the list and the images. open()
 * taps a grid cell and builds the item screen from the intent that the tap started, and download()
 * taps the progress button and waits until the file is saved. The Gallery shadow records
 * MediaStore inserts and the PhoneWallpaper shadow holds the bitmap set as the phone's wallpaper.
 * The tests check the file, the preferences, the database record, the set-wallpaper chooser, the
 * lock window's drawing and the intent the DIY button sends.
 */
package com.brinedor.lock.screen.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.GridView;
import android.widget.TextView;

import com.brinedor.lock.screen.PhoneSteps;
import com.brinedor.lock.screen.PhoneWallpaper;
import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.activitys.views.DialogSetWallPaperNotify;
import com.brinedor.lock.screen.locker.LockerService;
import com.brinedor.lock.screen.receiver.ScreenStateReceiver;
import com.brinedor.lock.screen.theme.activity.AlbumsComposeActivity;
import com.brinedor.lock.screen.utils.Constants;
import com.brinedor.lock.screen.wallpaper.ProgressView;
import com.brinedor.lock.screen.wallpaper.WallpaperServer;
import com.brinedor.lock.screen.wallpaper.dao.ImageModel;
import com.brinedor.lock.screen.wallpaper.database.WallpaperDatabase;
import com.brinedor.lock.screen.wallpaper.model.Wallpaper;
import com.brinedor.lock.screen.wallpaper.utils.FileSizeUtils;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import android.content.ContentResolver;
import android.provider.MediaStore;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Collections;

/** A wallpaper of the grid: preview, download, saved and remembered, set; and the DIY button. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WallpaperItemTest.Gallery.class, PhoneWallpaper.class})
public class WallpaperItemTest {

    /** The phone's gallery: what MediaStore got (Robolectric's own can't decode the JPEG here). */
    @Implements(MediaStore.Images.Media.class)
    public static class Gallery {
        /**
         * The list is static and these tests never clear it, so entries can pile up from earlier
         * tests; assertions look for an entry with contains.
         */
        static final List<String> added = new ArrayList<>();

        @Implementation
        protected static String insertImage(ContentResolver cr, String imagePath, String name, String description) {
            // Records "name imagePath" and returns a content URI ending in the running count, so
            // the first insert returns …/media/1.
            added.add(name + " " + imagePath);
            return "content://media/external/images/media/" + added.size();
        }
    }

    private WallpaperServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void serve() throws Exception {
        // A server is started for each test; both properties point at it, so neither the wallpaper
        // list nor a theme request leaves the machine.
        server = WallpaperServer.start();
        System.setProperty("lockerbox.wallpaper.server", server.url());
        System.setProperty("lockerbox.theme.server", server.url());  // no theme list here, and no outside address
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // the lock window is drawn
    public void downloadedWallpaperIsSavedAndShownOnTheLockScreen() {
        ActivityWallpaperItem item = open(0);
        Wallpaper w = item.getIntent().getParcelableExtra(Constants.CURRENTCHOOSEWALLPAPER);
        assertEquals("640 X 470", text(item, R.id.tv_resolution_detail));  // 2 x screen width x height
        assertEquals(FileSizeUtils.formatSize(w.getSize()), text(item, R.id.tv_size_detail));

        String path = download(item);
        // The saved file is named name_id.jpg inside FileSizeUtils.getSaveDir().
        assertEquals(new File(FileSizeUtils.getSaveDir(), w.getName() + "_" + w.getId() + ".jpg").getPath(), path);
        assertEquals(View.VISIBLE, item.findViewById(R.id.button_diy_theme).getVisibility());
        // The gallery entry uses the same file name and the saved path, which shows the download
        // was also added to the phone's gallery.
        assertTrue(Gallery.added.contains(w.getName() + "_" + w.getId() + ".jpg " + path));

        // "Set as wallpaper" -> the chooser -> lock screen only
        item.findViewById(R.id.progressview).performClick();
        // "Set as wallpaper" starts the chooser for a result with request code 1001, and choose()
        // hands the answer back under that request.
        ShadowActivity.IntentForResult chooser = shadowOf(item).getNextStartedActivityForResult();
        assertEquals(1001, chooser.requestCode);
        // just_theme means the lock screen only: the path goes into ComposedWallPaperPath and the
        // phone's wallpaper stays unset.
        choose(item, chooser.intent, R.id.just_theme);
        assertEquals(path, PreferencesUtils.getString(Constants.ComposedWallPaperPath, "", app));
        DialogSetWallPaperNotify dialog = (DialogSetWallPaperNotify) ShadowDialog.getLatestDialog();
        // The success dialog updates its title asynchronously, so the title is polled until it
        // reads "Wallpaper set".
        PhoneSteps.waitFor(500, () -> "Wallpaper set".equals(((TextView) dialog.findViewById(R.id.wallpaper_set_success_title)).getText().toString()));
        assertNull(PhoneWallpaper.get());  // lock screen only: the phone's own wallpaper stays

        // again, "both": the lock screen and the phone's wallpaper
        PreferencesUtils.putString(app, Constants.ComposedWallPaperPath, "");
        // The path was blanked just before, so the equality check below shows this second choice
        // wrote it again.
        item.findViewById(R.id.progressview).performClick();
        choose(item, shadowOf(item).getNextStartedActivityForResult().intent, R.id.theme_and_phone);
        assertEquals(path, PreferencesUtils.getString(Constants.ComposedWallPaperPath, "", app));
        PhoneSteps.waitFor(500, () -> PhoneWallpaper.get() != null);
        // The phone's wallpaper is the very bitmap object the item screen holds, not a decoded
        // copy.
        assertSame(item.currentBitmap, PhoneWallpaper.get());

        // screen off: the lock window shows the wallpaper
        PreferencesUtils.putBoolean(Constants.ACTIVE_LOCKER, true, app);
        // The service is created first; the screen-off receiver only asks for it to start, and the
        // loop hands each recorded start intent to onStartCommand, because Robolectric does not
        // deliver them.
        org.robolectric.android.controller.ServiceController<LockerService> service = Robolectric.buildService(LockerService.class).create();
        new ScreenStateReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) service.withIntent(i).startCommand(0, 1);
        View background = null;
        // Every window root added through the window manager is searched, and the background view
        // of the last root that has one is kept.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.findViewById(R.id.container_base_background_h) != null) background = root.findViewById(R.id.container_base_background_h);
        }
        assertNotNull(background);
        // The Fresco view's controller text includes the image URI, which shows it loads the saved
        // file rather than a network URL.
        assertTrue(String.valueOf(((com.facebook.drawee.view.DraweeView<?>) background).getController()).contains("file://" + path));
        // and draws that picture (centre cropped): its middle pixel is the file's
        Bitmap picture = BitmapFactory.decodeFile(path), drawn = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        View shown = background;
        int want = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        PhoneSteps.waitFor(500, () -> {
            shown.draw(new Canvas(drawn));
            int got = drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2);
            // The centres match when the summed channel differences stay under 24: (100, 100, 100)
            // against (105, 110, 102) gives 5 + 10 + 2 = 17 and passes; the draw is polled because
            // the image arrives asynchronously.
            return Math.abs(Color.red(got) - Color.red(want)) + Math.abs(Color.green(got) - Color.green(want)) + Math.abs(Color.blue(got) - Color.blue(want)) < 24;
        });
    }

    @Test
    public void diySendsTheWallpaperToTheComposeScreen() {
        // LockerService is created before the DIY tap.
        Robolectric.buildService(LockerService.class).create();
        ActivityWallpaperItem item = open(1);
        String path = download(item);
        item.findViewById(R.id.button_diy_theme).performClick();
        Intent compose = null;
        // Each pass reads one recorded start and skips those without a component; when nothing is
        // recorded, frames are run, and the loop gives up after 200 passes.
        for (int i = 0; i < 200 && (compose == null || compose.getComponent() == null); i++) {
            compose = shadowOf(app).getNextStartedActivity();
            if (compose == null) PhoneSteps.frames(item.getWindow().getDecorView(), 16);
        }
        assertEquals(AlbumsComposeActivity.class.getName(), compose.getComponent().getClassName());
        // The compose screen receives the saved file as its single selected image URI and theme id
        // 122.
        assertEquals(Collections.singletonList("file://" + path), compose.getStringArrayListExtra("SelectedImageUriStrings"));
        assertEquals(122, compose.getIntExtra("SelectedThemeInfoId", 0));
    }

    @Test
    public void downloadIsRemembered() {
        ActivityWallpaperItem first = open(2);
        Wallpaper w = first.getIntent().getParcelableExtra(Constants.CURRENTCHOOSEWALLPAPER);
        String path = download(first);
        // The download is stored under the wallpaper's id with its download flag and the saved
        // path.
        ImageModel saved = WallpaperDatabase.getDaoMaster(app).createSession().getImageModelDao().load(w.getId());
        assertTrue(saved.getDownload());
        assertEquals(path, saved.getPath());

        // opened again: already downloaded, no guide, the DIY button
        ActivityWallpaperItem reopened = Robolectric.buildActivity(ActivityWallpaperItem.class, first.getIntent()).setup().get();
        // A reopened screen for a saved wallpaper hides the download guide and shows the DIY
        // button without any new download.
        assertEquals(View.GONE, reopened.findViewById(R.id.rl_guide_download).getVisibility());
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.button_diy_theme).getVisibility());
        assertEquals(path, reopened.imageUrl);  // the full image comes from the saved file
    }

    /** A cell of the wallpaper tab's grid, tapped: the item screen it opens. */
    private ActivityWallpaperItem open(int cell) {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.findViewById(R.id.wallpaper_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = main.findViewById(R.id.gridView);
        // The first grid item's URL becomes non-empty once the list from the server is bound;
        // frames are then run so the grid lays out child views that can be tapped.
        PhoneSteps.waitFor(500, () -> !((Wallpaper) ((GridViewWithHeaderAndFooter) grid).getOriginalAdapter().getItem(0)).getUrl().isEmpty());
        PhoneSteps.frames(main.getWindow().getDecorView(), 100);
        // getChildAt counts only laid-out children, so cell must be one of the visible cells.
        grid.performItemClick(grid.getChildAt(cell), cell, cell);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityWallpaperItem.class.getName(), intent.getComponent().getClassName());
        ActivityWallpaperItem item = Robolectric.buildActivity(ActivityWallpaperItem.class, intent).setup().get();
        // A wallpaper not yet downloaded shows "Download" on the progress button.
        assertEquals("Download", label(item));
        return item;
    }

    /** Taps Download and waits until the wallpaper is saved; its path. */
    private String download(ActivityWallpaperItem item) {
        item.findViewById(R.id.progressview).performClick();
        // The DIY button turning visible is the sign that saving has finished; by then the label
        // reads "Set as wallpaper" and composedPath names a non-empty file.
        PhoneSteps.waitFor(500, () -> item.findViewById(R.id.button_diy_theme).getVisibility() == View.VISIBLE);
        assertEquals("Set as wallpaper", label(item));
        assertTrue(new File(item.composedPath).length() > 0);
        return item.composedPath;
    }

    /** Picks a row of the set-wallpaper chooser and hands its answer back to the item screen. */
    private static void choose(ActivityWallpaperItem item, Intent intent, int row) {
        // The chooser is built from the same intent the item screen started, clicking the row
        // finishes it, and its result code and intent are fed back to the item through
        // receiveResult.
        Activity chooser = Robolectric.buildActivity(ActivityWallPaperSetChoose.class, intent).setup().get();
        chooser.findViewById(row).performClick();
        assertTrue(chooser.isFinishing());
        shadowOf(item).receiveResult(intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // Runs the work the item screen posts while handling the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The progress button's label as drawn. */
    private static String label(Activity a) {
        ProgressView pv = a.findViewById(R.id.progressview);
        // The shown text is checked after a draw; Math.max(1, …) keeps createBitmap from throwing
        // when the view has no size yet.
        pv.draw(new Canvas(Bitmap.createBitmap(Math.max(1, pv.getWidth()), Math.max(1, pv.getHeight()), Bitmap.Config.ARGB_8888)));
        return pv.getDisplayText();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
