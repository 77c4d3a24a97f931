/*
 * Mutable float pair with value equality; since x and y are public, changing a point used as a
 * hash key loses it.
 */
package com.autonavi.amap.mapcore;

/**
 * Float point, equal to another with the same x and y.
 */
public class FPoint {
    public float x;
    public float y;

    public FPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static FPoint create(float x, float y) {
        return new FPoint(x, y);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FPoint)) {
            return false;
        }
        FPoint o = (FPoint) other;
        // Float.compare makes NaN equal NaN and 0.0f differ from -0.0f, which agrees with
        // floatToIntBits in hashCode.
        return Float.compare(x, o.x) == 0 && Float.compare(y, o.y) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Float.floatToIntBits(x) + Float.floatToIntBits(y);
    }
}
