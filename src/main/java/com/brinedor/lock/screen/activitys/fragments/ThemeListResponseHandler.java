/*
 * Handles the online theme list request for ThemeFragment. On success it hands the JSON to the
 * fragment and, only if the fragment accepts it, broadcasts the success action, hides the network
 * error layout, unregisters the fragment's network receiver and caches the response. Because the
 * success condition is evaluated left to right, addThemesFromJson runs only after the status, the
 * body and the fragment's view have all passed. On failure it logs the status and any error body
 * and broadcasts the fail action.
 */
package com.brinedor.lock.screen.activitys.fragments;

import android.content.Context;
import android.content.Intent;

import com.brinedor.lock.screen.utils.Constants;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.welvolio.lockerboxlib.utils.LogUtils;

import org.json.JSONObject;

class ThemeListResponseHandler extends JsonHttpResponseHandler {
    final ThemeFragment fragment;

    ThemeListResponseHandler( ThemeFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess( int statusCode, cz.msebera.android.httpclient.Header[] headers, JSONObject json ) {
        super.onSuccess( statusCode, headers, json );
        // Only a 200 status with a body that addThemesFromJson accepts counts as success. Any
        // other status, a rejected body or a screen whose view is gone sends no broadcast from
        // this method.
        if (  ( statusCode == 200 ) && ( json != null ) && ( this.fragment.getView() != null ) && this.fragment.addThemesFromJson( json ) ) {
            Intent intent = new Intent( Constants.ACTION_NOTICE_THEME_LIST_DOWNLOAD_SUCCESS );
            this.fragment.getActivity()
                         .sendBroadcast( intent );
            // Passing false to updateNetworkLayout is the path taken once themes are loaded.
            this.fragment.updateNetworkLayout( this.fragment.netWorkLayout, false );
            // Once the list is in, the connectivity receiver is no longer needed; if it was never
            // registered, unregisterReceiver throws and the catch keeps the handler going, while
            // networkReceiverRegistered is still left false only on a clean unregister.
            try {
                this.fragment.getActivity()
                             .unregisterReceiver( this.fragment.networkReceiver );
                this.fragment.networkReceiverRegistered = false;
            }
            catch ( Exception e ) {
                e.printStackTrace();
            }
            // The entry is removed before put so the newly downloaded JSON replaces any earlier
            // copy under the same tag.
            this.fragment.cache.remove( Constants.ACACHE_THEME_ONLINELIB_JSON_TAG );
            this.fragment.cache.put( Constants.ACACHE_THEME_ONLINELIB_JSON_TAG, json, 600 );
        }
    }

    @Override
    public void onFailure( int statusCode, cz.msebera.android.httpclient.Header[] headers, Throwable throwable, JSONObject errorResponse ) {
        super.onFailure( statusCode, headers, throwable, errorResponse );
        LogUtils.v( this.fragment.logTag, new StringBuilder().append( this.fragment.logTag )
                                                             .append( "onFailure statusCode:" )
                                                             .append( statusCode )
                                                             .toString() );
        if ( errorResponse != null ) {
            LogUtils.v( this.fragment.logTag, new StringBuilder().append( this.fragment.logTag )
                                                                 .append( "onFailure errorResponse:" )
                                                                 .append( errorResponse.toString() )
                                                                 .toString() );
        }
        // Every failure while the screen is attached broadcasts the fail action, whether or not an
        // error body came back.
        Intent intent = new Intent( Constants.ACTION_NOTICE_THEME_LIST_DOWNLOAD_FAIL );
        // getActivity() is null once the fragment is detached, so the broadcast is skipped rather
        // than failing.
        Context activity = this.fragment.getActivity();
        if ( activity != null ) {
            activity.sendBroadcast( intent );
        }
    }
}
