/*
 * Butter Knife binding for ActivityMain. The constructor fills the drawer, the navigation view,
 * the toolbar and the image and title views of the four tabs from source. It then attaches a click
 * listener to each tab container, built with this binding and the target. unbind reverses this: it
 * clears the eleven view fields, detaches and forgets the four container views, and drops the
 * target, so it can run only once.
 */
package com.brinedor.lock.screen.activitys;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinedor.lock.screen.R;

public class ActivityMain_ViewBinding<T extends ActivityMain> implements Unbinder {
  /**
   * Null after unbind; unbind checks it to reject a second call.
   */
  protected T target;

  /**
   * The four tab containers are kept only so unbind can remove their listeners.
   */
  private View themeItemView;

  private View wallpaperItemView;

  private View pluginItemView;

  private View passwordItemView;

  public ActivityMain_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type; the quoted text names the field in that error.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout_main, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view_main, "field 'mNavigationView'", NavigationView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.themeItemImageView = Utils.findRequiredViewAsType(source, R.id.theme_image, "field 'themeItemImageView'", ImageView.class);
    target.themeItemTextView = Utils.findRequiredViewAsType(source, R.id.theme_title, "field 'themeItemTextView'", TextView.class);
    target.wallpaperItemImageView = Utils.findRequiredViewAsType(source, R.id.wallpaper_image, "field 'wallpaperItemImageView'", ImageView.class);
    target.wallpaperItemTextView = Utils.findRequiredViewAsType(source, R.id.wallpaper_title, "field 'wallpaperItemTextView'", TextView.class);
    target.pluginItemImageView = Utils.findRequiredViewAsType(source, R.id.plugin_image, "field 'pluginItemImageView'", ImageView.class);
    target.pluginItemTextView = Utils.findRequiredViewAsType(source, R.id.plugin_title, "field 'pluginItemTextView'", TextView.class);
    target.passwordItemImageView = Utils.findRequiredViewAsType(source, R.id.password_image, "field 'passwordItemImageView'", ImageView.class);
    target.passwordItemTextView = Utils.findRequiredViewAsType(source, R.id.password_title, "field 'passwordItemTextView'", TextView.class);
    // The lookups reuse the local view variable, so each container is stored in its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.theme_item, "method 'onClick'");
    themeItemView = view;
    view.setOnClickListener(new ThemeItemClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.wallpaper_item, "method 'onClick'");
    wallpaperItemView = view;
    view.setOnClickListener(new WallpaperItemClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.plugin_item, "method 'onClick'");
    pluginItemView = view;
    view.setOnClickListener(new PluginItemClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.password_item, "method 'onClick'");
    passwordItemView = view;
    view.setOnClickListener(new PasswordItemClickListener(this,target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled last, so this check makes any repeated unbind fail instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDrawerLayout = null;
    target.mNavigationView = null;
    target.mToolbar = null;
    target.themeItemImageView = null;
    target.themeItemTextView = null;
    target.wallpaperItemImageView = null;
    target.wallpaperItemTextView = null;
    target.pluginItemImageView = null;
    target.pluginItemTextView = null;
    target.passwordItemImageView = null;
    target.passwordItemTextView = null;

    // Listeners are removed before the references are dropped, so taps on the tabs after unbinding
    // no longer reach the target.
    themeItemView.setOnClickListener(null);
    themeItemView = null;
    wallpaperItemView.setOnClickListener(null);
    wallpaperItemView = null;
    pluginItemView.setOnClickListener(null);
    pluginItemView = null;
    passwordItemView.setOnClickListener(null);
    passwordItemView = null;
    this.target = null;
  }
}
