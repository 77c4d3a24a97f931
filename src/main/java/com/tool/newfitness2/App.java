package com.tool.newfitness2;

import android.app.Application;

import com.amap.api.location.AMapLocationClient;

/**
 * The app: passes the user's privacy consent on to the location SDK, which refuses to start
 * without it.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
    }
}
