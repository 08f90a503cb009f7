/*
 * Removes the plugin at the given slot of the applying list through PlugInManager and then posts
 * MSG_PLUGIN_REMOVED on the default EventBus so other screens can refresh.
 */
package com.brinedor.lock.screen.activitys.fragments;

import com.brinedor.lock.screen.plugin.PlugInManager;
import com.brinedor.lock.screen.utils.Constants;
import com.brinedor.lock.screen.utils.FrabricUtils;

import org.greenrobot.eventbus.EventBus;

class PluginRemoveListener implements com.brinedor.lock.screen.plugin.PluginApplyListener {
    final PluginFragment fragment;

    PluginRemoveListener( PluginFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onPluginApplied( int posInApplyingList ) {
        try {
            PlugInManager.getInstance()
                         .removePlugin( posInApplyingList, this.fragment.getContext() );
            EventBus.getDefault()
                    .post( Constants.MSG_PLUGIN_REMOVED );
        }
        catch ( Exception e ) {
            // If removePlugin throws, the event is not posted, and the error is only printed and
            // passed to FrabricUtils.logException.
            e.printStackTrace();
            FrabricUtils.logException( e );
        }
    }
}
