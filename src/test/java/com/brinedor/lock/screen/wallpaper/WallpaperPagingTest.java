/*
 * Drives the grid of category 3 against a local WallpaperServer, where busyPages set to 1 makes
 * the next page request fail. The first load fails and a pull refresh loads the page again. A
 * later load-more fails and a tap on the footer's error view loads offset 30. That page holds only
 * 10 items, so it ends the list, and further load-more calls send nothing. Each test starts its
 * own server and sets its URL as a system property before any view is built, then stops it
 * afterwards.
 */
package com.brinedor.lock.screen.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;

import com.brinedor.lock.screen.PhoneSteps;
import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.wallpaper.model.Wallpaper;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A category grid's rules when the server fails: a pull retries the first page, the footer the next. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperPagingTest {

    private WallpaperServer server;

    @Before
    public void serve() throws Exception {
        server = WallpaperServer.start();
        System.setProperty("lockerbox.wallpaper.server", server.url());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void failuresAreRetriedAndAShortPageIsTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WallPaperSpecCategoryView view = new WallPaperSpecCategoryView(activity, 3, null);
        activity.setContentView(view);
        GridViewWithHeaderAndFooter grid = view.findViewById(R.id.gridView);

        // the first page fails: placeholders, the spinner stops; a pull fetches it again
        server.busyPages.set(1);
        view.reloadIfEmpty();
        // Waits until exactly one /v1/ request has gone out and the spinner has stopped, which is
        // when the failed load has ended.
        PhoneSteps.waitFor(500, () -> pages() == 1 && !view.refreshLayout.isRefreshing());
        // After the failure the adapter holds placeholder entries, and their URL is empty.
        assertEquals("", ((Wallpaper) grid.getOriginalAdapter().getItem(0)).getUrl());
        view.onRefresh();
        // 30 items is a full first page, and "/image/3/" shows these are category 3's real
        // wallpapers rather than placeholders.
        PhoneSteps.waitFor(500, () -> count(grid) == 30 && ((Wallpaper) grid.getOriginalAdapter().getItem(0)).getUrl().contains("/image/3/"));

        // the next page fails: the footer offers a retry, a tap on it loads the page
        grid.setSelection(grid.getAdapter().getCount() - 1);  // scrolled down to the footer
        // Lets the selection and layout settle on the main looper, so the footer is on screen
        // before load-more runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        server.busyPages.set(1);
        view.onLoadMore();
        View error = view.findViewById(R.id.errorView);
        PhoneSteps.waitFor(500, () -> error.getVisibility() == View.VISIBLE);
        error.performClick();
        // 30 + 10 = 40: the page reloaded through the footer holds 10 items.
        PhoneSteps.waitFor(500, () -> count(grid) == 40);
        assertTrue(server.requests.contains("GET /v1/category/3/wallpaper?mixid=2&offset=30&limit=30"));

        // 10 < 30: the end, and no more requests
        long asked = pages();
        // theEndView sits beside the error view in the footer, so it is found through the error
        // view's parent.
        view.onLoadMore();
        assertEquals(View.VISIBLE, ((View) error.getParent()).findViewById(R.id.theEndView).getVisibility());
        // A second load-more after the end must leave the request count at asked.
        view.onLoadMore();
        assertEquals(asked, pages());
    }

    private long pages() {
        // Only lines starting with GET /v1/ count as page requests, so any other paths the server
        // sees are left out.
        return server.requests.stream().filter(r -> r.startsWith("GET /v1/")).count();
    }

    private static int count(GridViewWithHeaderAndFooter grid) {
        ListAdapter a = grid.getOriginalAdapter();
        // Before the first page arrives there is no adapter, and that counts as 0 items. This lets
        // the waitFor conditions be polled from the start.
        return a == null ? 0 : a.getCount();
    }
}
