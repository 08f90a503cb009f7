package com.brinedor.lock.screen.theme.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Plain dialog shell. Its layout and buttons are set up only by
 * DialogPasswordStyle$Builder.create().
 */
public class DialogPasswordStyle extends Dialog {
    public DialogPasswordStyle(Context context, int theme) {
        super(context, theme);
    }
}
