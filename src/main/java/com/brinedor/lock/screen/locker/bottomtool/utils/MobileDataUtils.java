/*
 * Both methods look up a method by name on the runtime class of the connectivity service and call
 * it through reflection. The getter turns every failure into false. The toggle lets reflection
 * failures reach the caller.
 */
package com.brinedor.lock.screen.locker.bottomtool.utils;

import android.content.Context;
import android.net.ConnectivityManager;

import java.lang.reflect.Method;

/**
 * Reads and switches mobile data through ConnectivityManager's hidden get/setMobileDataEnabled.
 */
public class MobileDataUtils {

    /**
     * Whether mobile data is on; false when the system does not tell.
     */
    public static boolean getMobileDataState(Context context, Object[] args) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Method method = manager.getClass().getMethod("getMobileDataEnabled");
            // The Boolean result is unboxed here, so a null return throws NullPointerException,
            // which the catch below turns into false.
            return (Boolean) method.invoke(manager, args);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Throws NoSuchMethodException when the runtime class lacks the method, and
     * InvocationTargetException wrapping anything the call itself throws; callers must handle
     * both.
     */
    public static void ToggleMobileData(Context context, boolean enabled) throws Exception {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Method method = manager.getClass().getMethod("setMobileDataEnabled", boolean.class);
        method.invoke(manager, enabled);
    }
}
