package com.welbelio;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps records by key, each stamped with the time it was put. A record older than the upper
 * bound has expired; one younger than the lower bound stays when one of its key and type is put.
 */
public abstract class AbstractRecordCache {
    private final Map<String, Object> records = new HashMap<>();

    /** The cache lives in memory: it needs none of the host's context, name or handler. */
    AbstractRecordCache(Context context, String name, Handler handler) {
    }

    abstract void setTime(Object record, long time);

    abstract long getLowerBound();

    abstract long getTime(Object record);

    abstract int getType(Object record);

    public abstract String getKey(Object record);

    abstract long getUpperBound();

    /** Stores the record under its key and returns true, or false if a fresh one stays. */
    public final synchronized boolean put(Object record) {
        Object old = records.get(getKey(record));
        long now = LocationUtil.now();
        if (old != null && getType(old) == getType(record)
                && now - getTime(old) < getLowerBound()) {
            return false;
        }
        setTime(record, now);
        records.put(getKey(record), record);
        return true;
    }

    /** The record under key, or null if there is none or it has expired. */
    public final synchronized Object get(String key) {
        Object record = records.get(key);
        if (record != null && LocationUtil.now() - getTime(record) > getUpperBound()) {
            records.remove(key);
            return null;
        }
        return record;
    }
}
