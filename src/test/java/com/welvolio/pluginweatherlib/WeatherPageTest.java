/*
 * Tests the lock screen's weather page through WeatherPhone, which switches Wi-Fi and location and
 * serves weather from its own server. It also builds the page and polls with until(). The first
 * test compares what the page shows with the server's answers to the same queries, fetched through
 * phone.ask. The second flips menu toggles before any data arrives, pulls to refresh, and checks
 * the hidden sections stay hidden and that a new page reads the stored choice. The third feeds the
 * hourly parser a hand-made feed under Tokyo time, and the fourth runs two parses at once. Each
 * test gets a fresh WeatherPhone, stopped afterwards.
 */
package com.welvolio.pluginweatherlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Checkable;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.welvolio.lockerboxlib.utils.PreferencesUtils;
import com.welvolio.pluginweatherlib.utils.Constants;
import com.welvolio.pluginweatherlib.views.HorizontalListView;
import com.welvolio.pluginweatherlib.weather.WeatherInfo;
import com.welvolio.pluginweatherlib.weather.WeatherResult;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.function.Function;

/** The weather page on the lock screen: what it shows, pull-to-refresh, the menu's switches. */
@RunWith(RobolectricTestRunner.class)
public class WeatherPageTest {
    private WeatherPhone phone;

    @Before
    public void setUp() throws Exception {
        phone = new WeatherPhone();
    }

    @After
    public void tearDown() {
        phone.stop();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static int fahrenheit(double celsius) {
        // The cast drops the fraction, so 70.7 becomes 70. This is why the current temperature is
        // compared within one degree.
        return (int) WeatherInfo.toFahrenheit((float) celsius);
    }

    @Test
    public void pageShowsTheWeatherTheServerComputedForThePlace() throws Exception {
        phone.wifi(true);
        phone.location(39.90, 116.40);
        final WeatherDetailsView page = phone.lockScreenWeatherPage();
        final HorizontalListView hours = page.findViewById(R.id.list_weather_daily);
        final android.view.ViewGroup days = page.findViewById(R.id.layout_weather_details_week);
        // Waits for every part at once: the temperature, 8 hourly rows, 5 day columns and the
        // min/max line.
        phone.until("the page shows the weather", () -> !text(page, R.id.tv_temperature).isEmpty()
                && hours.getAdapter() != null && hours.getAdapter().getCount() == 8 && days.getChildCount() == 5
                && !text(page, R.id.tv_min_max_temperature).isEmpty());

        // The coordinates with six decimals and metric units, as the page's own requests carry
        // them. ask() then fetches the same answers, and the expected values are taken from them.
        String q = "?lat=39.900000&lon=116.400000&units=metric";
        JSONObject now = phone.ask("/data/2.5/weather" + q);
        assertEquals("Beijing", text(page, R.id.weather_location_view));
        // Strips the °F suffix, so the shown temperature can be compared as a number.
        int shown = Integer.parseInt(text(page, R.id.tv_temperature).replace("°F", ""));
        assertTrue(shown + " vs " + now, Math.abs(shown - fahrenheit(now.getJSONObject("main").getDouble("temp"))) <= 1);
        assertEquals(now.getJSONObject("main").getInt("humidity") + "%", text(page, R.id.tv_humidity_num));
        assertEquals(now.getJSONObject("main").getInt("pressure") + " hpa", text(page, R.id.tv_pressure_num));

        // Eight slots from the one holding now, at the phone's local hours, at the server's temperatures.
        JSONArray slots = phone.ask("/data/2.5/forecast" + q).getJSONArray("list");
        SimpleDateFormat local = new SimpleDateFormat("HH:mm", Locale.US);
        ListAdapter adapter = hours.getAdapter();
        for (int i = 0; i < 8; i++) {
            View row = adapter.getView(i, null, hours);
            JSONObject slot = slots.getJSONObject(i);
            // dt is in seconds and Date takes milliseconds, hence × 1000. Row i is matched with
            // list entry i, formatted in the default time zone.
            assertEquals(local.format(new Date(slot.getLong("dt") * 1000)), text(row, R.id.hour_text));
            assertEquals(fahrenheit(slot.getJSONObject("main").getDouble("temp")) + "°F", text(row, R.id.temp_text));
        }
        // Each hour's column is 64dp wide, so the times shown stand apart.
        View shownHour = hours.getChildAt(0);
        // dp turns into pixels as round(64 × density), so at density 1.0 the column is 64 px wide.
        assertEquals(Math.round(64 * page.getResources().getDisplayMetrics().density), shownHour.getWidth());
        // Five days: min/max of today, a column (with wind) for each day.
        JSONObject today = phone.ask("/data/2.5/forecast/daily" + q + "&cnt=5").getJSONArray("list").getJSONObject(0).getJSONObject("temp");
        // Today is entry 0 of the five-day daily answer. Its min and max are shown joined by a
        // hyphen, with one °F at the end.
        assertEquals(fahrenheit(today.getDouble("min")) + "-" + fahrenheit(today.getDouble("max")) + "°F", text(page, R.id.tv_min_max_temperature));
        assertEquals(5, ((android.view.ViewGroup) page.findViewById(R.id.layout_weather_wind_week)).getChildCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.sun_rise_set_view).getVisibility());
    }

