/*
 * Drives RecordCache on the Robolectric clock: when put stores a record, when it refuses one, and
 * when get stops returning it, plus how it handles a null record.
 */
package com.welbelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class RecordCacheTest {
    private final RecordCache cache = new RecordCache(null, "wifi", null);

    @Test
    public void keepsFreshRecordsAndExpiresOldOnes() {
        CacheRecord first = new CacheRecord("k", 1);
        assertTrue(cache.put(first));
        assertSame(first, cache.get("k"));
        CacheRecord again = new CacheRecord("k", 1);
        // A record with the same key and the same value within seconds is refused; a different
        // value (2) is stored.
        assertFalse(cache.put(again));
        assertTrue(cache.put(new CacheRecord("k", 2)));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
        // After 31 s the record refused earlier is stored again.
        assertTrue(cache.put(again));
        assertSame(again, cache.get("k"));
        ShadowSystemClock.advanceBy(Duration.ofDays(2));
        // Two days later get no longer returns the entry.
        assertNull(cache.get("k"));
    }

    @Test
    public void nullRecordDoesNotThrow() {
        assertEquals("", cache.getKey(null));
        cache.put(null);
    }
}
