// Replacement for the push SDK's cloud push service and its server's registration. The device gets a
// lasting id, made once and kept in the app's SharedPreferences; without a network connection
// registration fails and no id is given.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class CloudPushService {

    private static final String PREFERENCES = "cloud_push";
    private static final String KEY_DEVICE_ID = "deviceId";

    private String deviceId;

    /** Answers on the main thread once the server's answer is in, never inside this call. */
    public void register(Context context, CommonCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                callback.onFailed("NETWORK_UNAVAILABLE", "no network connection to the push server");
                return;
            }
            SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
            String id = preferences.getString(KEY_DEVICE_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                preferences.edit().putString(KEY_DEVICE_ID, id).apply();
            }
            deviceId = id;
            callback.onSuccess("registered " + id);
        });
    }

    public String getDeviceId() {
        return deviceId;
    }
}
