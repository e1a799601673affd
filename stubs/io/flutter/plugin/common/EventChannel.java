// Stand-in for the Flutter engine's EventChannel: Dart's listening on the channel's name reaches its handler.
package io.flutter.plugin.common;

import io.flutter.view.FlutterView;

public final class EventChannel {

    private final FlutterView view;
    private final String name;

    public EventChannel(FlutterView view, String name) {
        this.view = view;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        view.setStreamHandler(name, handler);
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    /**
     * Only success here; Flutter's EventSink also has error and endOfStream.
     */
    public interface EventSink {
        void success(Object event);
    }
}
