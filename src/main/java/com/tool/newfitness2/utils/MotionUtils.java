package com.tool.newfitness2.utils;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class MotionUtils {
    /**
     * Calories (kcal) burnt running: weight (kg) × distance (km) × 1.036.
     */
    public static double calculationCalorie(double weight, double km) {
        return weight * km * 1.036;
    }

    /**
     * A point as "latitude,longitude".
     */
    public static String amapLocationToString(LatLng latLng) {
        return latLng.latitude + "," + latLng.longitude;
    }

    /**
     * A path as its points joined by ";".
     */
    public static String getLatLngPathLineString(List<LatLng> list) {
        StringBuilder sb = new StringBuilder();
        for (LatLng latLng : list) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(amapLocationToString(latLng));
        }
        return sb.toString();
    }
}
