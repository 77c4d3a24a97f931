/*
 * Converts between latitude/longitude and spherical Mercator pixels using earth radius 6.378137E06
 * m, where level z spans 256·2^z pixels. tileToLatLng inverts the projection into a pooled
 * DoublePoint. latLngToPixel clamps its inputs and returns a new Point.
 */
package com.autonavi.amap.mapcore;

import android.graphics.Point;

public class MercatorProjection {
    /**
     * @param tilex X坐标
     * @param tiley Y坐标
     * @param zoom  缩放级别
     * @return 转化后经纬度坐标
     */
    public static DoublePoint tileToLatLng(long tilex, long tiley, int zoom) {
        // Taken from DoublePoint's pool, so the caller may recycle it when done.
        DoublePoint latLng = DoublePoint.obtain();
        int tileSize = 256;
        // 一个像素的宽度（米）
        // 如果到了最小缩放级别，则一个tile的宽度就是地图实体的周长
        // 当地图实体的每个tile的宽度为256的时候，tile的个数为2^zoom;
        double pixSize = 4.007501668557849E07 / ((1 << zoom) * tileSize);

        // 原点在地图左上角
        // 减原点得到与地图实体中心点的距离（米）
        double y = 2.0037508342789244E07 - tiley * pixSize;

        // 转化为经纬度
        latLng.latitude = Math.PI / 2 - 2 * Math.atan(Math.exp(-y
                / 6.378137E06));
        // Both inputs are scaled by the per-pixel size, so they are pixel coordinates. At zoom 0
        // the point (128, 128) gives y = 0, latitude 0 and longitude 0.
        latLng.longitude = tilex * pixSize - 2.0037508342789244E07;
        latLng.longitude = latLng.longitude / 6.378137E06;
        latLng.longitude *= 180 / Math.PI;
        latLng.latitude *= 180 / Math.PI;
        return latLng;
    }

    /**
     * If min exceeds max the result is max.
     */
    public static double clamp(double value, double min, double max) {
        return Math.min(Math.max(value, min), max);
    }

    public static Point latLngToPixel(double latitude, double longitude, int zoomLevel) {
        Point pixel = new Point();
        final double MaxLatitude = 85.0511287798;
        // let's limit the latitude to max +/-85.05, otherwise the tiles will
        // not cover the location
        double limitLatitude = clamp(latitude, -MaxLatitude, MaxLatitude);
        double latitudeRadians = Math.PI * limitLatitude / 180;
        double longitudeRadians = Math.PI * clamp(longitude, -180, 180) / 180;
        // Mercator northing in meters; at latitude 0 the log term is 0, so the equator maps to y =
        // 0.
        double y = Math.log((Math.sin(latitudeRadians) + 1)
                / (1 - Math.sin(latitudeRadians)))
                * 3.189068E06;
        double x = 6.378137E06 * longitudeRadians + 2.0037508342789244E07;

        // At zoom 0, size is 256 and one pixel is about 156543 m. Latitude 0, longitude 0 then
        // gives x ≈ 128.5, truncated to pixel 128.
        long size = 256L << zoomLevel;
        double pixelSize = 4.007501668557849E07 / size;
        // + 0.5 for rounding numbers
        pixel.x = (int) (clamp(x / pixelSize + 0.5, 0.0, size - 1));
        // The northing is cast to whole meters before dividing, and the result is clamped to the
        // last pixel, size - 1.
        pixel.y = (int) (clamp((long) (2.0037508342789244E07 - y) / pixelSize + 0.5, 0.0, size - 1));
        return pixel;
    }
}
