package com.brinedor.lock.screen.theme;

import android.content.Context;

import com.brinedor.lock.screen.locker.pattern.ThemeInfo;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;

/**
 * Center manager for downloading online theme ,display the download progress
 *
 */
public class OnlineThemeDownloadManager {
	/**
	 * Lazily created singleton; the private constructor leaves getInstance as the only way to
	 * obtain it.
	 */
	private static OnlineThemeDownloadManager instance = null;
	/**
	 * Holds each client from the start of its request until the handler reports success or
	 * failure. The list is created on the first download.
	 */
	private ArrayList<AsyncHttpClient>  pendingRequests;
	public static OnlineThemeDownloadManager  getInstance(){
		if(instance==null){
			synchronized (OnlineThemeDownloadManager.class) {
				if(instance==null)
					instance = new OnlineThemeDownloadManager();
			}
		}
		return instance;
	}
	private OnlineThemeDownloadManager(){
		
	}
	/**
	 * Called by the response handler once a download ends. Null or unknown clients are ignored.
	 */
	final void removeRequest(AsyncHttpClient r){
		if(r!=null && pendingRequests!=null && pendingRequests.size()>0){
			if(pendingRequests.contains(r))
			pendingRequests.remove(r);
		}
	}
	/**
	 * download the theme package from the theme's url,
	 * reporting start, progress and result to the listener
	 * 
	 * @param theme
	 * @param listener
	 * @param context
	 */
	public void downloadTheme(ThemeInfo theme,ThemeDownloadListener listener,Context context){
		// theme must not be null. A null or empty URL returns without any listener callback.
		String url = theme.zipUrl;
		if(url==null || url.length()==0) return;
		
		AsyncHttpClient  r = new AsyncHttpClient();
		if(pendingRequests == null){
			pendingRequests = new ArrayList<AsyncHttpClient>(3);
		}
		pendingRequests.add(r);
		r.get(url, new ThemeDownloadResponseHandler(OnlineThemeDownloadManager.this,listener, 
				theme,r,context));
	}
}
