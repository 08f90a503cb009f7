/*
 * One Robolectric test installs six apps through PhoneSteps, opens the quick-start picker with
 * "isFromBox" set as if launched from the lock toolbox, and taps every app. It then checks the
 * limit toast, the saved package list, the tiles that a new BottomToolView builds from that list,
 * and that Back finishes the picker and asks LockerService to show the lock.
 */
package com.brinedor.lock.screen.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedor.lock.screen.PhoneSteps;
import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.LockerService;
import com.brinedor.lock.screen.locker.bottomtool.BottomToolView;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The quick-start picker: at most 5 apps, saved, shown in the lock toolbox; from the toolbox Back shows the lock. */
@RunWith(RobolectricTestRunner.class)
public class QuickStartPickerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void picksAtMostFiveThatTheLockToolboxShows() {
        String[] labels = {"Alpha", "Atlas", "Aurora", "Axe", "Ant", "Arc"};
        // Each package name is "com.example." plus the lower-cased label, e.g. "Aurora" becomes
        // com.example.aurora.
        for (String label : labels) PhoneSteps.install(app, "com.example." + label.toLowerCase(), label);
        PreferencesUtils.putBoolean(Constants.ACTIVE_LOCKER, true, app);
        QuickStartSelectAppActivity picker = Robolectric.buildActivity(QuickStartSelectAppActivity.class,
                new Intent(app, QuickStartSelectAppActivity.class).putExtra("isFromBox", true)).setup().get();
        // The sixth tap (Arc) is over the limit: it raises the most_number toast and is left out
        // of the saved list.
        for (String label : labels) PhoneSteps.tapApp(picker.sortAppsCustomizeView, label);
        assertEquals(app.getString(R.string.most_number_quick_start), ShadowToast.getTextOfLatestToast());
        String saved = PreferencesUtils.getString(Constants.TAG_QUICKSTART_APPS, "", app);
        // The saved value is the five package names in tap order, each followed by ";".
        assertEquals("com.example.alpha;com.example.atlas;com.example.aurora;com.example.axe;com.example.ant;", saved);

        // A new BottomToolView reads the saved list as it is built, so nothing else has to be
        // refreshed first.
        LinearLayout tiles = new BottomToolView(app).findViewById(R.id.lin_quick_start);
        assertEquals(5, tiles.getChildCount());  // five apps and no "Add" tile
        // Child 2 of a tile is its label, and the first tile carries the first picked app.
        assertEquals("Alpha", ((TextView) ((ViewGroup) tiles.getChildAt(0)).getChildAt(2)).getText().toString());

        // Clearing the recorded starts makes the next started service the one that Back sends.
        shadowOf(app).clearStartedServices();
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        Intent show = shadowOf(app).getNextStartedService();
        assertEquals(LockerService.class.getName(), show.getComponent().getClassName());
        assertTrue(show.getBooleanExtra(Constants.ACTION_SHOW_LOCKER, false));
    }
}
