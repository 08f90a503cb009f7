/*
 * Feedback screen: the submit button, bound by ActivityFeedback_ViewBinding, sends the typed text
 * to FlurryUtils.logFeedback, shows a success toast and closes.
 */
package com.brinedor.lock.screen.activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.utils.FlurryUtils;

public class ActivityFeedback extends AppCompatActivity {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.edit_textview_feedback)
    protected EditText editTextFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_feedback);
        // Must run before the toolbar is used below, because binding is what fills the annotated
        // fields.
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(new FeedbackCloseClickListener(this));
    }

    @OnClick(R.id.btn_feedback_submit)
    protected void onClickSubmit(){
        String text = editTextFeedback.getText().toString();
        // Empty text, or text equal to the hint string, is ignored with no message; a single space
        // passes, for example, since nothing is trimmed.
        if (   text.length() > 0 && !text.equals(getString(R.string.setting_feedback_hint))) {
            Toast.makeText(getApplicationContext(), R.string.setting_feedback_success, Toast.LENGTH_SHORT).show();
            FlurryUtils.logFeedback( text);
            finish();
        }

    }
}
