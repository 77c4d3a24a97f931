package com.tool.newfitness2.utils;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Smooths a GPS track with a Kalman filter run over latitude and longitude; intensity is the
 * number of passes.
 */
public class PathSmoothTool {
    private static final double PROCESS_NOISE = 1e-10;
    private static final double MEASUREMENT_NOISE = 1e-10;
    private int intensity = 3;

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    /**
     * A smoothed copy of the path; the first point stays where it is.
     */
    public List<LatLng> pathOptimize(List<LatLng> path) {
        List<LatLng> out = new ArrayList<>(path);
        for (int pass = 0; pass < intensity && out.size() > 2; pass++) {
            double lat = out.get(0).latitude;
            double lng = out.get(0).longitude;
            double p = MEASUREMENT_NOISE;
            for (int i = 1; i < out.size(); i++) {
                p += PROCESS_NOISE;
                double gain = p / (p + MEASUREMENT_NOISE);
                lat += gain * (out.get(i).latitude - lat);
                lng += gain * (out.get(i).longitude - lng);
                p *= 1 - gain;
                out.set(i, new LatLng(lat, lng));
            }
        }
        return out;
    }
}
