/*
 * Adapts AbstractRecordCache to CacheRecord. Each override casts the Object to CacheRecord, so any
 * other type throws ClassCastException. It then reads or writes the key, type or time. A null
 * record gives the key "", type 99 and time 0, and setting its time does nothing. Both time bounds
 * are read from static fields of CacheTimeLimits on every call.
 */
package com.welbelio;

import android.content.Context;
import android.os.Handler;

public final class RecordCache extends AbstractRecordCache {

    public RecordCache(Context context, String name, Handler handler) {
        super(context, name, handler);
    }

    private static String keyOf(CacheRecord record) {
        if (record == null) {
            return "";
        }
        return record.getKey();
    }

    private static void setRecordTime(CacheRecord record, long time) {
        if (record != null) {
            record.time = time;
        }
    }

    /**
     * A null record reports 99 rather than failing.
     */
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
    final void setTime(Object record, long time) {
        setRecordTime((CacheRecord) record, time);
    }

    @Override
    final long getLowerBound() {
        return CacheTimeLimits.lowerBound;
    }

    @Override
    final long getTime(Object record) {
        return timeOf((CacheRecord) record);
    }

    @Override
    final int getType(Object record) {
        return typeOf((CacheRecord) record);
    }

    @Override
    public final String getKey(Object record) {
        return keyOf((CacheRecord) record);
    }

    @Override
    final long getUpperBound() {
        return CacheTimeLimits.upperBound;
    }

}
