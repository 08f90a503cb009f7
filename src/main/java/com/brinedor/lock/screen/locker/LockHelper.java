/*
 * Keeps at most one lock window per LockHelper. The lockerContainer field is both the shown view
 * and the flag that show and hide check, so calling either one twice does nothing extra. show
 * builds the view and its window parameters; hide takes the window down and releases the view.
 */
package com.brinedor.lock.screen.locker;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.WindowManager;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.views.LockerContainer;

/**
 * Adds the lock screen (a LockerContainer) as a full-screen window over everything, and removes it.
 */
public class LockHelper {

	private LockerContainer lockerContainer = null;

	/**
	 * Does nothing while the lock window is already shown.
	 */
	public void show(Context context) {
		if (lockerContainer != null) {
			return;
		}
		Context appContext = context.getApplicationContext();
		// The application context is wrapped with AppTheme so the container's views get the app's
		// theme attributes.
		lockerContainer = new LockerContainer(new ContextThemeWrapper(appContext, R.style.AppTheme));
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		// From Android 8.0 apps must use TYPE_APPLICATION_OVERLAY for overlay windows; older
		// releases use TYPE_SYSTEM_ERROR.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		} else {
			params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		}
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		// Translucent, so transparent areas of the container show what lies beneath.
		params.format = PixelFormat.TRANSLUCENT;
		params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
		WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(lockerContainer, params);
	}

	/**
	 * Does nothing while no lock window is shown.
	 */
	public void hide(Context context) {
		if (lockerContainer == null) {
			return;
		}
		WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		windowManager.removeView(lockerContainer);
		// onDestroy runs after the view leaves the window. Clearing the field afterwards lets the
		// next show build a fresh container.
		lockerContainer.onDestroy();
		lockerContainer = null;
	}
}
