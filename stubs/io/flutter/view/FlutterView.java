// Stand-in for the Flutter engine's FlutterView. It keeps the channels the app opens on it and plays the
// Dart end the engine would run: invokeMethod calls a method channel, listen and cancel an event channel.
package io.flutter.view;

import android.content.Context;
import android.view.View;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class FlutterView extends View {

    private final Map<String, MethodChannel.MethodCallHandler> methodHandlers = new HashMap<>();
    private final Map<String, EventChannel.StreamHandler> streamHandlers = new HashMap<>();

    public FlutterView(Context context) {
        super(context);
    }

    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        methodHandlers.put(channel, handler);
    }

    public void setStreamHandler(String channel, EventChannel.StreamHandler handler) {
        streamHandlers.put(channel, handler);
    }

    // The Dart end.

    public void invokeMethod(String channel, String method, MethodChannel.Result result) {
        // A channel with no handler throws a NullPointerException here, whereas a Dart call in
        // Flutter gets a MissingPluginException.
        methodHandlers.get(channel).onMethodCall(new MethodCall(method), result);
    }

    public void listen(String channel, EventChannel.EventSink events) {
        streamHandlers.get(channel).onListen(null, events);
    }

    public void cancel(String channel) {
        streamHandlers.get(channel).onCancel(null);
    }
}
