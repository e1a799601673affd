// Stand-in for the Flutter engine's FlutterApplication: a plain Application, no engine behind it.
package io.flutter.app;

import android.app.Application;

/**
 * No onCreate, so no engine initialisation, unlike Flutter's.
 */
public class FlutterApplication extends Application {
}
