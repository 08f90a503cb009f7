/*
 * Builds a themed dialog from the activate-success layout and wires its two tappable areas to one
 * listener interface. The Builder keeps the context and an optional listener. create() inflates
 * the layout, sets it as the dialog content and attaches click handlers that forward to onConfirm
 * or onRemoveSystemLock. The handlers read the listener when the tap happens, so it may be set
 * before or after create(), and with no listener both taps do nothing.
 */
package com.brinedor.lock.screen.activitys.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.brinedor.lock.screen.R;

public class DialogActivateSuccess extends Dialog {

    public DialogActivateSuccess(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Callbacks for the confirm button and the remove-system-lock area; the dialog's own handlers
     * do nothing else, so closing it is up to the implementer.
     */
    public interface ActivateSuccessDialogClickListener {

        void onConfirm();

        void onRemoveSystemLock();
    }

    public static class Builder {

        private Context context;
        ActivateSuccessDialogClickListener listener;
        private RelativeLayout layout = null;
        private Button button = null;


        public Builder(Context context) {
            this.context = context;
        }

        public void setActivateSuccessDialogClickListener(ActivateSuccessDialogClickListener listener) {
            this.listener = listener;
        }

        public DialogActivateSuccess create() {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Each call to create() builds a new dialog and new views, and the button and layout
            // fields then point at the latest ones. The dialog is returned without being shown.
            final DialogActivateSuccess dialog = new DialogActivateSuccess(context, R.style.Dialog);
            View view = inflater.inflate(R.layout.dialog_activate_success, null);

            dialog.setContentView(view);

            button = ((Button) view.findViewById(R.id.btn_confirm));

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onConfirm();
                    }
                }
            });

            layout = ((RelativeLayout) view.findViewById(R.id.layout_remove_system_lock_tip));

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onRemoveSystemLock();
                    }
                }
            });

            return dialog;
        }

    }
}
