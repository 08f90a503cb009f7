/*
 * Builds a themed dialog from an inflated password-style layout and routes its two buttons to
 * handlers the caller supplies. Callers create a Builder, optionally set the positive and negative
 * handlers, then call create(). The button wrappers read the handlers from the Builder on each
 * click, so handlers set before or after create() both take effect.
 */
package com.brinedor.lock.screen.theme.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.brinedor.lock.screen.R;

/**
 * Plain dialog shell. Its layout and buttons are set up only by
 * DialogPasswordStyle.Builder.create().
 */
public class DialogPasswordStyle extends Dialog {
    public DialogPasswordStyle(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;
         /**
          * Package-private so PositiveClickListener and NegativeClickListener can read it at click
          * time; null means clicks on that button do nothing.
          */
         View.OnClickListener positiveListener;
         View.OnClickListener negativeListener;
        private Button activateButton;
        private Button cancelButton;
        public Builder(Context context) {
            this.context = context;
        }

        public void setPositiveListener(View.OnClickListener positiveListener) {
            this.positiveListener = positiveListener;
        }

        public void setNegativeListener(View.OnClickListener negativeListener) {
            this.negativeListener = negativeListener;
        }

        public DialogPasswordStyle create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            DialogPasswordStyle dialog = new DialogPasswordStyle(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_change_password_style, null);
            dialog.setContentView(layout);
            activateButton = (Button) layout
                    .findViewById(R.id.btn_do_activate_locker);
            // Each wrapper gets this Builder and the inflated root layout, so a handler receives
            // the whole layout rather than the tapped button. Nothing in these wrappers dismisses
            // the dialog.
            activateButton.setOnClickListener(new PositiveClickListener(this, layout));
            cancelButton = (Button) layout.findViewById(R.id.btn_not_activate_locker);
            cancelButton.setOnClickListener(new NegativeClickListener(this, layout));
            return dialog;
        }
    }
}
