/*
 * Stores a JSON object with a one-second lifetime and a string with none in the application's
 * ACache. After sleeping past that second, the JSON read gives null while the string is still
 * served.
 */
package com.welvolio.lockerboxlib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The weather and theme-list caches rest on ACache serving a value only while it is fresh. */
@RunWith(RobolectricTestRunner.class)
public class ACacheTest {

    @Test
    public void servesAValueUntilItExpires() throws Exception {
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        cache.put("weather", new JSONObject("{\"temp\":21}"), 1);
        cache.put("location", "{\"latitude\":1.5}");
        assertEquals(21, cache.getAsJSONObject("weather").getInt("temp"));

        // 1100 ms goes past the one-second lifetime with 100 ms to spare.
        Thread.sleep(1100);
        assertNull(cache.getAsJSONObject("weather"));
        assertEquals("{\"latitude\":1.5}", cache.getAsString("location"));
    }
}
