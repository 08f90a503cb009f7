/*
 * Receives one theme download's events: start, progress as a fraction of total bytes, then success
 * or failure, whose theme can be null.
 */
package com.brinedor.lock.screen.theme;

import com.brinedor.lock.screen.locker.pattern.ThemeInfo;

public interface ThemeDownloadListener {
	public void onDownloadStart(ThemeInfo theme);
	public void onDownloadProgress(ThemeInfo theme,float percent);
    public void onDownloadSuccess(ThemeInfo theme);
    public void onDownloadFailure(ThemeInfo theme);
   
}
