/*
 * Drives a whole run through the Phone helper and prints what Dart receives rather than asserting
 * anything. Wi-Fi is connected before the screen starts, so the network answers are WIFI and the
 * operator. The push listener then gets 1.5 s for registration to answer, and two pushes and two
 * netConn calls go through the FlutterView's Dart end.
 */
package com.branoro.power_saving;

import io.flutter.view.FlutterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

/**
 * The app's start, run by the README's start command and not part of the test suite. Robolectric creates the
 * manifest's Application, then the launcher activity; the Dart end listens on the push channel, the push
 * server sends a notification and a message, and Dart asks the network questions.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ShadowLog.getLogsForTag("NativeLog").forEach(log -> System.out.println("NativeLog: " + log.msg));
        // From here on, Robolectric's log goes to standard output, so NativeLog lines appear as
        // they are written.
        ShadowLog.stream = System.out;
        Phone.connectWifi("China Mobile");
        FlutterView dart = Phone.startMainScreen().getFlutterView();
        dart.listen("rpfm.branoro.com/push", event -> System.out.println("Dart got on rpfm.branoro.com/push: " + event));
        // Runs the main looper for 1500 ms of real time, so the registration answer posted there,
        // and any delayed work, reaches the listener.
        Phone.runFor(1500);

        HashMap<String, String> extras = new HashMap<>();
        extras.put("page", "report");
        Phone.pushNotification("Saving", "Power saved today", extras);
        Phone.pushMessage("1", "Tariff", "New rates from Monday");

        // Each answer prints before the next call, because FlutterView hands the call straight to
        // the handler.
        for (String method : new String[]{"getNetType", "getNetName"}) {
            dart.invokeMethod("rpfm.branoro.com/netConn", method,
                    answer -> System.out.println("Dart got " + method + ": " + answer));
        }
    }
}
