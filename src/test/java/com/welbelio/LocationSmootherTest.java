/*
 * Checks LocationSmoother on Robolectric, whose system clock the tests move forward by hand.
 * smoothLocation gets GPS fixes that differ only in latitude and fix time. It must either return
 * the fix it was given or hold back with the earlier one. filterLocation must keep returning an
 * accurate reading while worse ones arrive, and give way once enough clock time has passed.
 */
package com.welbelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.amap.api.location.AMapLocation;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class LocationSmootherTest {
    private final LocationSmoother smoother = new LocationSmoother();

    /**
     * Longitude is fixed, so the distance between two fixes comes from latitude alone: 0.1 degree
     * is about 11 km and 0.001 degree is about 111 m.
     */
    private static AMapLocation gps(double lat, long time) {
        AMapLocation loc = new AMapLocation("gps");
        loc.setLatitude(lat);
        loc.setLongitude(116.0);
        loc.setTime(time);
        return loc;
    }

    private static LocationInfo info(long time, float accuracy, int type, double lat) {
        return new LocationInfo(time, accuracy, "network", 10, null, type, lat, 116.0);
    }

    private static void advance(long seconds) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
    }

    @Test
    public void smoothLocationHoldsBackJumpAndPassesPlausibleMove() {
        AMapLocation start = gps(39.0, 1000);
        smoother.smoothLocation(start);
        // The first call's result is not checked; given the same fix a second time, the smoother
        // hands back that same object.
        assertSame(start, smoother.smoothLocation(start));
        // An 11 km move only 1000 ms of fix time later is held back, so the call returns the
        // earlier fix.
        assertSame(start, smoother.smoothLocation(gps(39.1, 2000)));
        advance(1);
        AMapLocation near = gps(39.001, 3000);
        assertSame(near, smoother.smoothLocation(near));
    }

    @Test
    public void smoothLocationPassesJumpAfterFiveSecondPauseOrThirtySecondGap() {
        AMapLocation start = gps(39.0, 1000);
        smoother.smoothLocation(start);
        smoother.smoothLocation(start);
        // Six seconds of clock pass before the next fix, and the same 11 km jump is then returned
        // as it is.
        advance(6);
        AMapLocation far = gps(39.1, 2000);
        assertSame(far, smoother.smoothLocation(far));
        advance(1);
        AMapLocation near = gps(39.001, 3000);
        assertSame("the paused fix did not become the reference", near, smoother.smoothLocation(near));
        advance(1);
        // Fix time jumps 31000 ms past the previous fix while the clock moves only 1 s, so this
        // gap is in fix time; the 11 km move still passes.
        AMapLocation late = gps(39.1, 34000);
        assertSame(late, smoother.smoothLocation(late));
    }

    @Test
    public void filterLocationHoldsAccurateFixForThirtySecondsOfBadReadings() {
        LocationInfo held = info(System.currentTimeMillis(), 50, 5, 39.0);
        assertSame(held, smoother.filterLocation(held));
        advance(1);
        // One second later comes a reading with worse accuracy (400 against 50) and a different
        // type.
        LocationInfo bad = info(2000, 400, 6, 39.0001);
        assertSame(held, smoother.filterLocation(bad));
        // Holding on to the earlier reading also rewrites its location type from 5 to 4.
        assertEquals(4, held.getLocationType());
        advance(20);
        assertSame(held, smoother.filterLocation(info(3000, 400, 6, 39.0001)));
        advance(20);
        // 41 s after the held reading, the bad one is returned; the next test shows it also passes
        // at 31 s, while at 21 s it was still held.
        assertSame(bad, smoother.filterLocation(bad));
    }

    @Test
    public void filterLocationDropsHistoryAfterThirtySeconds() {
        smoother.filterLocation(info(1000, 50, 5, 39.0));
        advance(31);
        LocationInfo bad = info(2000, 400, 6, 39.0001);
        assertSame(bad, smoother.filterLocation(bad));
    }
}
