/*
 * Tests the plug-in tab of ActivityMain and the PlugInManager behind it. Before each test the
 * manager's static catalog, applied list and view list are reset through reflection, so nothing
 * carries over from an earlier test. The applied order is read back from the TAG_APPLYING_PLUGINS
 * preference, a semicolon-ended list of plug-in class names, after each click, drag and removal.
 * The last test writes that preference directly and follows it to the pages the lock screen
 * builds.
 */
package com.brinedor.lock.screen.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.brinedor.calendarlib.CalendarPlugin;
import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.activitys.ActivityMain;
import com.brinedor.lock.screen.locker.LockerService;
import com.brinedor.lock.screen.locker.views.LockerContainer;
import com.brinedor.lock.screen.plugin.recycleviewhelper.ItemTouchHelperCallback;
import com.brinedor.lock.screen.utils.Constants;
import com.brinedor.snakegame.ControlView;
import com.brinedor.snakegame.SnakeGamePlugin;
import com.welvolio.lockerboxlib.plugin.Plugin;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The Plugin tab: apply, remove, reorder, the stored order and the lock-screen pages. */
@RunWith(RobolectricTestRunner.class)
public class PluginTabTest {

    /**
     * Plug-in ids are their class names, which is what the stored order string holds and what
     * Plugin.id is compared with.
     */
    private static final String SNAKE = SnakeGamePlugin.class.getName();
    private static final String CALENDAR = CalendarPlugin.class.getName();
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The manager's lists are static, so they are reset before each test rather than left from
        // the one before.
        restartProcess();
        // ButterKnife re-enables clicks by a post, which a test's end drops.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** What a new process sees: PlugInManager's static lists are empty again. */
    private static void restartProcess() {
        // Nulling the catalog and the applied list means the next getter call has to build them
        // again from the app and the stored preference, which the restart test relies on.
        ReflectionHelpers.setStaticField(PlugInManager.class, "allPlugins", null);
        ReflectionHelpers.setStaticField(PlugInManager.class, "appliedPlugins", null);
        ReflectionHelpers.setStaticField(PlugInManager.class, "pluginViews", new ArrayList<View>());
    }

