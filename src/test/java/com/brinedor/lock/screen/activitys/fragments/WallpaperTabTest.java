/*
 * Drives the main activity's wallpaper tab in Robolectric against a local wallpaper server and
 * checks how a category grid loads its pages. Each test starts the server and points the app's
 * server properties at it, and stops it afterwards. The test waits for the first category's 100
 * items, switches to the second tab and waits for its 30, then swipes up until a second page and
 * the end footer appear. It finishes by checking that exactly three /v1/ requests were made. The
 * helpers read a page's grid, its item count and its first item's URL.
 */
package com.brinedor.lock.screen.activitys.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.brinedor.lock.screen.PhoneSteps;
import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.activitys.ActivityMain;
import com.brinedor.lock.screen.wallpaper.WallpaperServer;
import com.brinedor.lock.screen.wallpaper.model.Wallpaper;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The wallpaper tab: a grid per category from the wallpaper server, paged as the user scrolls. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTabTest {

    private WallpaperServer server;
    private ActivityMain main;

    @Before
    public void serve() throws Exception {
        server = WallpaperServer.start();
        System.setProperty("lockerbox.wallpaper.server", server.url());
        System.setProperty("lockerbox.theme.server", server.url());  // no theme list here, and no outside address
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void categoriesPageAsTheUserScrolls() {
        // setup() runs the activity through create, start and resume, so its views exist before
        // the click.
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.findViewById(R.id.wallpaper_item).performClick();
        // Runs the queued main-thread work so the fragment switch is committed before getFragments
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        WallPaperFragment tab = (WallPaperFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WallPaperFragment).findFirst().get();
        assertEquals(6, tab.mTabLayout.getTabCount());

        // "Hot" loads its first page of 100 on its own
        GridView hot = grid(tab, 0);
        // The count check comes first, so url() only runs once items exist and its adapter is not
        // null; "/image/1/" ties the first item to category 1.
        PhoneSteps.waitFor(400, () -> count(hot) == 100 && url(hot).contains("/image/1/"));
        // Offset 0 and mixid 0 mark a first page, and the limit of 100 belongs to this tab only.
        assertTrue(server.requests.contains("GET /v1/category/1/wallpaper?mixid=0&offset=0&limit=100"));

        // the Nature tab: its first page of 30
        TabLayout.Tab nature = tab.mTabLayout.getTabAt(1);
        ((View) nature.getCustomView().getParent()).performClick();
        PhoneSteps.frames(tab.mViewPager.getRootView(), 1000);
        // The click must have moved the pager to position 1, or grid(tab, 1) could read the wrong
        // page.
        assertEquals(1, tab.mViewPager.getCurrentItem());
        GridView grid = grid(tab, 1);
        PhoneSteps.waitFor(400, () -> count(grid) == 30 && url(grid).contains("/image/2/"));

        // scrolled to the bottom: the next page (offset 30, the mix of the first page), then the end
        for (int i = 0; i < 6 && count(grid) == 30; i++) {
            swipeUp(tab.mViewPager);
            PhoneSteps.waitFor(400, () -> grid.findViewById(R.id.loadingView) == null || grid.findViewById(R.id.loadingView).getVisibility() != View.VISIBLE);
        }
        // 45 = 30 + 15, so the second page returned 15 items, fewer than its limit of 30.
        assertEquals(45, count(grid));
        // The offset of 30 equals the number of items already shown.
        assertTrue(server.requests.contains("GET /v1/category/2/wallpaper?mixid=2&offset=30&limit=30"));
        // At most six more swipes, until the end footer is on screen.
        for (int i = 0; i < 6 && !(grid.findViewById(R.id.theEndView) != null && grid.findViewById(R.id.theEndView).isShown()); i++) {
            swipeUp(tab.mViewPager);
        }
        assertTrue(grid.findViewById(R.id.theEndView).isShown());
        // The three requests are the first category's page and the second category's two pages, so
        // reaching the end asked for nothing more.
        assertEquals(3, server.requests.stream().filter(r -> r.startsWith("GET /v1/")).count());
    }

    /** The grid of the pager's page at position (the first pages come in order). */
    private static GridView grid(WallPaperFragment tab, int position) {
        return tab.mViewPager.getChildAt(position).findViewById(R.id.gridView);
    }

    private static int count(GridView grid) {
        // The original adapter leaves out the header and footer views, so the count covers
        // wallpapers only; before the first page it is null and the count is 0.
        ListAdapter a = ((GridViewWithHeaderAndFooter) grid).getOriginalAdapter();
        return a == null ? 0 : a.getCount();
    }

    private static String url(GridView grid) {
        // String.valueOf turns a null URL into the text "null" instead of failing in contains().
        return String.valueOf(((Wallpaper) ((GridViewWithHeaderAndFooter) grid).getOriginalAdapter().getItem(0)).getUrl());
    }

    /** A finger's swipe up the screen over the view. */
    private void swipeUp(View v) {
        int[] at = new int[2];
        // at[0] and at[1] receive the view's left and top in window coordinates.
        v.getLocationInWindow(at);
        View root = v.getRootView();
        long down = SystemClock.uptimeMillis();
        // The finger stays on the horizontal centre and moves from 10 px above the bottom edge to
        // 10 px below the top.
        float x = at[0] + v.getWidth() / 2f, y0 = at[1] + v.getHeight() - 10f, y1 = at[1] + 10f;
        for (int s = 0; s <= 10; s++) {
            // Eleven events: DOWN at s = 0, UP at s = 10, MOVE in between; for a view 800 px tall
            // at y 0, s = 5 gives y = 790 + (10 - 790) * 5 / 10 = 400.
            int action = s == 0 ? MotionEvent.ACTION_DOWN : s == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Every event shares the same down time, which makes them a single gesture.
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y0 + (y1 - y0) * s / 10, 0);
            root.dispatchTouchEvent(e);
            // The event goes back to the pool only after the root has handled it.
            e.recycle();
            PhoneSteps.frames(root, 16);
        }
        // The long wait after UP gives the fling and any page load it starts time to settle.
        PhoneSteps.frames(root, 2000);
    }
}
