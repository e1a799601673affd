/*
 * Pushes native events to Flutter over an event channel: creation registers the instance as stream
 * handler, onListen stores the sink, onCancel clears it, and sendEvent delivers objects only while
 * a Dart listener is attached.
 */
package com.branoro.power_saving.platformChannel;

import io.flutter.Log;
import io.flutter.plugin.common.EventChannel;
import io.flutter.view.FlutterView;

public class PushChannel implements EventChannel.StreamHandler {

    private static final String TAG = "NativeLog";
    private static final String CHANNEL_NAME = "rpfm.branoro.com/push";

    /**
     * Null whenever no Dart listener is subscribed.
     */
    private EventChannel.EventSink eventSink;

    private PushChannel(FlutterView flutterView) {
        Log.d(TAG, "create PushChannel");
        new EventChannel(flutterView, CHANNEL_NAME).setStreamHandler(this);
    }

    public static PushChannel create(FlutterView flutterView) {
        return new PushChannel(flutterView);
    }

    /**
     * Events sent before onListen or after onCancel are dropped with an error log, not queued.
     */
    public void sendEvent (Object object) {
        if (this.eventSink != null) {
            this.eventSink.success(object);
        } else {
            Log.e(TAG, "===== FlutterEventChannel.eventSink 为空 需要检查一下 =====");
        }
    }

    @Override
    public void onListen(Object args, EventChannel.EventSink events) {
        Log.d(TAG, "onListen");
        this.eventSink = events;
    }

    @Override
    public void onCancel(Object args) {
        Log.d(TAG, "onCancel");
        this.eventSink = null;
    }
}