    @Test
    public void menuSwitchesHideSectionsAreRememberedAndPullRefreshes() throws Exception {
        phone.location(52.52, 13.40);
        // The menu works while the page is still loading, so the toggles are set before any
        // weather exists.
        final WeatherDetailsView page = phone.lockScreenWeatherPage();  // no Wi-Fi yet: still loading
        page.findViewById(R.id.image_button_menu).performClick();
        page.findViewById(R.id.toggle_button_sun).performClick();
        page.findViewById(R.id.toggle_button_wind_condition).performClick();
        page.findViewById(R.id.img_view_back_from_menu).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.sun_rise_set_view).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layout_weather_wind_details).getVisibility());
        // The stored value is read with a default of true, so false proves the switch-off was
        // saved.
        assertFalse(PreferencesUtils.getBoolean(Constants.MENU_SUN_RISE_SET, true, phone.app));

        phone.wifi(true);
        phone.pullDown(page.findViewById(R.id.weather_refresh_view_frame));
        phone.until("the pull brings the weather", () -> "Berlin".equals(text(page, R.id.weather_location_view)));
        // The first weather does not bring back the sections switched off.
        assertEquals(View.GONE, page.findViewById(R.id.sun_rise_set_view).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layout_weather_wind_details).getVisibility());
        // The air section was not switched off, so it must show once the weather has arrived.
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_weather_air_details).getVisibility());

        // The next page made (e.g. the next lock screen) keeps the choice.
        WeatherDetailsView next = new WeatherDetailsView(phone.app);
        // The daily weather toggle was never touched, so it stays checked on the new page.
        assertFalse(((Checkable) next.findViewById(R.id.toggle_button_sun)).isChecked());
        assertTrue(((Checkable) next.findViewById(R.id.toggle_button_daily_weather)).isChecked());
        assertEquals(View.GONE, next.findViewById(R.id.sun_rise_set_view).getVisibility());
    }

    /** The hourly rules: slots shown at local time (the feed's dt_txt is UTC); always eight, the last eight when few follow now. */
    @Test
    public void hourlySlotsAreLocalAndAlwaysEight() throws Exception {
        TimeZone saved = TimeZone.getDefault();
        // With the default zone set to Tokyo, local hours differ from the UTC dt_txt. The finally
        // block puts the old zone back for the other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Rounds the current time down to a multiple of three hours since the epoch: 10:47 UTC
            // becomes 09:00 UTC.
            long slot = System.currentTimeMillis() / (3 * 3600_000L) * 3 * 3600_000L;
            JSONArray list = new JSONArray();
            for (int i = 0; i < 9; i++) {  // eight slots past, one to come
                // i=0 is 21 h before slot, i=7 is slot itself and i=8 is 3 h after, so exactly one
                // entry lies ahead.
                long t = slot - (7 - i) * 3 * 3600_000L;
                // Each entry's temperature equals its index, so the temperature shown in a row
                // tells which entry that row holds.
                list.put(new JSONObject().put("dt", t / 1000).put("dt_txt", utc.format(new Date(t)))
                        .put("main", new JSONObject().put("temp", i)).put("weather", new JSONArray().put(new JSONObject().put("icon", "01d"))));
            }
            WeatherDetailsView page = new WeatherDetailsView(phone.app);
            page.onCreate();
            // onCreate runs before the post. The main looper is then idled so that any delivery on
            // the main thread happens before the checks.
            EventBus.getDefault().post(new WeatherResult(WeatherInfo.parseHourly(new JSONObject().put("list", list), phone.app)));
            shadowOf(Looper.getMainLooper()).idle();

            HorizontalListView hours = page.findViewById(R.id.list_weather_daily);
            assertEquals(8, hours.getAdapter().getCount());
            View first = hours.getAdapter().getView(0, null, hours);
            SimpleDateFormat tokyo = new SimpleDateFormat("HH:mm", Locale.US);
            // With only one slot ahead, the eight shown are entries 1 to 8. Row 0 is therefore
            // entry 1, 6 × 3 = 18 hours before slot.
            assertEquals(tokyo.format(new Date(slot - 6 * 3 * 3600_000L)), text(first, R.id.hour_text));
            // Entry 1's temperature is 1, which confirms that row 0 holds entry 1.
            assertEquals(fahrenheit(1) + "°F", text(first, R.id.temp_text));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    /** Two answers parsed at once (the cache's and the server's, each on its own thread) keep their own entries. */
    @Test
    public void forecastsParsedAtOnceStayApart() throws Exception {
        // The same check runs for the hourly parser and for the daily parser.
        assertParsedApart(json -> WeatherInfo.parseHourly(json, phone.app));
        assertParsedApart(json -> WeatherInfo.parseDaily(json, phone.app));
    }

    private static void assertParsedApart(final Function<JSONObject, List<WeatherInfo>> parse) throws Exception {
        final CountDownLatch firstHalfway = new CountDownLatch(1), secondDone = new CountDownLatch(1);
        JSONArray slow = new JSONArray() {
            @Override public Object get(int index) throws JSONException {
                if (index == 1) {  // the first parse stops after its first entry until the second has ended
                    firstHalfway.countDown();
                    // get() may only throw JSONException, so the interruption is rethrown as one.
                    try { secondDone.await(); } catch (InterruptedException e) { throw new JSONException(e.toString()); }
                }
                return super.get(index);
            }
        };
        JSONArray entries = new JSONArray();
        for (int i = 0; i < 8; i++) {
            // Both lists get the same eight timestamps, 10800 s (three hours) apart.
            slow.put(new JSONObject().put("dt", 1_800_000_000L + i * 10800));
            entries.put(new JSONObject().put("dt", 1_800_000_000L + i * 10800));
        }
        FutureTask<List<WeatherInfo>> first = new FutureTask<>(() -> parse.apply(new JSONObject().put("list", slow)));
        new Thread(first).start();
        // Once the first parse has read entry 0 and is blocked, the second parse runs to its end
        // on the test thread.
        firstHalfway.await();
        List<WeatherInfo> second = parse.apply(new JSONObject().put("list", entries));
        // Releases the first thread, and first.get() then waits for its list. Each list must still
        // hold 8 entries, so neither parse's entries have mixed into the other's.
        secondDone.countDown();
        assertEquals(8, first.get().size());
        assertEquals(8, second.size());
    }
}
