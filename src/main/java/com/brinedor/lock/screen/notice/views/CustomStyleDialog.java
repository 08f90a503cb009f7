/*
 * Builds a dialog with the app's own look from one fixed layout. Callers chain Builder setters to
 * collect a title, message text and gravity, and up to two buttons with DialogInterface listeners.
 * They then call create(), which inflates the layout, fills in or hides each part from the stored
 * values, and returns a dialog ready to show. Nothing is drawn until create(), so setters called
 * later do not change a dialog already built, apart from the button listeners noted there.
 */
package com.brinedor.lock.screen.notice.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brinedor.lock.screen.R;

/**
 * Only wraps the two Dialog constructors; all content setup happens in Builder.create().
 */
public class CustomStyleDialog extends Dialog {
    public CustomStyleDialog(Context context) {
        super(context);
    }

    public CustomStyleDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        /**
         * Starts empty, so create() hides the title view unless a non-empty title is set.
         */
        private String title="";
        /**
         * Starts empty rather than null, so create() writes it to the message view unless
         * setMessage(null) is called.
         */
        private String message="";
        private int titleColor=Color.BLACK;
        /**
         * Applied by create() as the message view's text gravity; text is centred unless changed.
         */
        private int messageGravity=Gravity.CENTER;
        /**
         * A null text makes create() hide that button; the negative text works the same way.
         */
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;

        /**
         * Each button's wrapper reads its listener field when the click happens, not when create()
         * runs, so setting a new listener on the builder later changes what an existing dialog
         * calls.
         */
        DialogInterface.OnClickListener positiveButtonClickListener,
        negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;

        }
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }
        public Builder setMessageGravity(int messageGravity) {
            this.messageGravity = messageGravity;
            return this;
        }
        /**
         * The int overloads look up a string resource through the stored context at call time and
         * cast the result to String.
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }
        public Builder setPositiveButton(int positiveButtonText,
                DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }
        public Builder setPositiveButton(String positiveButtonText,
                DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }
        public Builder setNegativeButton(String negativeButtonText,
                DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }
        /**
         * Builds a fresh dialog from the current builder values on each call; the caller still has
         * to show it.
         */
        public CustomStyleDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomStyleDialog dialog = new CustomStyleDialog(context,R.style.Dialog);
            // Inflated with no parent, so the root view's own layout_ params are not applied; the
            // dialog supplies the content size instead.
            View layout = inflater.inflate(R.layout.dialog_normal_style_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the title
            if(title.equals("")){
                ((TextView) layout.findViewById(R.id.title)).setVisibility(View.GONE);
            } else {
                ((TextView) layout.findViewById(R.id.title)).setText(title);
                ((TextView) layout.findViewById(R.id.title)).setVisibility(View.VISIBLE);
            }
            // A non-null text shows the button with that label, while null hides it with GONE so
            // it takes no space. With text but no listener, the button shows and no click handler
            // is attached here.
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.positiveButton))
                        .setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                // Passes the dialog and BUTTON_POSITIVE to the caller's listener.
                                // The dialog is not dismissed here, so the listener must close it
                                // if needed.
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.negativeButton))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.negativeButton))
                            .setOnClickListener(new View.OnClickListener() {
                                // Same wrapping as the positive button, but it reports
                                // BUTTON_NEGATIVE.
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.negativeButton).setVisibility(
                        View.GONE);
            }
            // Text and gravity are set only for a non-null message; with the default empty
            // message, the view shows empty text.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
                ((TextView) layout.findViewById(R.id.message)).setGravity(messageGravity);
            } else if (contentView != null) {
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
