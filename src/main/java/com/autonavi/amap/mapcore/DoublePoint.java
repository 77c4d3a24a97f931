/*
 * Holds a longitude/latitude pair of doubles and recycles instances through one shared static
 * pool. obtain and obtainAt reuse a released point when the pool returns one, and otherwise
 * allocate a new point.
 */
package com.autonavi.amap.mapcore;

import com.autonavi.ae.gmap.pool.SynchronizedObjectPool;

public class DoublePoint {
    public double longitude;
    public double latitude;

    /**
     * Shared by every caller in the process; recycle puts points back here for later obtain calls.
     */
    private static final SynchronizedObjectPool<DoublePoint> pool = new SynchronizedObjectPool<DoublePoint>(32);

    public static DoublePoint obtain() {
        DoublePoint point = pool.acquire();
        if (point == null) {
            point = new DoublePoint();
        } else {
            // A reused point still carries its last coordinates, so it is zeroed to match a newly
            // constructed one.
            point.set(0, 0);
        }
        return point;
    }

    public static DoublePoint obtainAt(double longitude, double latitude) {
        DoublePoint point = pool.acquire();
        if (point == null) {
            point = new DoublePoint(longitude, latitude);
        } else {
            point.set(longitude, latitude);
        }
        return point;
    }

    private void set(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * The same object can then be handed out again by obtain or obtainAt, so the caller must stop
     * using it.
     */
    public void recycle() {
        pool.release(this);
    }

    public DoublePoint(double longitude, double latitude) {
        super();
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public DoublePoint() {
        super();
    }
}
