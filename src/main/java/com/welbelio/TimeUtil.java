package com.welbelio;

public final class TimeUtil {
    private TimeUtil() {
    }

    /** Whether a fix time (wall clock millis) lies within 30 s of now. */
    public static boolean isRecent(long time) {
        return Math.abs(System.currentTimeMillis() - time) < 30000;
    }
}
