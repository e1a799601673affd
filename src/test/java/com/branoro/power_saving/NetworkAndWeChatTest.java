/*
 * Checks the netConn method channel and the two WeChat entry activities. The first test connects
 * Wi-Fi with an operator before the screen starts, asks both methods, then clears the active
 * network and asks again. The second resolves each WeChat activity by its full class name through
 * the package manager, then checks that it finishes as soon as it is created.
 */
package com.branoro.power_saving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import io.flutter.view.FlutterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkAndWeChatTest {

    private static final String NET_CONN = "rpfm.branoro.com/netConn";

    @Test
    public void dartGetsTheConnectionKindAndOperator() throws Exception {
        Phone.connectWifi("China Mobile");
        FlutterView dart = Phone.startMainScreen().getFlutterView();
        List<Object> answers = new ArrayList<>();

        dart.invokeMethod(NET_CONN, "getNetType", answers::add);
        dart.invokeMethod(NET_CONN, "getNetName", answers::add);
        // Cleared after the screen has started and after the first two calls, so only the last
        // getNetType sees no network; NetworkUtils reads ConnectivityManager afresh on every call.
        shadowOf(Phone.connectivity()).setActiveNetworkInfo(null);
        dart.invokeMethod(NET_CONN, "getNetType", answers::add);

        // The order holds because each invokeMethod answers synchronously: WIFI, then the
        // operator, then NONE.
        assertEquals(List.of("WIFI", "China Mobile", "NONE"), answers);
    }

    @Test
    public void weChatEntriesStartByTheirManifestNamesAndFinish() throws Exception {
        for (String name : new String[]{".wxapi.WXEntryActivity", ".wxapi.WXPayEntryActivity"}) {
            Intent fromWeChat = new Intent().setClassName(Phone.context(), "com.branoro.power_saving" + name);
            assertNotNull(name, Phone.context().getPackageManager().resolveActivity(fromWeChat, 0));
            // An entry that fails to resolve fails the assertion above before the start is
            // attempted.
            assertTrue(name, Phone.start(fromWeChat).isFinishing());
        }
    }
}
