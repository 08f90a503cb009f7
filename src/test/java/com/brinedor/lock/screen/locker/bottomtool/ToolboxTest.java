/*
 * Activates the locker through LockPhone, sends screen-off to open the lock window, then clicks
 * its toolbox items and checks the Robolectric-shadowed state each one changes: Wi-Fi, Bluetooth,
 * rotation, the ringer cycle, the torch, brightness, memory clearing, quick-start tiles and the
 * calculator. All steps share one lock window until a quick-start tile unlocks the phone; a second
 * screen-off then opens a new window for the calculator step.
 */
package com.brinedor.lock.screen.locker.bottomtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.activitys.CameraActivity;
import com.brinedor.lock.screen.locker.LockPhone;
import com.brinedor.lock.screen.locker.LockerService;
import com.brinedor.lock.screen.locker.views.LockerContainer;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Job: the toolbox in the lock window switches the phone's settings and opens the calculator. */
@RunWith(RobolectricTestRunner.class)
public class ToolboxTest {
    private final LockPhone phone = new LockPhone();

    @After
    public void tearDown() {
        phone.stop();
    }

    @Test
    public void togglesBrightnessMemoryAndCalculatorFromTheLockWindow() throws Exception {
        // Semicolon-separated package names: "gone.app" is not installed and is dropped, and the
        // app's own package stays, leaving one app tile plus the add tile.
        PreferencesUtils.putString(phone.app, Constants.TAG_QUICKSTART_APPS, "gone.app;" + phone.app.getPackageName());
        phone.start();
        LockerService.activateLocker(phone.app);
        phone.broadcast(Intent.ACTION_SCREEN_OFF);
        LockerContainer lock = LockPhone.lockWindow();
        Context c = phone.app;
        WifiManager wifi = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
        AudioManager audio = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
        // Reads the current state first, so the toggle is checked whichever way it starts.
        boolean wifiWas = wifi.isWifiEnabled();

        lock.findViewById(R.id.wifi).performClick();
        assertEquals(!wifiWas, wifi.isWifiEnabled());
        // Forced off so the click must switch it on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_OFF);
        lock.findViewById(R.id.bluetooth).performClick();
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        // Rotation is stored as 0 or 1, so 1 - rot is the flipped value.
        int rot = Settings.System.getInt(c.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        lock.findViewById(R.id.screen_rotation).performClick();
        assertEquals(1 - rot, Settings.System.getInt(c.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));
        // Starting from normal, three clicks go silent, vibrate, normal and return to the start.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        int[] cycle = {AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_VIBRATE, AudioManager.RINGER_MODE_NORMAL};
        for (int mode : cycle) {
            lock.findViewById(R.id.phone_sound).performClick();
            assertEquals(mode, audio.getRingerMode());
        }
        lock.findViewById(R.id.flashlight).performClick();  // torch on, then off (camera released)
        // The camera stays open while the torch is on.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, BottomToolView.getCamera().getParameters().getFlashMode());
        lock.findViewById(R.id.flashlight).performClick();
        assertNull(BottomToolView.getCamera());

        // The slider: the lock window's brightness follows it, the setting is saved on release.
        SeekBar bar = lock.findViewById(R.id.mySeekBar);
        // 51 / 255 = 0.2, the window brightness expected below.
        bar.setProgress(51);
        // The lock window is added through WindowManager, so its attributes are read from its
        // ViewRootImpl by reflection.
        assertEquals(0.2f, ((WindowManager.LayoutParams) ReflectionHelpers.getField(lock.getViewRootImpl(), "mWindowAttributes")).screenBrightness, 0.001f);
        // setProgress does not start touch tracking, so the release is simulated by calling
        // onStopTrackingTouch on a new listener.
        new BottomToolView.SeekBarChangeListenerImp((BottomToolView) lock.findViewById(R.id.bottomToolView)).onStopTrackingTouch(bar);
        // The setting keeps the raw 0 to 255 value, 51, not the 0.2 fraction.
        assertEquals(51, Settings.System.getInt(c.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));

        // Memory clear reports the MB freed in the lock window.
        lock.findViewById(R.id.memory).performClick();
        // Up to 200 rounds of sleep and deliver, until the result tip becomes visible.
        for (int i = 0; i < 200 && lock.findViewById(R.id.fra_memory_clear_tip).getVisibility() != View.VISIBLE; i++) {
            LockPhone.sleep();
            phone.deliver(0);
        }
        assertTrue(((TextView) lock.findViewById(R.id.txt_memory_number)).getText().toString().endsWith("MB"));

        // A quick-start tile (uninstalled packages dropped, then the add tile) opens its app and unlocks.
        ViewGroup tiles = lock.findViewById(R.id.lin_quick_start);
        assertEquals(2, tiles.getChildCount());
        ((ViewGroup) tiles.getChildAt(0)).getChildAt(0).performClick();
        // Waits up to 1 s for the unlock command to reach the service.
        phone.deliver(1000);
        assertEquals(phone.app.getPackageName(), shadowOf(phone.app).getNextStartedActivity().getComponent().getPackageName());
        assertNull(LockPhone.lockWindow());

        // The calculator unlocks and opens CameraActivity.
        phone.broadcast(Intent.ACTION_SCREEN_OFF);
        // The earlier window was removed, so a new one is fetched.
        lock = LockPhone.lockWindow();
        lock.findViewById(R.id.calculator).performClick();
        // Hands the unlock command to the service before the started activity is read.
        phone.deliver(0);
        Intent started = shadowOf(phone.app).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), started.getComponent().getClassName());
        assertNull(LockPhone.lockWindow());
    }
}
