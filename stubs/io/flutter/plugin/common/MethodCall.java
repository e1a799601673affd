// Stand-in for the Flutter engine's MethodCall: the name of the method Dart calls.
package io.flutter.plugin.common;

public final class MethodCall {

    /**
     * No arguments, unlike Flutter's MethodCall.
     */
    public final String method;

    public MethodCall(String method) {
        this.method = method;
    }
}
