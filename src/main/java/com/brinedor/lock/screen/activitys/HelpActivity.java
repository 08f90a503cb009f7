/*
 * Shows an HTML help page bundled in the app assets inside a WebView, under a toolbar whose
 * navigation click is handled by HelpFinishListener. onCreate binds the views and then configures
 * and loads the WebView. onDestroy detaches the WebView from the root layout before destroying it.
 */
package com.brinedor.lock.screen.activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinedor.lock.screen.R;

public class HelpActivity extends AppCompatActivity {

    @BindView(R.id.ly_root)
    protected FrameLayout rootLayout;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.webview)
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new HelpFinishListener(this));
        setupWebView();
    }

    private void setupWebView() {
        // Color 0 is fully transparent, so the layout's background shows through until the page
        // draws.
        webView.setBackgroundColor(0);
        webView.setWebViewClient(new HelpWebViewClient(this));
        // Passing true clears the disk cache as well as memory, so the asset page is read again
        // each time.
        webView.clearCache(true);
        WebSettings ws = webView.getSettings();
        if (ws != null) {
            ws.setJavaScriptEnabled(true);
            ws.setJavaScriptCanOpenWindowsAutomatically(true);
            ws.setUseWideViewPort(true);
            ws.setLoadWithOverviewMode(true);
            ws.setAllowFileAccess(true);
            ws.setBuiltInZoomControls(false);
            ws.setSupportZoom(false);
        }

        final String url = "file:///android_asset/help/help_english_v1_0_7.html";
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // WebView.destroy should only be called after the view has been removed from the view
        // hierarchy, so the removal comes first.
        rootLayout.removeView(webView);
        super.onDestroy();
        webView.removeAllViews();
        webView.destroy();
    }
}
