/*
 * At process start, sets up NetworkUtils with the application context and registers the device
 * with the Alibaba cloud push service. On success the device id is stored in PushHelper.aliPushId
 * and also posted on RxBus as a MsgEvent, so MainActivity gets it whether it reads the stored
 * field or is already subscribed. A failure is only logged, which leaves aliPushId unset.
 */
package com.branoro.power_saving;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.branoro.power_saving.alipush.PushHelper;
import com.branoro.power_saving.rx.MsgEvent;
import com.branoro.power_saving.rx.RxBus;
import com.branoro.power_saving.utils.NetworkUtils;

import io.flutter.app.FlutterApplication;

public class RpfmApplication extends FlutterApplication {

    private static final String TAG = "NativeLog";

    @Override
    public void onCreate() {
        super.onCreate();

        NetworkUtils.init(this);
        initCloudChannel(this);
    }

    private void initCloudChannel(Context applicationContext) {
        Log.d(TAG, "init cloudChannel");
        // The factory must be initialised before getCloudPushService and register are called.
        PushServiceFactory.init(applicationContext);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "init cloudChannel success");
                // The device id is stored first, so a late activity timer can still find it after
                // this event has been posted.
                PushHelper.aliPushId = pushService.getDeviceId();
                RxBus.getInstance().post(new MsgEvent(pushService.getDeviceId()));
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d(TAG, "init cloudChannel failed -- errorCode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }
}
