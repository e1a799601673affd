/*
 * Bridges the native push service and the Flutter side: pushes and the device's push id are
 * wrapped in a PushEvent with a type string, turned into JSON with Gson and handed to
 * PushChannel.sendEvent. The push id reaches the activity two ways: a one-second timer after
 * onCreate reads PushHelper.aliPushId if the application has already stored it, and an RxBus
 * subscription receives the MsgEvent posted when registration succeeds later. A method channel
 * answers network type and operator queries from Flutter through NetworkUtils. The subscriptions
 * held in disposables are cleared in onDestroy, and the static channel is nulled there too.
 */
package com.branoro.power_saving;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.branoro.power_saving.alipush.AliMessage;
import com.branoro.power_saving.alipush.PushEvent;
import com.branoro.power_saving.alipush.PushHelper;
import com.branoro.power_saving.platformChannel.PushChannel;
import com.branoro.power_saving.rx.MsgEvent;
import com.branoro.power_saving.rx.RxBus;
import com.branoro.power_saving.utils.NetworkUtils;

import io.flutter.app.FlutterActivity;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MainActivity extends FlutterActivity {

    private static final String TAG = "NativeLog";
    /**
     * Static so the static AliPushReceiver can reach it. It is set in onCreate and cleared in
     * onDestroy; while it is null, the receiver drops pushes.
     */
    private static PushChannel pushChannel;

    private final CompositeDisposable disposables = new CompositeDisposable();


    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Plugins are registered before any channel is opened on the Flutter view.
        GeneratedPluginRegistrant.registerWith(this);

        //初始化channel
        pushChannel = PushChannel.create(getFlutterView());
        //开启订阅
        initObservable();

        // Picks up an id that PushHelper already holds, for when registration finished before this
        // activity subscribed to RxBus; if both paths fire, Flutter can receive the same id twice.
        disposables.add(Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (PushHelper.aliPushId != null)
                        sendAliPushId(PushHelper.aliPushId);
                }));

        // Flutter calls getNetType or getNetName on this channel name, and each answer comes from
        // NetworkUtils, which the application initialises before any activity starts.
        new MethodChannel(getFlutterView(), "rpfm.branoro.com/netConn").setMethodCallHandler(
                (methodCall, result) -> {
                    if (methodCall.method.equals("getNetType")) {
                        result.success(NetworkUtils.getNetworkType());
                    } else if (methodCall.method.equals("getNetName")) {
                        result.success(NetworkUtils.getNetworkOperator());
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Disposing the timer and the RxBus subscription stops them from calling sendAliPushId
        // after the activity is gone; nulling the static channel makes the receiver drop later
        // pushes.
        disposables.clear();
        pushChannel = null;
        super.onDestroy();
    }

    private void initObservable() {
        Log.d(TAG, "init RxBus Observable");
        //注册事件
        RxBus.getInstance().toObservable(MsgEvent.class).subscribe(new Observer<MsgEvent>() {
            @Override
            public void onSubscribe(Disposable d) { disposables.add(d); }

            @Override
            public void onNext(MsgEvent event) {
                Log.d(TAG, "RxBus receive");
                // The message carried here is the device id that RpfmApplication posts after a
                // successful registration.
                sendAliPushId(event.getMsg());
            }

            @Override
            public void onError(Throwable e) { }

            @Override
            public void onComplete() { }
        });
    }

    private void sendAliPushId(String aliPushId) {
        Log.d(TAG, "sendAliPushId: " + aliPushId);
        // The type string "aliPushId" tags the payload for the Flutter side, and Gson builds the
        // JSON from PushEvent's fields.
        PushEvent<String> pushEvent = new PushEvent<>("aliPushId", aliPushId);
        pushChannel.sendEvent(new Gson().toJson(pushEvent));
    }

    /**
     * Being a static nested class, it can be created without an activity instance, so it reaches
     * Flutter only through the static pushChannel.
     */
    public static class AliPushReceiver extends MessageReceiver {

        private static final String TAG = "NativeLog";

        @Override
        protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
            Log.d(TAG,"AliPushReceiver onNotification, " +
                    "title = " + title + "," +
                    "summary = " + summary + "," +
                    "extraMap = " + extraMap);
            sendAliNotification(title, summary, extraMap);
        }

        @Override
        protected void onMessage(Context context, CPushMessage cPushMessage) {
            Log.d(TAG,"AliPushReceiver onMessage, " +
                    "messageId = " + cPushMessage.getMessageId() + "," +
                    "title = " + cPushMessage.getTitle() + "," +
                    "content = " + cPushMessage.getContent());
            sendAliMessage(cPushMessage);
        }

        private void sendAliNotification(String title, String summary, Map<String, String> extraMap) {
            Log.d(TAG, "sendAliNotification: " + title);
            // Notification events pack the title, summary and extras into an AliMessage, while
            // message events below carry the CPushMessage object itself for Gson to serialise.
            PushEvent<AliMessage> pushEvent = new PushEvent<>("notification", new AliMessage(title, summary, extraMap));
            if (pushChannel != null) pushChannel.sendEvent(new Gson().toJson(pushEvent));
        }

        private void sendAliMessage(CPushMessage cPushMessage) {
            Log.d(TAG, "sendAliMessage: " + cPushMessage.getMessageId());
            PushEvent<CPushMessage> pushEvent = new PushEvent<>("message", cPushMessage);
            if (pushChannel != null) pushChannel.sendEvent(new Gson().toJson(pushEvent));
        }
    }
}
