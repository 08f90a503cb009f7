/*
 * Builds the screen in onCreate by wiring the back, header and style-list listeners, then marks
 * the saved password type. Choosing a style starts PasswordDetailActivity with request code 101.
 * When a result for 101 comes back, the marks are recomputed from preferences, so a password set
 * there shows without reopening this screen. fingerprintSwitch is taken from the header view and
 * left open to the package.
 */
package com.brinedor.lock.screen.locker.custom;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.custom.switchbutton.SwitchButton;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

/**
 * Picks the password type (none, number, pattern) in the header and a number pad style in the
 * list below it; each choice opens PasswordDetailActivity to set the password.
 */
public class SetPasswordActivity extends FullscreenActivity {

    SwitchButton fingerprintSwitch;
    PasswordStyleModel selectedStyle;
    private PasswordTypeHeaderView headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);

        findViewById(R.id.set_password_back).setOnClickListener(new SetPasswordBackClickListener(this));
        headerView = (PasswordTypeHeaderView) findViewById(R.id.password_type_header);
        headerView.setHeaderClick(new PasswordTypeSelectHandler(this));
        fingerprintSwitch = headerView.fingerprintSwitch;

        ListView styleList = (ListView) findViewById(R.id.list_password_style);
        PasswordStyleGridAdapter adapter = new PasswordStyleGridAdapter(this, PasswordStyleManager.getInstance().getStyles());
        adapter.setOnStyleClickListener(new PatternStyleListener(this));
        styleList.setAdapter(adapter);

        // Must come after headerView is assigned, since refreshPasswordState reads its image
        // views.
        refreshPasswordState();
    }

    /**
     * Marks the row of the saved password type.
     */
    void refreshPasswordState() {
        // A missing preference counts as no password.
        String type = PreferencesUtils.getString(Constants.PWD_TYPE, Constants.PWD_TYPE_NONE, this);
        headerView.getNoneImageView().setImageResource(type.equals(Constants.PWD_TYPE_NONE) ? R.drawable.l_setting_password_on : 0);
        headerView.getPatternImageView().setImageResource(type.equals(Constants.PWD_TYPE_PATTERN) ? R.drawable.l_setting_password_on : 0);
        // Any stored type that is neither none nor pattern counts as number, so exactly one row
        // gets the mark. The other rows get resource 0, which leaves them without an image.
        headerView.getNumberImageView().setImageResource(!type.equals(Constants.PWD_TYPE_NONE)
                && !type.equals(Constants.PWD_TYPE_PATTERN) ? R.drawable.l_setting_password_on : 0);
    }

    /**
     * Sets a number password drawn in the chosen style.
     */
    void applyPatternStyle(PasswordStyleModel model) {
        // The request code 101 must match the check in onActivityResult.
        PasswordDetailActivity.start(this, model.styleId, false, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so the marks refresh even when the user backs out
        // without saving.
        if (requestCode == 101) {
            refreshPasswordState();
        }
    }
}
