package com.welbelio;

import android.location.Location;
import android.os.SystemClock;

import com.amap.api.location.AMapLocation;

public final class LocationUtil {
    private LocationUtil() {
    }

    /** A fix is valid when it is there, has no error and a position other than 0,0 on the globe. */
    public static boolean isValid(AMapLocation loc) {
        return loc != null && loc.getErrorCode() == 0
                && isValid(loc.getLatitude(), loc.getLongitude());
    }

    public static boolean isValid(LocationInfo loc) {
        return loc != null && isValid(loc.getLatitude(), loc.getLongitude());
    }

    private static boolean isValid(double lat, double lon) {
        return Math.abs(lat) <= 90 && Math.abs(lon) <= 180 && !(lat == 0 && lon == 0);
    }

    /** Distance in metres between two fixes. */
    public static float distance(AMapLocation a, AMapLocation b) {
        return distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }

    public static float distance(LocationInfo a, LocationInfo b) {
        return distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }

    private static float distance(double lat1, double lon1, double lat2, double lon2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return results[0];
    }

    /** Milliseconds since boot: the clock the filters measure their windows with. */
    public static long now() {
        return SystemClock.elapsedRealtime();
    }
}
