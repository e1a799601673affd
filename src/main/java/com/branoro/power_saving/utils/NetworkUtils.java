/*
 * Answers two questions about the device's connection for Dart: the kind of the active network, or
 * NONE, and the operator's name. Both getters read the static context that init stores, so calling
 * either before init throws a NullPointerException.
 */
package com.branoro.power_saving.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Reads the device's connection for Dart. init must run first, as RpfmApplication does.
 */
public class NetworkUtils {

    /** Answered by getNetworkType when there is no connection. */
    private static final String NETWORK_NONE = "NONE";

    /**
     * Holds the application context rather than the one passed in, so the static field keeps no
     * activity alive.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static void init(Context context) {
        NetworkUtils.context = context.getApplicationContext();
    }

    // The kind of the active connection, such as WIFI or MOBILE.
    public static String getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is not connected also gives NONE; otherwise the answer is the
        // type name, WIFI in the tests.
        return info != null && info.isConnected() ? info.getTypeName() : NETWORK_NONE;
    }

    // The name of the mobile network operator.
    public static String getNetworkOperator() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getNetworkOperatorName();
    }
}
