/*
 * Describes an axis-aligned box by its southwest (minimum) and northeast (maximum) float corners.
 * It is built either directly or by growing a Builder over a set of points. Equality and hashing
 * compare only the two corners.
 */
package com.autonavi.amap.mapcore;

import java.util.Objects;

public class GeoBounds {
    private final int version;
    public final FPoint northeast;
    public final FPoint southwest;

    /**
     * Starts from inverted infinite bounds, so the first included point sets all four limits.
     * Calling build() with no points gives southwest at positive infinity and northeast at
     * negative infinity.
     */
    public static final class Builder {
        private float maxX = Float.NEGATIVE_INFINITY;
        private float maxY = Float.NEGATIVE_INFINITY;
        private float minX = Float.POSITIVE_INFINITY;
        private float minY = Float.POSITIVE_INFINITY;

        public GeoBounds build() {
            return new GeoBounds(FPoint.create(this.minX, this.minY), FPoint.create(this.maxX, this.maxY));
        }

        /**
         * Including (1,5) and then (3,2) gives southwest (1,2) and northeast (3,5). A null point
         * throws NullPointerException.
         */
        public Builder include(FPoint point) {
            this.minY = Math.min(this.minY, point.y);
            this.maxY = Math.max(this.maxY, point.y);
            this.minX = Math.min(this.minX, point.x);
            this.maxX = Math.max(this.maxX, point.x);
            return this;
        }
    }

    GeoBounds(int version, FPoint southwest, FPoint northeast) {
        this.version = version;
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public GeoBounds(FPoint southwest, FPoint northeast) {
        this(1, southwest, northeast);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GeoBounds)) {
            return false;
        }
        GeoBounds o = (GeoBounds) other;
        // The version is not compared, so bounds that differ only in version are equal, which
        // matches hashCode.
        return this.southwest.equals(o.southwest) && this.northeast.equals(o.northeast);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.southwest, this.northeast);
    }

    @Override
    public String toString() {
        return "southwest = (" + this.southwest.x + "," + this.southwest.y + ") northeast = (" + this.northeast.x + "," + this.northeast.y + ")";
    }
}
