/*
 * WebView client for the help screen that stops any page load whose SSL certificate fails
 * validation.
 */
package com.brinedor.lock.screen.activitys;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brinedor.lock.screen.utils.FrabricUtils;

class HelpWebViewClient extends WebViewClient {
    final HelpActivity activity;

    HelpWebViewClient(HelpActivity helpActivity) {
        this.activity = helpActivity;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Pages with certificate errors are not loaded.
        try {
            // cancel() aborts the load rather than proceeding; an exception from it is printed and
            // reported through FrabricUtils instead of escaping the callback.
            handler.cancel();
        } catch (Exception e) {
            e.printStackTrace();
            FrabricUtils.logException(e);
        }
    }
}
