/*
 * Turns the async HTTP callbacks for a single theme download into ThemeDownloadListener events,
 * then removes its own client from the manager's pending list.
 * OnlineThemeDownloadManager.downloadTheme creates one client and one handler per theme, so each
 * handler holds the theme, listener and context it needs. On success the response bytes are parsed
 * into a theme before the listener hears of it, so a bad package ends as a failure.
 */
package com.brinedor.lock.screen.theme;

import android.content.Context;

import com.brinedor.lock.screen.locker.pattern.ThemeInfo;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.welvolio.lockerboxlib.utils.LogUtils;

import cz.msebera.android.httpclient.Header;

class ThemeDownloadResponseHandler extends AsyncHttpResponseHandler {
    final  ThemeDownloadListener listener;
    final  ThemeInfo theme;
    final AsyncHttpClient request;
    final OnlineThemeDownloadManager manager;
    final Context context;
	ThemeDownloadResponseHandler( OnlineThemeDownloadManager manager,ThemeDownloadListener listener,ThemeInfo theme,
			AsyncHttpClient request,Context context) {
		this.manager = manager;
		this.listener = listener;
		this.theme = theme;
		this.request = request;
		this.context = context;
	}
	@Override
	public void onStart() {
		LogUtils.v("TOnlineThemeDownloadManager","TOnlineThemeDownloadManageronStart");
		if(listener!=null){
			listener.onDownloadStart(this.theme);
		}
	}
	@Override
	public void onProgress(long bytesWritten, long totalSize) {
		super.onProgress(bytesWritten, totalSize);
		if(this.listener!=null && totalSize>0){
			// Progress is a fraction, not a percentage: 512 of 2048 bytes gives 0.25. A totalSize
			// of 0 or less skips the report, which also avoids dividing by zero.
			float percent = ((float) bytesWritten)/((float) totalSize);
			if(this.listener!=null){
				LogUtils.v("TOnlineThemeDownloadManager","TOnlineThemeDownloadManageronProgress:"+percent);
				listener.onDownloadProgress(theme, percent);
			}
		}
	}
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		LogUtils.v("TOnlineThemeDownloadManager","TOnlineThemeDownloadManageronFailure");
		if(this.listener!=null){
			listener.onDownloadFailure(theme);
		}
		this.manager.removeRequest(request);
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		//success, parse the downloaded package into the theme
		LogUtils.v("TOnlineThemeDownloadManager","TOnlineThemeDownloadManageronSuccess");
		
		ThemeInfo downloadedTheme = ParseThemeInfoUtils.parseThemeInfoFromZip(responseBody, theme, context);
		
		// A null parse result is reported as a failure with a null theme rather than the requested
		// one, so listeners must handle a null argument.
		if(downloadedTheme!=null){
			downloadedTheme.fromType = 0;
			if(this.listener!=null){
				listener.onDownloadSuccess(downloadedTheme);
			}
		}else{
			if(this.listener!=null){
				listener.onDownloadFailure(null);
			}
		}
		
		// Removal comes after the listener call, just as on the failure path.
		this.manager.removeRequest(request);
	}


}
