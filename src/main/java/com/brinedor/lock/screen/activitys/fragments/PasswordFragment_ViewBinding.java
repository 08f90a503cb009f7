/*
 * Connects PasswordFragment's annotated fields to the views in its inflated layout, and routes
 * taps on its seven clickable rows to the fragment's onClick. The constructor looks up every view
 * by id and assigns it to the target's field. For the clickable rows it also keeps the view and
 * attaches a debouncing listener. unbind reverses all of this exactly once: it nulls the target's
 * fields, detaches the listeners and drops the target, so a second call fails.
 */
package com.brinedor.lock.screen.activitys.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinedor.lock.screen.R;

/**
 * The target is held until unbind, so the binder keeps the fragment reachable only while the
 * bindings are live.
 */
public class PasswordFragment_ViewBinding<T extends PasswordFragment> implements Unbinder {
    protected T target;

    /**
     * These seven fields keep the rows that received click listeners (pattern, digital, the four
     * custom rows and none), so unbind can detach each listener.
     */
    private View view2131689939;
    private View view2131689943;
    private View view2131689947;
    private View view2131689949;
    private View view2131689951;
    private View view2131689953;
    private View view2131689956;

    /**
     * Every lookup is required: if the layout lacks an id or the view has the wrong type,
     * ButterKnife throws with the quoted field description in its message, and binding stops
     * there.
     */
    public PasswordFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The pattern shape image is bound even though it is not clickable, so the fragment can
        // reach it through its field.
        target.passwordPatternImageView = Utils.findRequiredViewAsType(source, R.id.password_pattern_shapeiv, "field 'passwordPatternImageView'", ImageView.class);
        target.passwordPatternShowimage = Utils.findRequiredViewAsType(source, R.id.password_pattern_showimage, "field 'passwordPatternShowimage'", ImageView.class);
        // Clickable rows take two steps: findRequiredView fetches the plain view for the listener,
        // and castView assigns the typed RelativeLayout field.
        view = Utils.findRequiredView(source, R.id.password_pattern, "field 'passwordPattern' and method 'onClick'");
        target.passwordPattern = Utils.castView(view, R.id.password_pattern, "field 'passwordPattern'", RelativeLayout.class);
        view2131689939 = view;
        // The debouncing listener ignores repeated taps that arrive before it re-enables itself,
        // so a quick double tap starts only one activity from onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.passwordDigitalShowimage = Utils.findRequiredViewAsType(source, R.id.password_digital_showimage, "field 'passwordDigitalShowimage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.password_digital, "field 'passwordDigital' and method 'onClick'");
        target.passwordDigital = Utils.castView(view, R.id.password_digital, "field 'passwordDigital'", RelativeLayout.class);
        view2131689943 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.diyPassword1Showimage = Utils.findRequiredViewAsType(source, R.id.diy_password1_showimage, "field 'diyPassword1Showimage'", ImageView.class);
        target.passwordDiyTextView = Utils.findRequiredViewAsType(source, R.id.password_diy_tv, "field 'passwordDiyTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.diy_password1, "field 'diyPassword1' and method 'onClick'");
        target.diyPassword1 = Utils.castView(view, R.id.diy_password1, "field 'diyPassword1'", RelativeLayout.class);
        view2131689947 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.diyPassword2Showimage = Utils.findRequiredViewAsType(source, R.id.diy_password2_showimage, "field 'diyPassword2Showimage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.diy_password2, "field 'diyPassword2' and method 'onClick'");
        target.diyPassword2 = Utils.castView(view, R.id.diy_password2, "field 'diyPassword2'", RelativeLayout.class);
        view2131689949 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.diyPassword3Showimage = Utils.findRequiredViewAsType(source, R.id.diy_password3_showimage, "field 'diyPassword3Showimage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.diy_password3, "field 'diyPassword3' and method 'onClick'");
        target.diyPassword3 = Utils.castView(view, R.id.diy_password3, "field 'diyPassword3'", RelativeLayout.class);
        view2131689951 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.diyPassword4Showimage = Utils.findRequiredViewAsType(source, R.id.diy_password4_showimage, "field 'diyPassword4Showimage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.diy_password4, "field 'diyPassword4' and method 'onClick'");
        target.diyPassword4 = Utils.castView(view, R.id.diy_password4, "field 'diyPassword4'", RelativeLayout.class);
        view2131689953 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.passwordNoneShowimage = Utils.findRequiredViewAsType(source, R.id.password_none_showimage, "field 'passwordNoneShowimage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.password_none, "field 'passwordNone' and method 'onClick'");
        target.passwordNone = Utils.castView(view, R.id.password_none, "field 'passwordNone'", RelativeLayout.class);
        view2131689956 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The "none" title is bound last and is not clickable, so it has no listener and no saved
        // view field.
        target.passwordNoneTitle = Utils.findRequiredViewAsType(source, R.id.password_none_title, "field 'passwordNoneTitle'", TextView.class);
    }

    /**
     * Called from the fragment's onDestroyView. Clearing the fields prevents the fragment from
     * holding a destroyed view hierarchy.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // Reading the target into a local first lets a repeated unbind fail fast with
        // IllegalStateException instead of throwing NullPointerException partway through.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.passwordPatternImageView = null;
        target.passwordPatternShowimage = null;
        target.passwordPattern = null;
        target.passwordDigitalShowimage = null;
        target.passwordDigital = null;
        target.diyPassword1Showimage = null;
        target.passwordDiyTextView = null;
        target.diyPassword1 = null;
        target.diyPassword2Showimage = null;
        target.diyPassword2 = null;
        target.diyPassword3Showimage = null;
        target.diyPassword3 = null;
        target.diyPassword4Showimage = null;
        target.diyPassword4 = null;
        target.passwordNoneShowimage = null;
        target.passwordNone = null;
        target.passwordNoneTitle = null;

        // Removing each listener breaks the listener's reference back to the fragment before the
        // saved view is dropped.
        view2131689939.setOnClickListener(null);
        view2131689939 = null;
        view2131689943.setOnClickListener(null);
        view2131689943 = null;
        view2131689947.setOnClickListener(null);
        view2131689947 = null;
        view2131689949.setOnClickListener(null);
        view2131689949 = null;
        view2131689951.setOnClickListener(null);
        view2131689951 = null;
        view2131689953.setOnClickListener(null);
        view2131689953 = null;
        view2131689956.setOnClickListener(null);
        view2131689956 = null;

        // Clearing the target last is what makes the check at the top reject a second unbind.
        this.target = null;
    }
}
