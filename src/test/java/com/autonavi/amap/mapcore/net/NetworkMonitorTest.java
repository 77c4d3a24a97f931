/*
 * Checks, under Robolectric, how NetworkMonitor finds a connected network and how its receiver
 * passes connectivity broadcasts to a listener. The first test changes the shadow
 * ConnectivityManager's networks one step at a time. Its assertions therefore depend on the
 * shadow's starting networks and on the order of those calls. The second test counts listener
 * calls while the receiver is registered and again after it is unregistered.
 */
package com.autonavi.amap.mapcore.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);

    @Test
    public void findsAConnectedNetworkOrNone() {
        // Holds with the shadow manager's starting networks, before anything below changes them.
        assertTrue(NetworkMonitor.isConnected(context));

        // a disconnected active network falls back to any connected one
        NetworkInfo off = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        shadowOf(manager).setActiveNetworkInfo(off);
        NetworkInfo found = NetworkMonitor.getConnectedNetworkInfo(context);
        assertTrue(found.isConnected());
        // After the active network is replaced by a disconnected one, the mobile entry is the
        // connected network left, so the fallback returns TYPE_MOBILE.
        assertEquals(ConnectivityManager.TYPE_MOBILE, found.getType());

        // Replacing the mobile entry with the same disconnected info leaves no connected network,
        // so isConnected turns false.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, off);
        assertFalse(NetworkMonitor.isConnected(context));
    }

    @Test
    public void receiverTellsTheListenerWhileRegistered() {
        // A one-element array lets the lambda count calls, because a lambda may only capture
        // effectively final locals.
        int[] calls = {0};
        NetworkMonitor.NetworkListener listener = c -> calls[0]++;
        NetworkMonitor monitor = new NetworkMonitor();
        monitor.setListener(listener);
        monitor.setReceiverRegistered(context, true);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered through the main looper, so the looper must be idled before
        // the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls[0]);

        // Once unregistered, the same broadcast must leave the count at 1.
        monitor.setReceiverRegistered(context, false);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls[0]);
    }
}
