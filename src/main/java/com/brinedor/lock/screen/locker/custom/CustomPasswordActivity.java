/*
 * Lets the user pick a number-pad style for a custom password. A horizontal list of styles from
 * PasswordStyleRepository sends each picked style to the CustomPasswordFragement held in
 * R.id.materials_contrainer, which also performs the save. The selected image URIs and style id
 * come from the launching Intent, or from the saved state after recreation, and public getters
 * expose them. A broadcast receiver finishes the activity when the password-style-use notice
 * arrives. onDestroy unregisters that receiver, dismisses any progress dialog and recycles the
 * held bitmaps.
 */
package com.brinedor.lock.screen.locker.custom;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.compose.ComposeInfo;
import com.brinedor.lock.screen.utils.FrabricUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CustomPasswordActivity extends FullscreenActivity {
    private String TAG                 = "CustomPasswordActivity";
    NumberStyleAdapter styleAdapter;
    private HorizontalListView styleListView;
    private FrameLayout cancelButton;
    private FrameLayout saveButton;
    private ProgressDialog progressDialog;
    private int                     styleId;
    private Receiver                receiver;
    private ArrayList<String>       selectedImageUris = null;
    private ArrayList<Bitmap>       bitmaps           = null;

    /**
     * Static, so it holds the activity only through the explicit field. It finishes the activity
     * only for the NOTICE_PASSWORD_STYLE_USE action.
     */
    public static class Receiver extends BroadcastReceiver {
        final CustomPasswordActivity activity;

        public Receiver( CustomPasswordActivity activity ) {
            this.activity = activity;
        }

        @Override
        public void onReceive( Context context, Intent intent ) {
            if (intent.getAction().equals (AppConstants.NOTICE_PASSWORD_STYLE_USE)) {
                activity.finish ();
            }
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_custom_password);

        ((WallPaperBlurView) findViewById (R.id.blur_bg)).loadBlurBackground ();

        styleListView = (HorizontalListView) findViewById (R.id.hor_number_style);

        loadMaterials ();

        Log.v (TAG, TAG + "onCreate");

        // The two sources use different defaults for a missing style id: 1 from saved state and 3
        // from the Intent. The keys match those written in onSaveInstanceState.
        if (savedInstanceState != null) {
            selectedImageUris = savedInstanceState.getStringArrayList ("SelectedImageUriStrings");
            styleId = savedInstanceState.getInt ("SelectedStyleId", 1);
        } else {
            Intent intent = getIntent ();
            if (intent != null) {
                selectedImageUris = intent.getStringArrayListExtra ("SelectedImageUriStrings");
                styleId = intent.getIntExtra ("SelectedStyleId", 3);
            }
        }

        // A fresh fragment replaces whatever the container holds on every onCreate, including
        // after recreation.
        CustomPasswordFragement fragment = new CustomPasswordFragement ();
        getSupportFragmentManager().beginTransaction().replace (R.id.materials_contrainer, fragment).commit ();

        cancelButton = (FrameLayout) findViewById (R.id.btn_cancel);
        saveButton = (FrameLayout) findViewById (R.id.btn_save);

        cancelButton.setOnClickListener (new PasswordClickListener (this));
        saveButton.setOnClickListener (new PasswordOptionClickListener (this));

        // register the password style use notice.
        receiver = new Receiver (this);
        IntentFilter themeUseNotice = new IntentFilter ();
        themeUseNotice.addAction (AppConstants.NOTICE_PASSWORD_STYLE_USE);
        // Registered here and unregistered in onDestroy, so it stays active for the activity's
        // whole lifetime.
        registerReceiver (receiver, themeUseNotice);
    }

    private void loadMaterials() {
        List<PasswordThemeStyle> mStyles = PasswordStyleRepository.getInstance().styles;
        setupAdapter (mStyles);

    }

    private void setupAdapter( List<PasswordThemeStyle> mStyles ) {
        try {
            // Runs only once, because styleAdapter == null guards it. Any exception while building
            // the adapter is printed and otherwise ignored.
            if (mStyles != null && styleAdapter == null) {
                styleAdapter = new NumberStyleAdapter (this, mStyles);
                styleListView.setOnItemClickListener (new ThemeItemClickListener (this));
                styleListView.setAdapter (styleAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }

    /**
     * Clears the selection highlight of the currently laid-out list children only, since
     * getChildCount counts views on screen rather than adapter items.
     */
    final void clearSelection() {
        if (styleListView != null) {
            int c = styleListView.getChildCount ();
            for ( int i = 0; i < c; i++ ) {
                View child = styleListView.getChildAt (i);
                View select = child.findViewById (R.id.bg_selected);
                if (select != null) {
                    select.setBackgroundResource (0);
                }
            }
        }
    }

    void selectMaterial( int position ) {
        ArrayList<PasswordThemeStyle> styles = PasswordStyleRepository.getInstance ().styles;
        // Positions at or past the end of the style list are ignored. The style is forwarded only
        // when the container holds a CustomPasswordFragement.
        if (styles != null && styles.size () > position) {
            PasswordThemeStyle style = styles.get (position);
            // pass the selected style to the content fragment.
            Fragment f = getSupportFragmentManager().findFragmentById (R.id.materials_contrainer);
            if (f instanceof CustomPasswordFragement) {
                CustomPasswordFragement packageFragment = (CustomPasswordFragement) f;
                packageFragment.updateNewNumberStyle (style);
            }

        }
    }

    @Override
    protected void onResume() {
        Log.v (TAG, TAG + " onResume");
        super.onResume ();
        // Re-enables the save button that onSaveClick disables.
        if (saveButton != null)
            saveButton.setEnabled (true);
    }

    @Override
    protected void onDestroy() {
        dismissProgress ();

        if (receiver != null) {
            unregisterReceiver (receiver);
        }
        // recycle bitmap.
        if (bitmaps != null) {
            // Each bitmap is recycled if still live and then removed, so the list ends empty.
            Iterator<Bitmap> iterator = bitmaps.iterator ();
            while (iterator.hasNext ()) {
                Bitmap bitmap = iterator.next ();
                if (bitmap != null && !bitmap.isRecycled ()) {
                    Log.v (TAG, TAG + " onDestroy recycle bitmap");
                    bitmap.recycle ();
                }
                iterator.remove ();
            }
        }

        super.onDestroy ();
        Log.v (TAG, TAG + "onDestroy");
    }

    @Override
    public void onStart() {
        super.onStart ();
        Log.v (TAG, TAG + " onStart");
    }

    @Override
    public void onStop() {
        super.onStop ();
        Log.v (TAG, TAG + " onStop");
    }

    @Override
    protected void onSaveInstanceState( Bundle outState ) {
        super.onSaveInstanceState (outState);
        // Uses the same keys that onCreate reads back on recreation.
        outState.putStringArrayList ("SelectedImageUriStrings", selectedImageUris);
        outState.putInt ("SelectedStyleId", styleId);
    }

    protected void showProgress( String msg ) {
        // A new dialog is shown only when none is showing and the activity is not finishing. It
        // can be cancelled with back but not by touching outside it.
        if (progressDialog == null || !progressDialog.isShowing ()) {
            if (isFinishing ()) {
                return;
            }
            try {
                progressDialog = ProgressDialog.show (this, "", msg);
                progressDialog.setCanceledOnTouchOutside (false);
                progressDialog.setOnCancelListener (new DialogCancelListener (this));
                progressDialog.setCancelable (true);
            } catch (Exception e) {
                FrabricUtils.logException (e);
            }

        }
    }

    protected void dismissProgress() {
        // Does nothing while the activity is finishing. Otherwise it dismisses the dialog and
        // drops the reference so showProgress can create a new one.
        if (progressDialog != null && progressDialog.isShowing ()) {
            if (isFinishing ()) {
                return;
            }
            try {
                progressDialog.dismiss ();
                progressDialog = null;
            } catch (Exception e) {
                FrabricUtils.logException (e);
            }
        }
    }

    public ComposeInfo getStyle() {
        // Looks up the layout for the current styleId through PasswordStyleManager.
        return PasswordStyleManager.getInstance ().getStyleLayout (styleId);
    }

    public int getStyleId() {
        return styleId;
    }

    public List<String> getSelectedImageUris() {
        return selectedImageUris;
    }

    public void setBitmaps( ArrayList<Bitmap> bitmaps ) {
        // Empties the old list without recycling its bitmaps, then adopts the new list, whose
        // bitmaps onDestroy recycles.
        if (this.bitmaps != null) {
            this.bitmaps.clear ();
        }
        this.bitmaps = bitmaps;
    }

    public ArrayList<Bitmap> getBitmaps() {
        return bitmaps;
    }

    void onCancelClick( View view ) {
        closeActivity ();
    }

    void onSaveClick( View view ) {
        if (view instanceof FrameLayout) {
            FrameLayout button = (FrameLayout) view;
            // Disabling the button blocks repeated saves until onResume enables it again.
            button.setEnabled (false);
        }

        Fragment f = getSupportFragmentManager().findFragmentById (R.id.materials_contrainer);
        if (f instanceof CustomPasswordFragement) {
            CustomPasswordFragement content = (CustomPasswordFragement) f;
            content.save ();
        }
    }

    public void closeActivity() {
        this.finish ();
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        // Only the first back press closes the activity. Auto-repeats of a held key go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount () == 0) {
            closeActivity ();
            return true;
        }

        return super.onKeyDown (keyCode, event);
    }
}
