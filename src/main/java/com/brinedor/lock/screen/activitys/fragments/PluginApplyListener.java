/*
 * Reacts when a plugin is picked from the fragment's list. It first switches the fragment's hint
 * and applying-area views into their applying state. Then it checks the PlugInManager singleton:
 * when no more plugins fit, it shows a toast naming the limit; otherwise it applies the chosen
 * plugin, announces this on the default EventBus and confirms it with a toast.
 */
package com.brinedor.lock.screen.activitys.fragments;

import android.view.View;
import android.widget.Toast;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.plugin.PlugInManager;
import com.brinedor.lock.screen.plugin.PluginSelectListener;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.plugin.Plugin;

import org.greenrobot.eventbus.EventBus;

class PluginApplyListener implements PluginSelectListener {
    final PluginFragment fragment;

    PluginApplyListener( PluginFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onPluginSelected( int pos ) {
        // These visibility changes run before the capacity check, so the applying area and close
        // hint show up even when the plugin is refused.
        this.fragment.imgCloseHint.setVisibility( View.VISIBLE );
        this.fragment.tvOperateHint.setVisibility( View.VISIBLE );
        this.fragment.tvSelectHint.setVisibility( View.GONE );
        this.fragment.viewApplyingPlugins.setVisibility( View.VISIBLE );
        if ( PlugInManager.getInstance().isFull() ) {
            // String.replace swaps every "N" in the resource text for the limit, so with
            // getMaxPlugins() of 4 each N reads 4. The text is built from the activity's
            // resources, so the fragment must still be attached.
            String msg = new StringBuilder().append( this.fragment.getActivity().getString( R.string.plugin_applying_most_number )
                                                                   .replace( "N",
                                                                             new StringBuilder().append( "" )
                                                                                                .append( PlugInManager.getInstance()
                                                                                                                      .getMaxPlugins() )
                                                                                                .toString() ) )
                                        .toString();
            Toast.makeText( this.fragment.getActivity(), msg, Toast.LENGTH_SHORT )
                 .show();
        }
        else {
            // pos indexes the list that getAllPlugins returns for this activity, so the adapter
            // behind the selection must list plugins in that same order. The cast assumes each
            // entry is a Plugin.
            PlugInManager.getInstance()
                         .applyPlugin( (Plugin) PlugInManager.getInstance()
                                                             .getAllPlugins( this.fragment.getActivity() )
                                                             .get( pos ),
                                       this.fragment.getActivity() );
            // Subscribers learn of the change only through this event, which is posted after
            // applyPlugin returns.
            EventBus.getDefault()
                    .post( Constants.MSG_PLUGIN_APPLIED );
            Toast.makeText( this.fragment.getActivity(), R.string.plugin_apply_success, Toast.LENGTH_SHORT )
                 .show();
        }
    }
}
