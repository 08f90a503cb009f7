/*
 * Full-screen activity that shows one password entry view over a blurred wallpaper, either to set
 * a new password or to check one. start() puts a style id and a validate flag into the intent and
 * opens the activity for a result. onCreate reads both back and builds a pattern view for style 2
 * or a number pad for any other style. In validate mode the stored password string is passed to
 * the view, and a handler built around this activity receives the view's results.
 */
package com.brinedor.lock.screen.locker.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.pattern.LockPatternState;
import com.brinedor.lock.screen.locker.pattern.ThemeInfo;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

public class PasswordDetailActivity extends FullscreenActivity {

     int styleId ;
     Context context;
     private FrameLayout contentLayout;
     private LockPatternTotalView patternView ;
     private LockNumberView numberView;
     boolean usingDefaultStyle = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView: requesting a window feature after content has been added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_password_detail);

        WallPaperBlurView blurView = (WallPaperBlurView)this.findViewById(R.id.blur_bg);
        blurView.loadBlurBackground();

        contentLayout = (FrameLayout)this.findViewById(R.id.fra_content);
        context = this;

        Intent intent = getIntent();
        // Expects the two extras that start() writes.
        Bundle args = intent.getExtras();

        styleId = args.getInt("PASSWORD_STYLE_ID");
        boolean validateMode = args.getBoolean("PASSWORD_VALIDATEMODE");

        //setup view according to type
        if(styleId == 2) {
            setupPatternView(validateMode);
        }else{
            setupNumberView(validateMode);
        }
    }

    /**
     * Opens this activity for a result so the caller gets the outcome under requestCode; calling
     * overridePendingTransition right after the launch sets the enter animation for this
     * transition.
     */
    public static void start(Activity callerContext,int _passwordStyleId, boolean _validate, int requestCode) {
        Intent intent = new Intent(callerContext, PasswordDetailActivity.class);
        Bundle args = new Bundle();
        args.putInt("PASSWORD_STYLE_ID",_passwordStyleId);
        args.putBoolean("PASSWORD_VALIDATEMODE", _validate);
        intent.putExtras(args);
        callerContext.startActivityForResult(intent, requestCode);

        callerContext.overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
    }

    private void setupNumberView(boolean validate){

        numberView  =  new LockNumberView(context);

        // Styles above 2 take their number pad look from PasswordStyleManager; lower ids use the
        // pad of the current theme.
        if(styleId > 2){
            LockPatternState state = PasswordStyleManager.getInstance().getNumberPadForStyle(styleId);
            numberView.setThemeNumberInfo(state);
        }else{
            ThemeInfo _currentTheme = ThemeManager2.getInstance().getCurrentTheme(getBaseContext());

            // With no current theme, theme 122 is used, and its id and type are written to
            // preferences so later reads find it as the current theme.
            if (_currentTheme == null) {  //default theme
                _currentTheme = ThemeManager2.getInstance().getTheme(122);
                PreferencesUtils.putInt(context,AppConstants.CURRENT_THEME_ID,_currentTheme.themeId);
                PreferencesUtils.putInt(context, AppConstants.CURRENT_THEME_TYPE, _currentTheme.themeType);
            }

            numberView.setThemeNumberInfo(_currentTheme.patternState);
            usingDefaultStyle = true;
        }
        numberView.setClickable(true);
        contentLayout.addView(numberView);
        if(validate){
            // Both entry styles read the stored password from the same preference key, defaulting
            // to an empty string.
            String password = PreferencesUtils.getString(Constants.TAG_PIN_PWD,"",context);
            numberView.setValidatePassWord(password);
            numberView.getTitleView().setText(this.getResources().getString(R.string.present_password));
        }
        numberView.setListener(new NumberPasswordHandler(this));
    }

    private void setupPatternView(boolean validate) {
        patternView = new LockPatternTotalView(context);
        contentLayout.addView(patternView);
        patternView.setClickable(true);
        if(validate){
            // An empty stored value leaves the pattern view in setup mode, since
            // setValidatePassWord ignores it.
            String password = PreferencesUtils.getString(Constants.TAG_PIN_PWD,"",context);
            patternView.setValidatePassWord(password);
            patternView.getmTipsView().setText(this.getResources().getString(R.string.present_password));
        }
        patternView.setListener(new PatternPasswordHandler(this));
    }


    @Override
    public void onBackPressed() {
        // overridePendingTransition must follow finish() to replace the closing animation with the
        // fade-out.
        finish();
        this.overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }


}
