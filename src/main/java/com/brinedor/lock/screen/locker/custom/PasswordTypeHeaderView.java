/*
 * Header of the password settings screen, with rows for no password, number and pattern plus
 * switch rows for vibration, explosion and fingerprint. initView inflates the layout and sends the
 * clicks of all six rows to one TypeHeaderOptionClickListener that holds this view. It also marks
 * the saved password mode with the "on" drawable. The toggle methods read a stored boolean and set
 * the matching switch to its opposite, and the getters let other classes reach the rows and their
 * icons.
 */
package com.brinedor.lock.screen.locker.custom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.custom.switchbutton.SwitchButton;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

public class PasswordTypeHeaderView extends FrameLayout {

    public final String deviceModel = "SM-G9200";
    private FrameLayout rootLayout;

    private RelativeLayout noneLayout;
    private RelativeLayout numberLayout;
    private RelativeLayout patternLayout;
    private RelativeLayout vibrationLayout;
    private RelativeLayout explosionLayout;
    private RelativeLayout fingerprintLayout;
    private TextView fingerprintTitle;
    private ImageView noneImage;
    private ImageView numberImage;
    private ImageView patternImage;
    private SwitchButton vibrationSwitch;
    private SwitchButton explosionSwitch;
    public SwitchButton fingerprintSwitch;

    /**
     * Build.VERSION.SDK is the API level as a decimal string, which Integer.valueOf parses.
     */
    final int sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);

    /**
     * JELLY_BEAN_MR1 is API level 17.
     */
    final int apiLevel = android.os.Build.VERSION_CODES.JELLY_BEAN_MR1;

    private LinearLayout clickEffectLayout;

    /**
     * A single instance is attached to all six option rows.
     */
    private TypeHeaderOptionClickListener itemClickListener;
    /**
     * Set through setHeaderClick; null until then.
     */
    PasswordTypeSelectListener headerClickCallback;

    public PasswordTypeHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public PasswordTypeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PasswordTypeHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setHeaderClick(PasswordTypeSelectListener listener){
        headerClickCallback = listener;
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_password_type, this, true);

        rootLayout = (FrameLayout) this.findViewById(R.id.ly_root);

        noneLayout = (RelativeLayout) this.findViewById(R.id.setting_none_layout);
        numberLayout = (RelativeLayout) this.findViewById(R.id.setting_number_layout);
        patternLayout = (RelativeLayout) this.findViewById(R.id.setting_pattern_layout);

        noneImage = (ImageView)this.findViewById(R.id.none_img);
        numberImage = (ImageView) this.findViewById(R.id.number_img);
        patternImage = (ImageView) this.findViewById(R.id.pattern_img);

        explosionLayout = (RelativeLayout) this.findViewById(R.id.explorsion_layout);
        explosionSwitch = (SwitchButton) this.findViewById(R.id.explorsion_switch_view);

        vibrationLayout = (RelativeLayout) this.findViewById(R.id.vibration_layout);
        vibrationSwitch = (SwitchButton) this.findViewById(R.id.vibration_switch_view);

        fingerprintLayout = (RelativeLayout) this.findViewById(R.id.fingerprint_layout);
        fingerprintSwitch = (SwitchButton) this.findViewById(R.id.fingerprint_switch_view);
        fingerprintTitle = (TextView) this.findViewById(R.id.fingerprint_set_title);
        clickEffectLayout = (LinearLayout) this.findViewById(R.id.clickeffect_layout);
        // The fingerprint title is made clickable and gets its own listener, separate from the one
        // on the fingerprint row.
        fingerprintTitle.setClickable(true);
        fingerprintTitle.setOnClickListener(new TypeHeaderBackClickListener(this));

        itemClickListener = new TypeHeaderOptionClickListener(this);

        noneLayout.setOnClickListener(itemClickListener);
        numberLayout.setOnClickListener(itemClickListener);
        patternLayout.setOnClickListener(itemClickListener);

        explosionLayout.setOnClickListener(itemClickListener);
        vibrationLayout.setOnClickListener(itemClickListener);

        fingerprintLayout.setOnClickListener(itemClickListener);
        // Modes 0, 1 and 2 light the none, number and pattern icons; any other value leaves all
        // three as the layout defines them.
        int pswd_mode = PreferencesUtils.getInt(getContext(), AppConstants.CURRENT_PASSWORD_MODE, 0);
        switch (pswd_mode) {
            case 0:
                noneImage.setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_on));
                break;
            case 1:
                numberImage.setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_on));
                break;
            case 2:
                patternImage.setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_on));
                break;
        }

    }

    /**
     * Opens a settings screen by explicit component; the "/" action given to the constructor is
     * replaced by VIEW before launch. If no activity matches that component, startActivity throws
     * ActivityNotFoundException.
     */
    final void openLockScreenSettings() {
        Intent intent = new Intent("/");
        ComponentName cm = new ComponentName("com.android.settings", "com.android.settings.LockscreenMenuSettings");
        intent.setComponent(cm);
        intent.setAction("android.intent.action.VIEW");
        getContext().startActivity(intent);

    }

    /**
     * Reads the same ClickPasswordVibrate key that LockPatternTotalView uses for haptic feedback;
     * nothing here writes the preference back.
     */
    final void toggleVibration() {

        boolean vibration = PreferencesUtils.getBoolean("ClickPasswordVibrate", false, getContext());

        vibrationSwitch.setSwitchState(!vibration);

    }

    /**
     * The key "CLickPasswordExplosion" is matched exactly, capitalization included, so it must be
     * spelled this way wherever it is stored.
     */
    final void toggleExplosion() {
        boolean explosion = PreferencesUtils.getBoolean("CLickPasswordExplosion", false, getContext());
        explosionSwitch.setSwitchState(!explosion);
    }


    /**
     * Works like the other toggles, using the ClickFingerprintUnlock key; the switch field is
     * public, so other classes can also set it directly.
     */
    public void toggleFingerprint(){
        boolean on = PreferencesUtils.getBoolean("ClickFingerprintUnlock",false,getContext());
        fingerprintSwitch.setSwitchState(!on);
    }

    public RelativeLayout getNoneLayout() {
        return noneLayout;
    }

    public RelativeLayout getNumberLayout() {
        return numberLayout;
    }

    public RelativeLayout getPatternLayout() {
        return patternLayout;
    }


    public ImageView getNoneImageView() {
        return noneImage;
    }

    public ImageView getNumberImageView() {
        return numberImage;
    }

    public ImageView getPatternImageView() {
        return patternImage;
    }

 }
