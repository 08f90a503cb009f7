/*
 * Attaches a debouncing click listener to each of the three option views of
 * ActivityWallPaperSetChoose. All three forward to its single onClick, which tells them apart by
 * view id. The views are kept so unbind can remove the listeners; no target fields are bound, so
 * unbind only drops the target reference.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinedor.lock.screen.R;

public class ActivityWallPaperSetChoose_ViewBinding<T extends ActivityWallPaperSetChoose> implements Unbinder {

    protected T target;

    private View justThemeView;
    private View justPhoneView;
    private View themeAndPhoneView;

    public ActivityWallPaperSetChoose_ViewBinding(final T target, View view) {
        this.target = target;

        View justWallpaperId;
        // A missing id throws here with a message naming onClick, so the chooser fails at bind
        // time if its layout changes.
        justWallpaperId = Utils.findRequiredView(view, R.id.just_theme, "method 'onClick'");
        justThemeView = justWallpaperId;
        // Debouncing drops rapid repeat taps, so one double tap cannot send a second setResult and
        // finish.
        justThemeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View justPhoneId;
        justPhoneId = Utils.findRequiredView(view, R.id.just_phone, "method 'onClick'");
        justPhoneView = justPhoneId;
        justPhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View themeAndPhoneId;
        themeAndPhoneId = Utils.findRequiredView(view, R.id.theme_and_phone, "method 'onClick'");
        themeAndPhoneView = themeAndPhoneId;
        themeAndPhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        justThemeView.setOnClickListener(null);
        justThemeView = null;
        justPhoneView.setOnClickListener(null);
        justPhoneView = null;
        themeAndPhoneView.setOnClickListener(null);
        themeAndPhoneView = null;
        // Clearing target last means a failure while removing listeners leaves the binding able to
        // be unbound again.
        this.target = null;
    }
}
