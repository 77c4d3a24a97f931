/*
 * Reports current connectivity through static helpers and, while registered, forwards Android
 * connectivity-change broadcasts to a listener. getConnectedNetworkInfo looks for a connected
 * network, and isConnected turns that into a boolean. setReceiverRegistered adds or removes a
 * ConnectivityReceiver, which holds the listener weakly and calls onNetworkChanged while it is
 * still reachable. setListener must come before registering, because the receiver captures the
 * listener when it is created.
 */
package com.autonavi.amap.mapcore.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.ref.WeakReference;

/**
 * <p>
 * 监视网络，网络变化时可能产生回调。里面有接收器变量
 */
public class NetworkMonitor {
    private NetworkListener listener;
    private boolean registered = false;
    private ConnectivityReceiver receiver = null;

    /**
     * 获取网络信息
     * @param context
     * @return
     */
    public static NetworkInfo getConnectedNetworkInfo(Context context) {
        // Returns the active network when it is connected, otherwise the first connected entry
        // from getAllNetworkInfo. If none is connected, the disconnected active info is still
        // returned, and any exception, such as a missing permission, yields null.
        NetworkInfo networkInfo;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                networkInfo = null;
            } else {
                networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo == null || !networkInfo.isConnected()) {
                    NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
                    if (allNetworkInfo == null) {
                        networkInfo = null;
                    } else {
                        for (int i = 0; i < allNetworkInfo.length; i++) {
                            if (allNetworkInfo[i] != null && allNetworkInfo[i].isConnected()) {
                                return allNetworkInfo[i];
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            networkInfo = null;
            e.printStackTrace();
        }
        return networkInfo;
    }

    /**
     * 网络是否连接
     * @param context
     * @return
     */
    public static boolean isConnected(Context context) {
        NetworkInfo connectedNetworkInfo = getConnectedNetworkInfo(context);
        // The second connection check is needed because the lookup can return a network that is
        // not connected.
        if (connectedNetworkInfo == null || !connectedNetworkInfo.isConnected()) {
            return false;
        }
        return true;
    }

    /**
     * 设置网络接收器
     * @param context
     * @param isRegistered
     */
    public void setReceiverRegistered(Context context, boolean isRegistered) {
        if (isRegistered) {
            if (!this.registered) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                // A receiver lasts only until unregistering, so each new registration builds one
                // with the listener current at that time.
                if (this.receiver == null) {
                    this.receiver = new ConnectivityReceiver(this.listener);
                }
                context.registerReceiver(this.receiver, intentFilter);
            }
        } else if (this.registered) {
            if (this.receiver != null) {
                context.unregisterReceiver(this.receiver);
                this.receiver = null;
            }
        }
        // The flag follows the request even when nothing was added or removed, so repeated calls
        // with the same value do nothing.
        this.registered = isRegistered;
    }

    /**
     * 网络变化回调接口
     */
    public interface NetworkListener {
        public void onNetworkChanged(Context context);
    }

    /**
     * 网络接收器中,回调接口
     */
    static class ConnectivityReceiver extends BroadcastReceiver {
        /**
         * The weak reference lets the listener be collected while the receiver is still
         * registered; broadcasts after that are dropped.
         */
        WeakReference<NetworkListener> listenerRef = null;

        public ConnectivityReceiver(NetworkListener networkListener) {
            this.listenerRef = new WeakReference<NetworkListener>(networkListener);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (this.listenerRef != null && this.listenerRef.get() != null) {
                this.listenerRef.get().onNetworkChanged(context);
            }
        }
    }

    public void setListener(NetworkListener networkListener) {
        this.listener = networkListener;
    }
}
