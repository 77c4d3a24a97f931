package com.welbelio;

import android.content.Context;
import android.os.Handler;

public final class RecordCache extends AbstractRecordCache {

    public RecordCache(Context context, String s, Handler handler) {
        super(context, s, handler);
    }

    /**
     * A null record maps to key "", type 99 and time 0, and setRecordTime ignores it, so null
     * entries never throw.
     */
    private static String keyOf(CacheRecord record) {
        if (record == null) {
            return "";
        }
        return record.getKey();
    }

    private static void setRecordTime(CacheRecord record, long delta) {
        if (record != null) {
            record.time = delta;
        }
    }

    private static int typeOf(CacheRecord record) {
        if (record == null) {
            return 99;
        }
        return record.type;
    }

    private static long timeOf(CacheRecord record) {
        if (record == null) {
            return 0L;
        }
        return record.time;
    }

    @Override
    final void setTime(Object o, long l) {
        setRecordTime((CacheRecord) o, l);
    }

    @Override
    final long getLowerBound() {
        // Both bounds come from CacheTimeLimits, so every RecordCache instance shares them.
        return CacheTimeLimits.lowerBound;
    }

    @Override
    final long getTime(Object o) {
        return timeOf((CacheRecord) o);
    }

    @Override
    final int getType(Object o) {
        return typeOf((CacheRecord) o);
    }

    @Override
    public final String getKey(Object o) {
        return keyOf((CacheRecord) o);
    }

    @Override
    final long getUpperBound() {
        return CacheTimeLimits.upperBound;
    }

}
