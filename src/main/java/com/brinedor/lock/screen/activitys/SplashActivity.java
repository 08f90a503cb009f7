package com.brinedor.lock.screen.activitys;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinedor.lock.screen.R;
import com.welvolio.lockerboxlib.utils.FrescoUtils;

public class SplashActivity extends Activity {
	
	private String logTag = getClass().getSimpleName()+"---";
	private long splashDelayMillis = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature must be called before setContentView, otherwise Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 全屏
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  // 全屏
		
		setContentView(R.layout.view_splash);
		
		loadLogoImage();
		
		// A Handler created without a looper uses the current thread's looper, here the main
		// thread, so the runnable runs on the UI thread after the delay.
		new Handler().postDelayed(new SplashToMainRunnable(SplashActivity.this), splashDelayMillis);
		
	}
	
	private void loadLogoImage() {
		SimpleDraweeView draweeView = (SimpleDraweeView) findViewById(R.id.img_splash_logo);
		draweeView.setImageURI(Uri.parse("res:///2130837721"));
	}
		
	@Override
	protected void onDestroy() {
		super.onDestroy();
		FrescoUtils.recycleBitmapBuffer(Uri.parse("res:///2130837721"));
	}

}
