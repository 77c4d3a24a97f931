/*
 * Collects a run's points in the order they arrive, together with its start time and pace.
 * getPathline returns the list itself, not a copy, so callers read it or change it in place.
 */
package com.tool.newfitness2.entitys;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A run being recorded: its points in order, start time and pace (min/km).
 */
public class PathRecord {
    /**
     * Final and never replaced, so a list taken earlier from getPathline still shows the points
     * added since.
     */
    private final List<LatLng> pathline = new ArrayList<>();
    private long startTime;
    private double distribution;

    public void addpoint(LatLng point) {
        pathline.add(point);
    }

    public List<LatLng> getPathline() {
        return pathline;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public double getDistribution() {
        return distribution;
    }

    public void setDistribution(double distribution) {
        this.distribution = distribution;
    }
}
