/*
 * Writes the zoom-20 Mercator pixel of a longitude/latitude pair into the caller's IPoint; (0, 0)
 * gives 134217728 on both axes.
 */
package com.autonavi.amap.mapcore;

import android.graphics.Point;

public class PointConverter {
    public static void latLngToIPoint(double lng, double lat, IPoint ip){
        Point pixel = MercatorProjection.latLngToPixel(lat,lng,20);
        ip.x = pixel.x;
        ip.y = pixel.y;
    }
}
