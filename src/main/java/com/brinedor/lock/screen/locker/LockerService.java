/*
 * Background service that shows and hides the lock screen through LockHelper. Commands arrive as
 * startService intents carrying a boolean extra named after the action, which
 * startServiceWithAction builds; EventBus string events from elsewhere are turned into such
 * intents. onStartCommand acts only while the ACTIVE_LOCKER preference is true and keeps
 * TAG_IS_LOCKING in step with showing and hiding. onCreate registers the screen-state receiver,
 * EventBus and the wallpaper blur manager; onDestroy undoes these and starts the service again.
 */
package com.brinedor.lock.screen.locker;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.flurry.android.FlurryAgent;
import com.brinedor.lock.screen.activitys.ActivityMain;
import com.brinedor.lock.screen.plugin.PlugInManager;
import com.brinedor.lock.screen.receiver.ScreenStateReceiver;
import com.brinedor.lock.screen.theme.activity.AlbumsComposeActivity;
import com.brinedor.lock.screen.utils.Constants;
import com.brinedor.lock.screen.wallpaper.LocalImageItem;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockerService extends Service {

	/**
	 * Static so that unlockLocker can hide the lock screen from any context; it stays null until
	 * the service has been created.
	 */
	private static LockHelper lockHelper = null;
	private static BroadcastReceiver screenStateReceiver = null;

	@Override
	public void onCreate() {
		super.onCreate();
		lockHelper = new LockHelper();
		// The receiver is registered by each service instance and unregistered in onDestroy.
		registerScreenStateReceiver();
		// Balanced by the unregister in onDestroy, since EventBus keeps a reference to this
		// instance until then.
		EventBus.getDefault().register(this);   // 注册EventBus
		FlurryAgent.onStartSession(getApplicationContext());
		// 初始化模糊壁纸
		try {
			// Prepares the wallpaper and its blurred copy ahead of the first lock; a failure here
			// is only printed and does not stop the service.
			WallpaperBlurManager.getInstance().init(getApplicationContext());
			PlugInManager.getInstance().getAllPlugins(getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Runs on an EventBus background thread; starting an activity from a service needs
	 * FLAG_ACTIVITY_NEW_TASK.
	 */
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onEvent(String event) {
		if (event.equals(Constants.MSG_CLICK_LOGO)) {   // 状态栏logo点击事件
			Intent openMain = new Intent(this, ActivityMain.class);
			openMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(openMain);
		}

		// Unlock and remove are routed back through onStartCommand as intents, so the
		// ACTIVE_LOCKER check applies to them too.
		if (event.equals(Constants.ACTION_UNLOCK)) {    // 解锁事件
			startServiceWithAction(getApplicationContext(), Constants.ACTION_UNLOCK, true);
		}

		if (event.equals(Constants.MSG_REMOVE_LOCKER)) {    // 卸载锁屏事件
			startServiceWithAction(getApplicationContext(), Constants.ACTION_REMOVE_LOCKER, true);
		}
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onWallPaperMakeEvent(LocalImageItem localImageItem) {
		Intent intent = new Intent(this, AlbumsComposeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ArrayList<String> strings = new ArrayList<String>(1);
		strings.add(localImageItem.getUrl());
		intent.putStringArrayListExtra("SelectedImageUriStrings", strings);
		intent.putExtra("SelectedThemeInfoId", localImageItem.getIndex());
		startActivity(intent);
		startServiceWithAction(getApplicationContext(), Constants.ACTION_REMOVE_LOCKER, true);
	}

	public LockerService() {
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The system may pass a null intent when it restarts the service. That intent is ignored,
		// as is every command while the locker is inactive.
		if (intent != null && PreferencesUtils.getBoolean(Constants.ACTIVE_LOCKER, false, getApplication())) {
			if (lockHelper == null) {
				lockHelper = new LockHelper();
			}
			// Each extra is checked on its own, so one intent can trigger several branches. Screen
			// off shows the lock, announces ACTION_LOCK and records the locked state.
			if (intent.hasExtra(Constants.ACTION_SCREEN_OFF)
					&& intent.getBooleanExtra(Constants.ACTION_SCREEN_OFF,
							false)) {
				lockHelper.show(getApplicationContext());
				EventBus.getDefault().post(Constants.ACTION_LOCK);
				PreferencesUtils.putBoolean(Constants.TAG_IS_LOCKING, true, getApplication());
			}
			if (intent.hasExtra(Constants.ACTION_SCREEN_ON)
					&& intent.getBooleanExtra(Constants.ACTION_SCREEN_ON, false)) {
				EventBus.getDefault().post(Constants.ACTION_SCREEN_ON);
			}

			if (intent.hasExtra(Constants.ACTION_UNLOCK)
					&& intent.getBooleanExtra(Constants.ACTION_UNLOCK, false)) {
				// Unlock clears the locked flag before hiding, whereas the remove branch below
				// hides without touching it.
				PreferencesUtils.putBoolean(Constants.TAG_IS_LOCKING, false, getApplicationContext());
				lockHelper.hide(getApplicationContext());
			}

			if (intent.hasExtra(Constants.ACTION_REMOVE_LOCKER)
					&& intent.getBooleanExtra(Constants.ACTION_REMOVE_LOCKER, false)) {
				lockHelper.hide(getApplicationContext());
			}

			if(intent.hasExtra(Constants.ACTION_SHOW_LOCKER)
					&& intent.getBooleanExtra(Constants.ACTION_SHOW_LOCKER, false)) {
				PreferencesUtils.putBoolean(Constants.TAG_IS_LOCKING, true, getApplicationContext());
				lockHelper.show(getApplicationContext());
			}

			return super.onStartCommand(intent, flags, startId);
		} else {
			return super.onStartCommand(intent, flags, startId);
		}
	}

	private void registerScreenStateReceiver() {
		// Screen on and off broadcasts reach only receivers registered at runtime, so registration
		// happens here. The static null check blocks a second registration until onDestroy clears
		// the field.
		if (screenStateReceiver == null) {
			screenStateReceiver = new ScreenStateReceiver();
			IntentFilter screenStateFilter = new IntentFilter();
			screenStateFilter.setPriority(1000);
			screenStateFilter.addAction("android.intent.action.SCREEN_ON");
			screenStateFilter.addAction("android.intent.action.SCREEN_OFF");
			screenStateFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
			registerReceiver(screenStateReceiver, screenStateFilter);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Everything is torn down before the service restarts itself, so the new instance's
		// onCreate can register again without duplicates.
		FlurryAgent.onEndSession(getApplicationContext());
		EventBus.getDefault().unregister(this);
		unregisterReceiver(screenStateReceiver);
		screenStateReceiver = null;
        //取消注册EventBus
		WallpaperBlurManager.getInstance().unregister();
		//启动锁屏服务
		startLockerService(getApplicationContext());
	}

	public static void startLockerService(Context context) {
		context.startService(new Intent(context, LockerService.class));
	}

	/**
	 * Sends a command as a boolean extra keyed by the action string, which onStartCommand reads
	 * back with hasExtra and getBooleanExtra.
	 */
	public static void startServiceWithAction(Context context, String action, boolean extra)
    {
        Intent intent = new Intent();
        intent.setClass(context, LockerService.class);
        intent.putExtra(action, extra);
        context.startService(intent);
    }

//	激活屏保
	public static void activateLocker(Context context) {
		// The flag is set before starting so onStartCommand acts on commands from then on.
		PreferencesUtils.putBoolean(Constants.ACTIVE_LOCKER, true, context);
		startLockerService(context);
	}


	/**
	 * 开启锁屏
	 */
	public static void activateLockerFromActivity(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			activateLocker(activity.getApplicationContext());
		} else {
			activateLocker(activity.getApplicationContext());
		}
	}

	/**
	 *  卸载锁屏方法，锁屏内部解锁
	 */
	public static void deactivateLocker(Context context)
    {
        // Clearing the flag makes onStartCommand ignore later commands, including screen off,
        // until activateLocker runs again.
        PreferencesUtils.putBoolean(Constants.ACTIVE_LOCKER, false, context);
        unlockLocker(context);
    }

	public static void unlockLocker(Context context)
    {
        // Does nothing if no service instance has created the helper in this process.
        if (lockHelper != null) {
            lockHelper.hide(context);
        }
    }

}
