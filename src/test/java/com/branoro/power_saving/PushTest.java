/*
 * Checks the push channel from end to end. The push id from CloudPushService's registration must
 * reach Dart once as a JSON string, notifications and pass-through messages must be forwarded as
 * JSON, and events sent while Dart is not listening must be dropped. Every test collects what the
 * Dart end receives in one list and asserts on exact JSON strings. The @Before clears PushHelper's
 * static id, so an id left from an earlier test in the same process cannot satisfy a later
 * assertion.
 */
package com.branoro.power_saving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.branoro.power_saving.alipush.PushHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static final String PUSH = "rpfm.branoro.com/push";

    /**
     * Every event the Dart end receives on the push channel, in order of arrival.
     */
    private final List<Object> dart = new ArrayList<>();

    @Before
    public void forgetEarlierId() {
        PushHelper.aliPushId = null;
    }

    @Test
    public void pushIdReachesDartFromTheAppStart() throws Exception {
        MainActivity activity = Phone.startMainScreen();
        activity.getFlutterView().listen(PUSH, dart::add);
        // 1300 ms of real time gives the registration answer, which the stub posts to the main
        // looper, time to arrive and be forwarded.
        Phone.runFor(1300);

        String id = PushServiceFactory.getCloudPushService().getDeviceId();
        // The id Dart gets must be the one the stub stored on success, and it must also be kept in
        // PushHelper.aliPushId.
        assertEquals(id, PushHelper.aliPushId);
        assertTrue(dart.toString(), dart.contains("{\"type\":\"aliPushId\",\"data\":\"" + id + "\"}"));
    }

    @Test
    public void pushIdReachesDartThroughRxBusWhenRegistrationAnswersAfterDartListens() throws Exception {
        // Only create runs, and Dart listens before any idle, so the registration answer, still
        // waiting on the main looper, can only arrive after listening; runFor(0) then delivers it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        activity.getFlutterView().listen(PUSH, dart::add);
        Phone.runFor(0);

        assertTrue(dart.toString(), dart.contains("{\"type\":\"aliPushId\",\"data\":\"" + PushHelper.aliPushId + "\"}"));
    }

    @Test
    public void recreatedScreenGetsThePushIdOnce() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).create();
        // recreate replaces the first instance with a new one; listening on the new one and
        // finding exactly one event shows that the id is sent once, not once per creation.
        screen.recreate().get().getFlutterView().listen(PUSH, dart::add);
        Phone.runFor(1300);

        assertEquals(Collections.singletonList("{\"type\":\"aliPushId\",\"data\":\"" + PushHelper.aliPushId + "\"}"), dart);
    }

    @Test
    public void offlineRegistrationFailsAndNoIdIsSent() throws Exception {
        // The stub checks the network only when its posted task runs, so clearing it before any
        // idle makes every registration still waiting on the looper fail.
        shadowOf(Phone.connectivity()).setActiveNetworkInfo(null);
        MainActivity activity = Phone.startMainScreen();
        activity.getFlutterView().listen(PUSH, dart::add);
        Phone.runFor(1300);

        assertNull(PushHelper.aliPushId);
        // The stub sets the device id only on success, so it stays null.
        assertNull(PushServiceFactory.getCloudPushService().getDeviceId());
        assertTrue(dart.toString(), dart.stream().noneMatch(event -> event.toString().contains("aliPushId")));
    }

    @Test
    public void notificationReachesDart() throws Exception {
        Phone.startMainScreen().getFlutterView().listen(PUSH, dart::add);
        HashMap<String, String> extras = new HashMap<>();
        extras.put("page", "report");
        Phone.pushNotification("Saving", "Power saved", extras);

        // The extras map arrives as a nested JSON object under extraMap.
        assertTrue(dart.toString(), dart.contains(
                "{\"type\":\"notification\",\"data\":{\"title\":\"Saving\",\"summary\":\"Power saved\",\"extraMap\":{\"page\":\"report\"}}}"));
    }

    @Test
    public void messageReachesDart() throws Exception {
        Phone.startMainScreen().getFlutterView().listen(PUSH, dart::add);
        Phone.pushMessage("m1", "Tariff", "New rates");

        assertTrue(dart.toString(), dart.contains(
                "{\"type\":\"message\",\"data\":{\"messageId\":\"m1\",\"title\":\"Tariff\",\"content\":\"New rates\"}}"));
    }

    @Test
    public void eventIsDroppedWhileDartIsNotListening() throws Exception {
        MainActivity activity = Phone.startMainScreen();
        activity.getFlutterView().listen(PUSH, dart::add);
        // cancel reaches the app's stream handler, so the message that follows has no sink and
        // leaves only the app's log line.
        activity.getFlutterView().cancel(PUSH);
        Phone.pushMessage("m2", "Tariff", "Dropped");

        assertTrue(dart.isEmpty());
        assertTrue(ShadowLog.getLogsForTag("NativeLog").stream().anyMatch(log -> log.msg.contains("eventSink 为空")));
    }

    @Test
    public void pushesArrivingAfterTheScreenIsGoneAreTaken() throws Exception {
        // setup then destroy leaves no MainActivity, so these pushes check that the receiver still
        // takes them without a screen; the message is recognised by its NativeLog line.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        Phone.pushNotification("Saving", "Power saved", new HashMap<>());
        Phone.pushMessage("m3", "Tariff", "New rates");

        assertTrue(ShadowLog.getLogsForTag("NativeLog").stream().anyMatch(log -> log.msg.contains("onMessage, messageId = m3")));
    }
}
