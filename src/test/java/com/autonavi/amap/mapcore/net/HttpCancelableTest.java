/*
 * Checks that cancelling an HttpCancelable twice disconnects its connection only once, using a
 * connection stub that counts disconnects.
 */
package com.autonavi.amap.mapcore.net;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;

public class HttpCancelableTest {
    /**
     * A field rather than a local, so that the anonymous connection below can increment it.
     */
    private int disconnects;

    @Test
    public void cancellingTwiceDisconnectsTheConnectionOnce() throws Exception {
        // connect does nothing, so no request leaves the test; only disconnect calls are counted.
        HttpURLConnection connection = new HttpURLConnection(new URL("http://localhost/")) {
            @Override
            public void disconnect() {
                disconnects++;
            }

            @Override
            public boolean usingProxy() {
                return false;
            }

            @Override
            public void connect() {
            }
        };
        HttpCancelable request = new HttpCancelable(connection);
        request.cancel();
        request.cancel();
        assertEquals(1, disconnects);
    }
}
