package com.welvolio.pluginweatherlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.brinedor.lock.screen.plugin.PlugInManager;
import com.welvolio.lockerboxlib.utils.ACache;
import com.welvolio.pluginweatherlib.location.LocationRequestManager;
import com.welvolio.pluginweatherlib.service.DataFetchService;
import com.welvolio.pluginweatherlib.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

/** Where the page's weather comes from: the cache, the server, the phone's location, Wi-Fi only. */
@RunWith(RobolectricTestRunner.class)
public class WeatherDataTest {
    private WeatherPhone phone;

    @Before
    public void setUp() throws Exception {
        phone = new WeatherPhone();
    }

    @After
    public void tearDown() {
        phone.stop();
    }

    private static String city(View page) {
        return ((TextView) page.findViewById(R.id.weather_location_view)).getText().toString();
    }

    private long asked(String path) {
        return phone.server.requests.stream().filter(r -> r.startsWith("GET " + path + "?")).count();
    }

    /** A page that resumes (a new lock screen's) shows the cached weather while it is fresh, else asks the server. */
    @Test
    public void resumeServesFreshCacheElseAsksTheServer() throws Exception {
        phone.wifi(true);
        phone.location(48.86, 2.35);
        final View first = phone.lockScreenWeatherPage();
        phone.until("the server's weather shows", () -> "Paris".equals(city(first)));
        Thread.sleep(2500);  // the service's first timed location and weather refresh go by
        phone.settle();
        long before = asked("/data/2.5/weather");
        assertTrue(before >= 1);

        PlugInManager.getInstance().reloadPluginViews(phone.app);
        final WeatherDetailsView second = (WeatherDetailsView) PlugInManager.getInstance().getPluginViews(phone.app).get(0);
        second.onResume();
        phone.until("the cached weather shows", () -> "Paris".equals(city(second)));
        assertEquals(before, asked("/data/2.5/weather"));

        ACache.get(phone.app).put(Constants.CACHE_WEATHER_UPDATED_FLAG, Constants.CACHE_WEATHER_UPDATED_FLAG, 1);
        Thread.sleep(1100);  // the cache goes stale
        PlugInManager.getInstance().reloadPluginViews(phone.app);
        ((WeatherDetailsView) PlugInManager.getInstance().getPluginViews(phone.app).get(0)).onResume();
        phone.until("the server is asked again", () -> asked("/data/2.5/weather") > before);
    }

    /** The location comes from the phone and is cached; a new one (the service's location update) brings its weather. */
    @Test
    public void newLocationIsCachedAndBringsNewWeather() throws Exception {
        phone.wifi(true);
        phone.location(35.68, 139.69);
        final View page = phone.lockScreenWeatherPage();
        phone.until("Tokyo's weather", () -> "Tokyo".equals(city(page)));
        Thread.sleep(2500);  // the service's first timed refresh goes by: the next weather comes from the new location alone
        phone.settle();
        assertEquals("{\"latitude\":35.68,\"longitude\":139.69}", ACache.get(phone.app).getAsString(Constants.CACHE_LOCATION));

        phone.location(-33.87, 151.21);
        DataFetchService.startWithFlag(phone.app, Constants.CMD_UPDATE_LOCATION, true);
        phone.until("Sydney's weather", () -> "Sydney".equals(city(page)));
        assertTrue(asked("/data/2.5/forecast") > 0 && phone.server.requests.stream().anyMatch(r -> r.contains("lat=-33.870000&lon=151.210000")));
        assertEquals("{\"latitude\":-33.87,\"longitude\":151.21}", ACache.get(phone.app).getAsString(Constants.CACHE_LOCATION));
    }

    /** With location off no provider is asked for a fix, and the thread that asked ends. */
    @Test
    public void locationRequestWithLocationOffEndsItsThread() throws Exception {
        LocationManager lm = (LocationManager) phone.app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        LocationRequestManager.getInstance().requestLocation(phone.app);
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && t.getClass().getSimpleName().equals("LocationFetchThread")) {
                t.join(5000);
                assertFalse(t.isAlive());
            }
        }
    }

    /** Requests go out on Wi-Fi only; an error answer is neither cached nor shown. */
    @Test
    public void wifiOnlyAndErrorAnswersAreNotKept() throws Exception {
        phone.wifi(false);
        phone.location(40.71, -74.01);
        final View page = phone.lockScreenWeatherPage();
        Thread.sleep(500);
        phone.settle();
        assertEquals(0, asked("/data/2.5/weather"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_weather_loading).getVisibility());

        phone.wifi(true);
        System.setProperty("lockerbox.weather.server", phone.server.url() + "/gone");  // the server answers 404
        DataFetchService.startWithFlag(phone.app, Constants.CMD_UPDATE_WEATHER, true);
        phone.until("the three requests", () -> phone.server.requests.stream().filter(r -> r.startsWith("GET /gone/")).count() >= 3);
        Thread.sleep(300);
        phone.settle();
        assertNull(ACache.get(phone.app).getAsString(Constants.CACHE_WEATHER_UPDATED_FLAG));
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_weather_loading).getVisibility());

        System.setProperty("lockerbox.weather.server", phone.server.url());
        DataFetchService.startWithFlag(phone.app, Constants.CMD_UPDATE_WEATHER, true);
        phone.until("New York's weather", () -> "New York".equals(city(page)));
    }
}
