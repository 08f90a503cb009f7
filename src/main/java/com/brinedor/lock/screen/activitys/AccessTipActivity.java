/*
 * Permission-guide screen whose layout holds several tip panels; onCreate reveals the one named by
 * the operationType extra that start() puts in. Each show method makes its RelativeLayout visible.
 * All of them except the usage-access one also attach a listener, built with this activity, to
 * that panel's confirm button. Any touch that no child view consumes finishes the activity.
 */
package com.brinedor.lock.screen.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.lock.screen.R;
import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;

public class AccessTipActivity extends Activity {
	/**
	 * Set only by the show method that runs; it stays null for the usage-access panel or when no
	 * panel is chosen.
	 */
	private Button confirmButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_access_tip);
		Bundle extras = getIntent().getExtras();
		// Missing extras, a missing key, a null value or a string matching no case all leave the
		// layout as inflated, with no panel revealed by this code.
		if (extras != null && extras.containsKey("operationType")) {
			String operationType = extras.getString("operationType");
			if (operationType == null) {
				return;
			}
			switch (operationType) {
				case "notificationAccess":
					this.showNotificationTip();
					break;
				case "openWindowAccess":
					this.showOpenWindowTip();
					break;
				case "bootStartAccess":
					this.showBootStartTip();
					break;
				case "developerOptionsAccess":
					this.showDeveloperOptionsTip();
					break;
				case "closeSysLockAccess":
					this.showCloseSysLockTip();
					break;
				case "openUsageAccess":
					this.showUsageAccessTip();
					break;
			}
		}
	}

	private void showUsageAccessTip() {
		RelativeLayout usage_Access_layout = (RelativeLayout) this.findViewById(R.id.usage_Access_layout);
		usage_Access_layout.setVisibility(View.VISIBLE);
	}

	private void showCloseSysLockTip() {
		RelativeLayout close_sys_lock_layout = (RelativeLayout) this.findViewById(R.id.close_sys_lock_layout);
		close_sys_lock_layout.setVisibility(View.VISIBLE);
		confirmButton = (Button) this.findViewById(R.id.btn_close_sys_lock_confirm);
		confirmButton.setOnClickListener(new AccessTipFinishListener(this));
	}

	private void showDeveloperOptionsTip() {
		RelativeLayout developer_options_layout = (RelativeLayout) this.findViewById(R.id.developer_options_layout);
		developer_options_layout.setVisibility(View.VISIBLE);
		ImageView guide1 = (ImageView) this.findViewById(R.id.img_guide1);
		ImageView guide2 = (ImageView) this.findViewById(R.id.img_guide2);
		// Outside Chinese locales, as judged by WTIsChinese, the layout's default guide images are
		// swapped for the English step images.
		if (!PhoneCommonUtils.WTIsChinese()) {
			guide1.setImageResource(R.drawable.en_disable_sys_locker_miui_step1);
			guide2.setImageResource(R.drawable.en_disable_sys_locker_miui_step2);
		}
		confirmButton = (Button) this.findViewById(R.id.btn_developer_options_confirm);
		confirmButton.setOnClickListener(new AccessTipCloseListener(this));
	}

	private void showBootStartTip() {
		RelativeLayout boot_start_layout = (RelativeLayout) this.findViewById(R.id.boot_start_layout);
		boot_start_layout.setVisibility(View.VISIBLE);
		confirmButton = (Button) this.findViewById(R.id.btn_boot_start_confirm);
		confirmButton.setOnClickListener(new AccessTipCloseClickListener(this));
	}

	private void showOpenWindowTip() {
		RelativeLayout open_window_layout = (RelativeLayout) this.findViewById(R.id.open_window_layout);
		open_window_layout.setVisibility(View.VISIBLE);
		confirmButton = (Button) this.findViewById(R.id.btn_open_window_confirm);
		confirmButton.setOnClickListener(new AccessTipDismissClickListener(this));
	}

	private void showNotificationTip() {
		RelativeLayout notification_layout = (RelativeLayout) this.findViewById(R.id.notification_layout);
		notification_layout.setVisibility(View.VISIBLE);
		confirmButton = (Button) this.findViewById(R.id.btn_guide_confirm);
		confirmButton.setOnClickListener(new AccessTipOkClickListener(this));
		TextView tipsText = (TextView) this.findViewById(R.id.txt_tips);
		// The app name is substituted into the notification-access sentence; the text view keeps
		// its layout text only if the formatted result is empty.
		String format = String.format(this.getResources().getString(R.string.select_accept_read_notify), this.getResources().getString(R.string.app_name));
		if (!TextUtils.isEmpty(format)) {
			tipsText.setText(format);
		}
	}

	/**
	 * The extra key must match the one onCreate reads, and openType must equal one of its six case
	 * strings, such as "notificationAccess", to reveal a panel.
	 */
	public static void start(Context context, String openType) {
		Intent intent = new Intent(context, AccessTipActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("operationType", openType);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Called only for touches not consumed by a child, such as taps outside the confirm
		// buttons; finish just schedules the close, so super still runs.
		finish();
		return super.onTouchEvent(event);
	}
}
