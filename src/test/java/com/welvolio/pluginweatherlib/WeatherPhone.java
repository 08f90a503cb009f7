/*
 * Simulates a phone under Robolectric for the weather page tests. The constructor clears static
 * singletons, starts a local WeatherServer and puts its url into the system property
 * "lockerbox.weather.server". wifi and location then set the network and GPS state the app sees,
 * and lockScreenWeatherPage drives the app to the weather page. settle, until and pullDown advance
 * the main looper and run the services the app asked to start, keeping their controllers in one
 * map that stop later destroys. Use one instance per test and always call stop.
 */
package com.welvolio.pluginweatherlib;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.LockerService;
import com.brinedor.lock.screen.locker.views.LockerContainer;
import com.brinedor.lock.screen.plugin.PlugInManager;
import com.welvolio.lockerboxlib.plugin.Plugin;
import com.welvolio.pluginweatherlib.location.LocationRequestManager;
import com.welvolio.pluginweatherlib.utils.AnimationUtils;
import com.welvolio.pluginweatherlib.weather.WeatherServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The phone around the weather page in these tests: the weather stand-in server, Wi-Fi, a location
 * fix, services brought up when the app starts them, and the lock screen's weather page.
 */
public class WeatherPhone {
    public final Application app = RuntimeEnvironment.getApplication();
    public final WeatherServer server;
    /**
     * Keyed by service class name, so a service started again reuses its controller: it is created
     * once, then only receives further startCommand calls.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    public WeatherPhone() throws Exception {
        // The app's singletons outlive a test in the shared class loader: start each test afresh.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // An empty list rather than null, because stop iterates this static field directly.
        ReflectionHelpers.setStaticField(PlugInManager.class, "pluginViews", new java.util.ArrayList<View>());
        ReflectionHelpers.setStaticField(PlugInManager.class, "allPlugins", null);
        ReflectionHelpers.setStaticField(PlugInManager.class, "appliedPlugins", null);
        ReflectionHelpers.setStaticField(LocationRequestManager.class, "instance", null);
        ReflectionHelpers.setStaticField(AnimationUtils.class, "requesting", false);
        // The downloader's database lives in the app's data folder, which each test has anew.
        ReflectionHelpers.setField(com.liulishuo.filedownloader.download.CustomComponentHolder.getImpl(), "database", null);
        // The server must be running before its url is read into the property.
        server = WeatherServer.start();
        System.setProperty("lockerbox.weather.server", server.url());
    }

    /**
     * The network reports CONNECTED either way; false means mobile data, not offline.
     */
    public void wifi(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                on ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Permission and the enabled GPS provider come first so the simulated fix is delivered; the
     * fix is stamped with the current wall-clock time.
     */
    public void location(double lat, double lon) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
    }

    /** Applies Weather in the plug-in list, turns the locker on, the screen off, and swipes to page 2. */
    public WeatherDetailsView lockScreenWeatherPage() throws Exception {
        // Every WeatherPlugin among all plugins gets applied.
        for (Plugin p : PlugInManager.getInstance().getAllPlugins(app)) {
            if (p instanceof WeatherPlugin) PlugInManager.getInstance().applyPlugin(p, app);
        }
        // Each settle lets the services and posted work from the previous step run before the next
        // step depends on them.
        LockerService.activateLocker(app);
        settle();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        settle();
        LockerContainer lock = null;
        // If several LockerContainer windows exist, the last one wins; none fails the assertion.
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v instanceof LockerContainer) lock = (LockerContainer) v;
        }
        assertNotNull("the lock window shows", lock);
        ((ViewPager) lock.findViewById(R.id.container_base_view_pager_h)).setCurrentItem(1);
        settle();
        // The first plugin view is cast to WeatherDetailsView, so a different first plugin view
        // throws ClassCastException.
        return (WeatherDetailsView) PlugInManager.getInstance().getPluginViews(app).get(0);
    }

    /** A finger pulls the view down from its top (pull-to-refresh). */
    public void pullDown(View v) throws Exception {
        // One gesture sharing this downTime at x 100: y goes 20, 40 … 420, which gives a DOWN plus
        // 20 MOVEs, each followed by 16 ms of looper time. An UP at 420 ends the 400 px pull.
        long down = android.os.SystemClock.uptimeMillis();
        for (int y = 20, action = android.view.MotionEvent.ACTION_DOWN; y <= 420; y += 20, action = android.view.MotionEvent.ACTION_MOVE) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, 100, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, 100, 420, 0));
        settle();
    }

    /** The stand-in's answer to a GET of the path (as the app would ask it). */
    public org.json.JSONObject ask(String path) throws Exception {
        // The "\\A" delimiter makes the whole body one token. An error status makes getInputStream
        // throw, and an empty body makes next throw.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + path).openConnection();
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new org.json.JSONObject(in.next());
        }
    }

    /** Runs the main looper and the services the app started, once. */
    @SuppressWarnings("unchecked")
    public void settle() throws Exception {
        // Each round idles the looper and starts at most one queued service, returning once none
        // is queued. Starts beyond 20 stay queued for the next call, and startId is the round
        // number.
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent i = shadowOf(app).getNextStartedService();
            if (i == null) return;
            String name = i.getComponent().getClassName();
            ServiceController<? extends Service> c = services.get(name);
            if (c == null) services.put(name, c = Robolectric.buildService((Class<? extends Service>) Class.forName(name), i).create());
            c.withIntent(i).startCommand(0, round);
        }
    }

    /** Lets the app's threads and the server work until the condition holds (at most 30 s). */
    public void until(String what, Callable<Boolean> done) throws Exception {
        // The 30 s deadline is wall-clock time. Each 20 ms pass also moves the looper clock 20 ms,
        // so app timers fire while real threads and the server work, and the condition is checked
        // after settling.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));  // the phone's clock runs too
            settle();
            if (done.call()) return;
        }
        fail("not within 30 s: " + what);
    }

    /** Ends the services; DataFetchService's refresh timers would otherwise tick into the next test. */
    public void stop() {
        com.liulishuo.filedownloader.FileDownloader.getImpl().pauseAll();
        com.liulishuo.filedownloader.FileDownloader.getImpl().unBindService();
        // Plugin views that implement PluginLifecycle are paused before their services go away.
        for (View v : ReflectionHelpers.<java.util.List<View>>getStaticField(PlugInManager.class, "pluginViews")) {
            if (v instanceof com.welvolio.lockerboxlib.plugin.PluginLifecycle) ((com.welvolio.lockerboxlib.plugin.PluginLifecycle) v).onPause();
        }
        for (ServiceController<? extends Service> c : services.values()) {
            // Timers are cancelled by reflection. A service without such a field throws, and that
            // is ignored.
            for (String timer : new String[] {"locationTimer", "weatherTimer"}) {
                try {
                    ((java.util.Timer) ReflectionHelpers.getField(c.get(), timer)).cancel();
                } catch (RuntimeException notThisService) {
                }
            }
            c.destroy();
        }
        // The server stops last, after everything that might still call it.
        server.stop();
    }
}
