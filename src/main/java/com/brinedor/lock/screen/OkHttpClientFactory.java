package com.brinedor.lock.screen;

import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;

import java.net.Proxy;

/**
 * Supplies the downloader's connection creator: FileDownloader's own HttpURLConnection creator
 * (15 s connect timeout, no proxy), not an OkHttp client; it is registered in
 * LockerBoxApplication.onCreate.
 */
class OkHttpClientFactory {

    final LockerBoxApplication application;

    OkHttpClientFactory(LockerBoxApplication application) {
        this.application = application;
    }

    public FileDownloadUrlConnection.Creator customMake() {
        FileDownloadUrlConnection.Configuration builder = new FileDownloadUrlConnection.Configuration();
        // 15000 ms is 15 seconds.
        builder.connectTimeout(15000);
        // Downloads bypass any system proxy.
        builder.proxy(Proxy.NO_PROXY);
        return new FileDownloadUrlConnection.Creator(builder);
    }
}
