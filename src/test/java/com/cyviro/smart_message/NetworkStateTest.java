/*
 * Sends the system connectivity broadcast twice under Robolectric, first with an active connected
 * Wi-Fi network and then with none. After each broadcast it checks that PrefManager.getNetConnect
 * follows the change.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import cache.PrefManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The system's connectivity broadcast reaches SystemNetWorkReceiver, which records whether the phone is online. */
@RunWith(RobolectricTestRunner.class)
public class NetworkStateTest {

    @Test
    public void connectivityChangesAreRecorded() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        // The network state is set on the shadow ConnectivityManager before the broadcast goes
        // out, so the broadcast's handling sees the new state.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered through the main looper. Idling it runs the handling before
        // the assertion; without this, the flag would still hold its earlier value.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrefManager.getNetConnect());

        // no network at all
        shadowOf(cm).setActiveNetworkInfo(null);
        // The same broadcast again, now with no active network at all, so the flag must turn
        // false.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PrefManager.getNetConnect());
    }
}
