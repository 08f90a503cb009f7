package com.brinedor.calendarlib;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * Asks to confirm the deletion of an event, with a yes and a cancel button.
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
    }

    public void setButtons(View.OnClickListener yesListener, View.OnClickListener noListener) {
        findViewById(IdRes.dialog_yes_btn).setOnClickListener(yesListener);
        findViewById(IdRes.dialog_no_btn).setOnClickListener(noListener);
    }
}
