/*
 * Adds a BatteryView to an activity's layout and sends it ACTION_BATTERY_CHANGED broadcasts,
 * checking the percent text and the charging icon after each. It then removes the view and sends a
 * broadcast that must leave the text as it was. Finally it adds the view back, so the next
 * broadcast must update it again.
 */
package com.brinedor.lock.screen.locker.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brinedor.lock.screen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: BatteryView shows the level and the charging state, also after it is attached again. */
@RunWith(RobolectricTestRunner.class)
public class BatteryViewTest {

    /**
     * Sends the broadcast with level, scale and status extras, then runs the main looper so the
     * view's receiver has handled it before the caller reads the text.
     */
    private static void battery(Activity a, int level, int scale, int status) {
        a.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale).putExtra(BatteryManager.EXTRA_STATUS, status));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void levelAndChargingFollowTheBroadcastWhileAttached() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(a);
        a.setContentView(root);
        BatteryView view = new BatteryView(a);
        root.addView(view);
        TextView text = view.findViewById(R.id.battery);
        View icon = view.findViewById(R.id.battery_icon_left);

        // 1 of 3 is 33.3 percent, shown as 33%; a charging status makes the icon visible.
        battery(a, 1, 3, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals("33%", text.getText().toString());
        assertEquals(View.VISIBLE, icon.getVisibility());
        battery(a, 5, 0, BatteryManager.BATTERY_STATUS_DISCHARGING);  // no scale: -1%, not charging
        assertEquals("-1%", text.getText().toString());
        assertEquals(View.INVISIBLE, icon.getVisibility());

        root.removeView(view);
        battery(a, 80, 100, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals("-1%", text.getText().toString());  // detached: not listening
        // Attaching again must start listening again, so 90 of 100 shows as 90%.
        root.addView(view);
        battery(a, 90, 100, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals("90%", text.getText().toString());
        assertEquals(View.VISIBLE, icon.getVisibility());
    }
}
