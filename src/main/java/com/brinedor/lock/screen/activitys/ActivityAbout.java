/*
 * Shows the about layout, and wires its toolbar's navigation button to an AboutCloseClickListener
 * bound to this activity.
 */
package com.brinedor.lock.screen.activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinedor.lock.screen.R;

/**
 * About screen, opened from the drawer. The toolbar's back arrow closes it.
 */
public class ActivityAbout extends AppCompatActivity {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_about);
        // Must come after setContentView, because the binding looks up R.id.toolbar in the
        // inflated layout; before it the toolbar field is null.
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(new AboutCloseClickListener(this));
    }
}
