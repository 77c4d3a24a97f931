/*
 * Wraps an HttpURLConnection so that another thread can abort it by disconnecting.
 */
package com.autonavi.amap.mapcore.net;

import java.net.HttpURLConnection;

/**
 * http 请求 取消
 */
public class HttpCancelable {
    private boolean cancelled = false;
    private volatile boolean disconnected = false;
    private HttpURLConnection connection;

    public HttpCancelable(HttpURLConnection connection) {
        this.connection = connection;
    }

    public void cancel() {
        this.cancelled = true;
        // The volatile flag lets later calls skip disconnect once one has begun, and exceptions
        // from disconnect are swallowed so they never leave cancel.
        if (this.connection != null && !this.disconnected) {
            synchronized (this.connection) {
                try {
                    this.disconnected = true;
                    this.connection.disconnect();
                } catch (Exception e) {
                }
            }
        }
    }
}
