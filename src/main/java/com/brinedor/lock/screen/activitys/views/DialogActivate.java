/*
 * Dialog asking the user to turn on the lock screen. Its Builder collects the two button
 * listeners, and create inflates the dialog layout into a new dialog with the Dialog style and
 * wires its two buttons to them.
 */
package com.brinedor.lock.screen.activitys.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.brinedor.lock.screen.R;

public class DialogActivate extends Dialog{

    public DialogActivate( Context context, int themeResId ) {
        super( context, themeResId );

    }

    /**
     * Each create call builds a fresh dialog and points buttonP and buttonN at that dialog's
     * buttons.
     */
    public static class Builder{
        View.OnClickListener positiveButtonClickListener;
        View.OnClickListener negativeButtonClickListener;
        private Context      context;
        private Button buttonP;
        private Button buttonN;

        public Builder( Context context ) {
            this.context = context;
        }

        /**
         * The button handlers read this field at click time, so a listener set after create still
         * applies.
         */
        public void setPositiveButtonClickListener( View.OnClickListener listener ) {
            this.positiveButtonClickListener = listener;
        }
        public void setNegativeButtonClickListener( View.OnClickListener listener ) {
            this.negativeButtonClickListener = listener;
        }

        /**
         * The buttons only call the listeners; nothing here dismisses the dialog, so a listener
         * must do so if the dialog should close.
         */
        public DialogActivate create(){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            final DialogActivate dialogActivate = new DialogActivate( context, R.style.Dialog);

            final View layout = inflater.inflate( R.layout.dialog_activate_lock_screen, null );
            dialogActivate.setContentView( layout );

            buttonP = (Button) layout.findViewById( R.id.btn_do_activate_locker );
            buttonP.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View view ) {
                    if ( positiveButtonClickListener != null ){
                        // The listener gets the inflated root layout, not the clicked button, so
                        // it can look up other views in the dialog.
                        positiveButtonClickListener.onClick( layout );
                    }
                }
            } );

            buttonN = (Button) layout.findViewById( R.id.btn_not_activate_locker );
            buttonN.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View view ) {
                    if ( negativeButtonClickListener != null ){
                        negativeButtonClickListener.onClick( layout );
                    }
                }
            } );

            return  dialogActivate;
        }
    }
}
