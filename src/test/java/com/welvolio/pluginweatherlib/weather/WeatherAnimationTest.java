/*
 * Checks end to end that, with Wi-Fi and a location fix, the weather page downloads
 * PluginWeather.zip and puts 48 frames of the shown weather in place. It then checks that the
 * animation plays, stops while the menu is open, resumes on return, and stops when the pager
 * leaves the page.
 */
package com.welvolio.pluginweatherlib.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.welvolio.pluginweatherlib.R;
import com.welvolio.pluginweatherlib.WeatherPhone;
import com.welvolio.pluginweatherlib.utils.AnimationUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The weather animation: downloaded (PluginWeather.zip) for the page, played for the weather shown, cleared by the menu. */
@RunWith(RobolectricTestRunner.class)
public class WeatherAnimationTest {
    private WeatherPhone phone;

    @Before
    public void setUp() throws Exception {
        // A new phone per test resets the app's statics and starts its own server.
        phone = new WeatherPhone();
    }

    @After
    public void tearDown() {
        phone.stop();
    }

    @Test
    public void downloadedPlayedForTheWeatherAndClearedByTheMenu() throws Exception {
        phone.wifi(true);
        phone.location(64.15, -21.94);
        final View page = phone.lockScreenWeatherPage();
        final WeatherAnimation animation = page.findViewById(R.id.weather_animation);
        // The frames and the location name arrive independently, so the wait covers both.
        phone.until("frames and weather", () -> AnimationUtils.hasWeatherAnimation(phone.app)
                && "Reykjavik".equals(((TextView) page.findViewById(R.id.weather_location_view)).getText().toString()));
        assertTrue(phone.server.requests.contains("GET /res/PluginWeather.zip"));

        // The frames of the weather shown are in place, and they play.
        String name = animation.animationName;
        assertNotNull(name);
        File frames = new File(AnimationUtils.getAnimationPath(phone.app), name);
        // The shown weather's folder holds exactly 48 entries, and frame number 48 must exist as a
        // file.
        assertEquals(48, frames.list().length);
        assertTrue(new File(animation.getFramePath(name, 48)).isFile());
        phone.until("the animation plays", () -> animation.running);

        page.findViewById(R.id.image_button_menu).performClick();
        // Checked without settling: the menu click stops the animation at once.
        assertFalse(animation.running);
        page.findViewById(R.id.img_view_back_from_menu).performClick();
        assertTrue(animation.running);

        // Leaving the page (back to the lock screen's first page) stops it.
        ViewPager pager = (ViewPager) page.getParent();
        pager.setCurrentItem(0);
        // Settling lets the page change reach the animation before the check.
        phone.settle();
        assertFalse(animation.running);
    }
}
