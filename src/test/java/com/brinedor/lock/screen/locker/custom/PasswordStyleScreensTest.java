package com.brinedor.lock.screen.locker.custom;

import static com.brinedor.lock.screen.locker.custom.PadSteps.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.photoselector.util.PhotoSelectorHelper;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two style screens nothing in the app opens, started directly: their rows, the first style's next screen, the header's mark. */
@RunWith(RobolectricTestRunner.class)
public class PasswordStyleScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachStartedDirectlyShowsItsStylesAndTheFirstLeadsIntoItsFlow() {
        shadowOf(app).grantPermissions(PhotoSelectorHelper.getPermissions());
        Activity photos = tapFirstStyle(Robolectric.buildActivity(SetCustomPasswordActivity.class).setup().get(), R.id.list_customer_style,
                PasswordPhotoSelectorActivity.class);
        assertNotNull(photos.findViewById(R.id.photo_grid));  // the photo password's picker

        PreferencesUtils.putString(app, Constants.PWD_TYPE, Constants.PWD_TYPE_PIN);  // a PIN saved from the Password tab
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        PasswordTypeHeaderView header = set.findViewById(R.id.password_type_header);
        assertNotNull(header.getNumberImageView().getDrawable());
        assertNull(header.getNoneImageView().getDrawable());
        assertNull(header.getPatternImageView().getDrawable());
        Activity pad = tapFirstStyle(set, R.id.list_password_style, PasswordDetailActivity.class);
        assertNotNull(PadSteps.key(pad.getWindow().getDecorView(), "1"));  // the number pad
    }

    /** Taps the first style of the screen's list; the screen it starts, which must be next. */
    private static Activity tapFirstStyle(Activity screen, int list, Class<? extends Activity> next) {
        idle(0);
        ListView rows = screen.findViewById(list);
        assertEquals(2, rows.getAdapter().getCount());  // four styles, two a row
        rows.getChildAt(0).findViewById(R.id.img_thumb).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(next, started).setup().get();
    }
}
