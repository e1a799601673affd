// Stand-in for the plugin registrant that Flutter's tools generate: the stand-in engine has no plugins to register.
package io.flutter.plugins;

import io.flutter.app.FlutterActivity;

public final class GeneratedPluginRegistrant {

    /**
     * Empty here; the generated one registers each plugin.
     */
    public static void registerWith(FlutterActivity registry) {
    }
}