    private static ActivityMain openTab() {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // The click opens the tab; the idle lets work posted by the click finish before any list
        // is read.
        activity.findViewById(R.id.plugin_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView layout(ActivityMain activity, int list) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = (RecyclerView) activity.findViewById(list);
        // A frozen RecyclerView ignores layout requests, so it is unfrozen before requestLayout.
        rv.setLayoutFrozen(false);
        rv.requestLayout();
        // Measuring and laying out by hand at a fixed 320 by 2000 gives every row a view holder;
        // findViewHolderForAdapterPosition returns null for rows that were never laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 320, 2000);
        return rv;
    }

    private static View item(RecyclerView rv, int pos, int id) {
        // Throws NullPointerException for a row without a view holder, so callers run layout()
        // first.
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    private String stored() {
        return PreferencesUtils.getString(Constants.TAG_APPLYING_PLUGINS, "", app);
    }

    @Test
    public void applyRemoveAndReorderFromTheTab() {
        ActivityMain activity = openTab();
        // The catalog order is Weather at 0 and Calendar at 2, with the Snake plug-in at 1.
        RecyclerView all = layout(activity, R.id.recycler_view_plugins);
        assertEquals("Weather", ((TextView) item(all, 0, R.id.tv_plugin_title)).getText().toString());
        assertEquals("Calendar", ((TextView) item(all, 2, R.id.tv_plugin_title)).getText().toString());

        item(all, 1, R.id.button_apply).performClick();
        // Applying rebinds the rows, so the list is laid out and fetched again before the next
        // lookup. Applying Snake and then Calendar gives the stored order "Snake;Calendar;".
        all = layout(activity, R.id.recycler_view_plugins);
        item(all, 2, R.id.button_apply).performClick();
        all = layout(activity, R.id.recycler_view_plugins);
        assertEquals(app.getString(R.string.plugin_item_applying), ((TextView) item(all, 1, R.id.button_apply)).getText().toString());
        assertEquals(app.getString(R.string.plugin_item_apply), ((TextView) item(all, 0, R.id.button_apply)).getText().toString());
        assertEquals(SNAKE + ";" + CALENDAR + ";", stored());

        // Drag the first applied slot onto the second: the order swaps and is stored.
        RecyclerView applied = layout(activity, R.id.recycler_view_plugin_used);
        // onMove is called directly instead of simulating a drag gesture; moving slot 0 onto slot
        // 1 must both swap and store the order.
        new ItemTouchHelperCallback((AdapterPluginApplying) applied.getAdapter(), activity)
                .onMove(applied, applied.findViewHolderForAdapterPosition(0), applied.findViewHolderForAdapterPosition(1));
        assertEquals(CALENDAR + ";" + SNAKE + ";", stored());

        // Long-press shows the close mark, which removes the plug-in.
        View slot = applied.findViewHolderForAdapterPosition(0).itemView;
        slot.performLongClick();
        View close = slot.findViewById(R.id.img_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        // Removing slot 0, which is Calendar after the swap, leaves only Snake stored.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SNAKE + ";", stored());
    }

    @Test
    public void aFifthPluginIsRefusedWithTheToast() {
        PlugInManager manager = PlugInManager.getInstance();
        // Applying every catalog plug-in returns true each time, and re-applying one returns
        // false.
        for (Plugin p : manager.getAllPlugins(app)) assertTrue(manager.applyPlugin(p, app));
        assertFalse(manager.applyPlugin(manager.getAllPlugins(app).get(0), app));  // already applied
        assertFalse(manager.isFull());
        // An anonymous subclass has its own class name, so it is not taken as the already applied
        // Snake plug-in; it is the fourth plug-in and fills the list.
        assertTrue(manager.applyPlugin(new SnakeGamePlugin(app) { }, app));
        assertTrue(manager.isFull());

        ActivityMain activity = openTab();
        RecyclerView all = layout(activity, R.id.recycler_view_plugins);
        // With four applied, tapping the first row's button gives the limit toast, and the count
        // stays at four.
        item(all, 0, R.id.button_apply).performClick();
        assertEquals("At most 4 plug-ins can be applied", ShadowToast.getTextOfLatestToast());
        assertEquals(4, manager.getAppliedPlugins(app).size());
        // Removing out of range changes nothing.
        assertFalse(manager.removePlugin(4, app));
        assertFalse(manager.swapPlugins(0, 4, app));
    }

    @Test
    public void theStoredOrderSurvivesARestartAndMakesTheLockScreenPages() {
        // The stored string names Calendar, a class that does not exist, and Snake, in that order.
        PreferencesUtils.putString(app, Constants.TAG_APPLYING_PLUGINS, CALENDAR + ";gone.Plugin;" + SNAKE + ";");
        // getAppliedPlugins first, before anything built the catalog.
        List<Plugin> applied = PlugInManager.getInstance().getAppliedPlugins(app);
        // The unknown name is dropped and the stored order is kept: Calendar first, then Snake.
        assertEquals(2, applied.size());
        assertEquals(CALENDAR, applied.get(0).id);
        assertEquals(SNAKE, applied.get(1).id);
        assertTrue(applied.get(1).applied);
        // The applied entry is the very instance held at catalog position 2, so loading the
        // applied list before the catalog makes no duplicates.
        assertSame(applied.get(0), PlugInManager.getInstance().getAllPlugins(app).get(2));

        Robolectric.buildService(LockerService.class).create();  // as on the phone, the service runs before a lock
        LockerContainer locker = new LockerContainer(new ContextThemeWrapper(app, R.style.AppTheme));
        ViewPager pager = (ViewPager) locker.findViewById(R.id.container_base_view_pager_h);
        assertEquals(4, pager.getAdapter().getCount());  // main page, the two plug-ins, password page
        // Page 1 is the calendar and page 2 the snake game, following the stored order between the
        // main page and the password page.
        View page1 = (View) pager.getAdapter().instantiateItem(pager, 1);
        assertNotNull(page1.findViewById(com.brinedor.calendarlib.IdRes.month_calendar));
        assertTrue(pager.getAdapter().instantiateItem(pager, 2) instanceof ControlView);
    }
}
