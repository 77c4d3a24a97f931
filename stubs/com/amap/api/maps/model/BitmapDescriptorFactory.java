/* Stand-in for the map SDK (a native renderer that is not rebuilt): images read from the app's assets. */
package com.amap.api.maps.model;

import android.app.ActivityThread;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class BitmapDescriptorFactory {
    /** Reads an image from the running app's assets; null if it cannot be read. */
    public static BitmapDescriptor fromAsset(String name) {
        try (InputStream in = ActivityThread.currentApplication().getAssets().open(name)) {
            return new BitmapDescriptor(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            return null;
        }
    }
}
