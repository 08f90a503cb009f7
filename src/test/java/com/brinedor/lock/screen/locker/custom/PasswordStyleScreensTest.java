package com.brinedor.lock.screen.locker.custom;

import static com.brinedor.lock.screen.locker.custom.PadSteps.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.List;

/** The two style screens nothing in the app opens, started directly: their rows, the first style's next screen (a camera photo joins its picks), the header's mark. */
@RunWith(RobolectricTestRunner.class)
public class PasswordStyleScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachStartedDirectlyShowsItsStylesAndTheFirstLeadsIntoItsFlow() {
        shadowOf(app).grantPermissions(PhotoSelectorHelper.getPermissions());
        Activity photos = tapFirstStyle(Robolectric.buildActivity(SetCustomPasswordActivity.class).setup().get(), R.id.list_customer_style,
                PasswordPhotoSelectorActivity.class);
        assertNotNull(photos.findViewById(R.id.photo_grid));  // the photo password's picker
        // A camera photo, on a phone without a memory card, is kept in the app's own folder and picked.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        photos.findViewById(R.id.camera_btn).performClick();
        ShadowActivity.IntentForResult camera;
        while (!MediaStore.ACTION_IMAGE_CAPTURE.equals((camera = shadowOf(photos).getNextStartedActivityForResult()).intent.getAction())) continue;
        shadowOf(photos).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        List<Uri> picked = ((PasswordPhotoSelectorActivity) photos).getSelectedImageUris();
        assertEquals(1, picked.size());
        assertTrue(new File(picked.get(0).getPath()).isFile());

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
