package com.welbelio;

/** A cached record: its key, its type and the time it was cached. */
public class CacheRecord {
    private final String key;
    public int type;
    public long time;

    public CacheRecord(String key, int type) {
        this.key = key;
        this.type = type;
    }

    public String getKey() {
        return key;
    }
}
