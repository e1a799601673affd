// Replacement for the push SDK's PushServiceFactory: holds the process's one CloudPushService.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {

    private static CloudPushService cloudPushService;

    public static void init(Context context) {
        // The context is unused in this stub, unlike the SDK's init, which sets up its push
        // service from it.
        cloudPushService = new CloudPushService();
    }

    public static CloudPushService getCloudPushService() {
        return cloudPushService;
    }
}
