package com.brinedor.lock.screen;

import com.liulishuo.filedownloader.d.c_2;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Supplies the OkHttp client the downloader uses; it is registered in
 * LockerBoxApplication.onCreate.
 */
class OkHttpClientFactory implements c_2 {

    final LockerBoxApplication application;

    OkHttpClientFactory(LockerBoxApplication application) {
        this.application = application;
    }

    @Override
    public OkHttpClient a() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 15000 ms is 15 seconds.
        builder.a(15000L, TimeUnit.MILLISECONDS);
        // Downloads bypass any system proxy.
        builder.proxy(Proxy.NO_PROXY);
        return builder.a();
    }
}
