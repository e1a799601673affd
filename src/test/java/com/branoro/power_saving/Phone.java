/*
 * Drives the app under Robolectric for the tests and AppStart. It builds activities from intents
 * through the full create-to-resume path, sets the shadow connectivity and telephony state that
 * NetworkUtils reads, and sends push broadcasts to the app's own package. push and runFor share
 * the main looper: every broadcast is followed by an idle, so the app's receiver has run before
 * the caller goes on.
 */
package com.branoro.power_saving;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.alibaba.sdk.android.push.MessageReceiver;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

/**
 * Starts the app's screens as a phone does and lets its main thread run, for the tests and the start.
 */
final class Phone {

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The manifest's launcher activity, created, started and resumed. */
    static MainActivity startMainScreen() throws ClassNotFoundException {
        // Uses the manifest's launcher entry, so the cast fails if the launcher is not
        // MainActivity.
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        return (MainActivity) start(launch);
    }

    static Activity start(Intent intent) throws ClassNotFoundException {
        // The class is loaded from the component's name, so the intent must be explicit; an intent
        // without a component throws a NullPointerException here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, in the order a phone runs
        // them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static ConnectivityManager connectivity() {
        return (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Connects the device to Wi-Fi, named as a phone's system names it, on the given mobile operator. */
    static void connectWifi(String operator) {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI"); // the shadow leaves the name out
        shadowOf(connectivity()).setActiveNetworkInfo(wifi);
        // The operator name sits on TelephonyManager's shadow, where
        // NetworkUtils.getNetworkOperator reads it.
        shadowOf((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName(operator);
    }

    /** Sends the app a notification broadcast as the push service does, and lets the app take it. */
    static void pushNotification(String title, String summary, HashMap<String, String> extraMap) throws InterruptedException {
        push(new Intent(MessageReceiver.ACTION_NOTIFICATION).putExtra(MessageReceiver.EXTRA_TITLE, title)
                .putExtra(MessageReceiver.EXTRA_SUMMARY, summary).putExtra(MessageReceiver.EXTRA_EXTRA_MAP, extraMap));
    }

    /** Sends the app a pass-through message broadcast as the push service does, and lets the app take it. */
    static void pushMessage(String messageId, String title, String content) throws InterruptedException {
        push(new Intent(MessageReceiver.ACTION_MESSAGE).putExtra(MessageReceiver.EXTRA_MESSAGE_ID, messageId)
                .putExtra(MessageReceiver.EXTRA_TITLE, title).putExtra(MessageReceiver.EXTRA_CONTENT, content));
    }

    private static void push(Intent intent) throws InterruptedException {
        // Addresses the broadcast to the app's own package only.
        context().sendBroadcast(intent.setPackage(context().getPackageName()));
        // Robolectric delivers the broadcast through the main looper, so the receiver has not run
        // until the looper idles.
        runFor(0);
    }

    /** Runs the main thread for the given real time, so that timers on other threads come in. */
    static void runFor(long millis) throws InterruptedException {
        // The loop runs at least once even for 0 ms. runFor(1500) idles about 75 times at most,
        // since each pass sleeps 20 ms on top of the idle's own time.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(getMainLooper()).idle();
            // Sleeping in real time lets other threads post their results to the main looper
            // between idles.
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        // A last idle runs whatever was posted during the final sleep.
        shadowOf(getMainLooper()).idle();
    }
}
