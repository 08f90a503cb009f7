/*
 * Bottom-aligned picker that returns the wallpaper option the user chose. Each of three buttons
 * finishes the activity with RESULT_OK and an integer extra set_wallpaper_type of 1, 2 or 3.
 * Touching outside the window finishes it without a result, and every finish plays a closing
 * animation.
 */
package com.brinedor.lock.screen.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinedor.lock.screen.R;

public class ActivityWallPaperSetChoose extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An outside touch finishes with no setResult call, so the caller receives
        // RESULT_CANCELED.
        setFinishOnTouchOutside(true);

        setContentView(R.layout.activity_set_wallpaper_choose);
        ButterKnife.bind(this);
        getWindow().setGravity(Gravity.BOTTOM);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * One handler serves all three buttons and tells them apart by view id. Any other id falls to
     * default and leaves the screen open.
     */
    @OnClick({R.id.just_theme, R.id.just_phone, R.id.theme_and_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.just_theme:
                Intent intent1 = new Intent();
                intent1.putExtra("set_wallpaper_type", 1);

                setResult(RESULT_OK, intent1);
                finish();
                break;
            case R.id.just_phone:
                Intent intent2 = new Intent();
                intent2.putExtra("set_wallpaper_type", 2);
                setResult(RESULT_OK, intent2);
                finish();
                break;
            case R.id.theme_and_phone:
                Intent intent3 = new Intent();
                intent3.putExtra("set_wallpaper_type", 3);
                setResult(RESULT_OK, intent3);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // The exit animation is set after super.finish, so every path that closes this screen uses
        // it, including outside touches.
        super.finish();
        //动画效果
        overridePendingTransition(0, R.anim.activity_set_wallpaper_choose_close);
    }
}
