package com.welbelio;

/** Age limits in milliseconds shared by every record cache. */
public final class CacheTimeLimits {
    /** A record younger than this is not replaced by one of the same key and type. */
    public static long lowerBound = 30000;
    /** A record older than this has expired. */
    public static long upperBound = 24 * 60 * 60 * 1000L;

    private CacheTimeLimits() {
    }
}
