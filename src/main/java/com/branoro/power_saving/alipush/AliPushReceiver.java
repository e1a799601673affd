/*
 * Receives Alibaba push callbacks and only logs them: notifications log title, summary and extras,
 * and pass-through messages log id, title and content; nothing is forwarded to Flutter from here.
 */
package com.branoro.power_saving.alipush;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public class AliPushReceiver extends MessageReceiver {

    /**
     * Same tag that PushChannel uses, so all native push logs can be filtered together.
     */
    private static final String TAG = "NativeLog";

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        Log.d(TAG, "AliPush onAndroidNotification, title = " + title + ",summary = " + summary + ",extraMap = " + extraMap);
    }

    @Override
    protected void onMessage(Context context, CPushMessage message) {
        Log.d(TAG, "AliPush onAndroidMessage, messageId = " + message.getMessageId() + ",title = " + message.getTitle() + ",content = " + message.getContent());
    }

}
