package com.autonavi.amap.mapcore;

import com.autonavi.ae.gmap.pool.SynchronizedObjectPool;

/**
 * Integer point (level-20 pixels) whose instances are reused through a shared synchronized pool.
 */
public class IPoint {
    public int x;
    public int y;

    private static final SynchronizedObjectPool<IPoint> pool = new SynchronizedObjectPool<IPoint>(32);

    public IPoint() {
    }

    public IPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static IPoint create(int x, int y) {
        return new IPoint(x, y);
    }

    /**
     * Takes a point from the pool, set to 0, 0, or a new one when the pool is empty.
     */
    public static IPoint obtain() {
        IPoint point = pool.acquire();
        if (point == null) {
            return new IPoint();
        }
        point.x = 0;
        point.y = 0;
        return point;
    }

    /**
     * Returns the point to the pool; do not use it after this.
     */
    public void recycle() {
        pool.release(this);
    }
}
