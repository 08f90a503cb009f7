/*
 * Connects the toolbar, the WebView and the root FrameLayout of the help screen to the fields of a
 * HelpActivity, and clears them again. Each lookup is required and throws if an id is missing or
 * has the wrong type. unbind nulls the fields and the target reference, so a second call throws
 * IllegalStateException.
 */
package com.brinedor.lock.screen.activitys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinedor.lock.screen.R;

public class HelpActivity_ViewBinding<T extends HelpActivity> implements Unbinder {
  protected T target;

  public HelpActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.ly_root, "field 'rootLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.webView = null;
    target.rootLayout = null;

    this.target = null;
  }
}
