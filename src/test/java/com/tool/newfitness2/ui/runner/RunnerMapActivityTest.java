/*
 * Runs RunnerMapActivity end to end under Robolectric. start opens the screen with location
 * permission granted and moves the clock until the count-down overlay hides. stand feeds one GPS
 * fix per simulated second. Each test then pauses, finishes or goes back, and reads
 * SportRecordEntity. advance mixes short real sleeps with looper time so that the location SDK's
 * own thread can deliver fixes. Counts are compared with values taken at the start of each test.
 * The newest saved row is checked against the fixes, the recorded time and the texts left on
 * screen.
 */
package com.tool.newfitness2.ui.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.canyang.ysqyd.R;
import com.tool.newfitness2.dao.DatabaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RunnerMapActivityTest {
    /**
     * The fixes step north, east, then north. 0.0003° of latitude is about 33 m, and 0.0005° of
     * longitude at 51.5° is about 35 m, so the path is about 101 m.
     */
    private static final double[][] FIXES = {{51.5, -0.12}, {51.5003, -0.12}, {51.5003, -0.1195}, {51.5006, -0.1195}};
    private Application app;
    private RunnerMapActivity activity;
    /**
     * Uptime when the count-down ended; the saved duration is compared with the time elapsed since
     * then.
     */
    private long recordingSince;

    /** Opens the screen as the phone does, with the location permission granted, and waits out the count-down. */
    @Before
    public void start() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        activity = Robolectric.buildActivity(RunnerMapActivity.class,
                new Intent(app, RunnerMapActivity.class).putExtra("title", "跑步")).setup().windowFocusChanged(true).get();
        // Moves 100 ms at a time until the count-down view is no longer visible, so recording is
        // running before any fix is sent.
        while (activity.findViewById(R.id.fl_count_timer).getVisibility() == View.VISIBLE) {
            advance(100);
        }
        recordingSince = SystemClock.uptimeMillis();
    }

    /** Moves the clock in small steps, giving the location SDK's own thread a moment of real time for each. */
    private void advance(long millis) throws InterruptedException {
        // Rounds millis up to 100 ms steps, each with 10 ms of real sleep: advance(250) runs three
        // steps and moves the clock 300 ms.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private long count() {
        try (Cursor c = DatabaseManager.getInstance(app).getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM SportRecordEntity")) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    private String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The GPS repeats its fix each second for 8 s; the SDK passes one on every 4 s. */
    private void stand(double[] fix) throws InterruptedException {
        LocationManager locationManager = activity.getSystemService(LocationManager.class);
        // Each call moves the clock 8 s, so the four fixes make about 32 s of recording.
        for (int second = 0; second < 8; second++) {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(fix[0]);
            location.setLongitude(fix[1]);
            location.setAccuracy(5);
            // The fix carries the wall-clock and elapsed-realtime values current when it is sent.
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locationManager).simulateLocation(location);
            advance(1000);
        }
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void runPausedAndFinishedIsSaved() throws InterruptedException {
        long before = count();
        for (double[] fix : FIXES) {
            stand(fix);
        }
        // Taken right after the last fix and before the clicks; the saved duration must match it
        // within 1.5 s.
        long recorded = SystemClock.uptimeMillis() - recordingSince;
        // tv2 then tv1 is the pause-and-finish sequence the test name refers to. The 2 s advance
        // lets the resulting save and finish run before the checks.
        click(R.id.tv2);
        click(R.id.tv1);
        advance(2000);

        assertTrue(activity.isFinishing());
        assertEquals(before + 1, count());
        try (Cursor c = DatabaseManager.getInstance(app).getOpenHelper().getReadableDatabase()
                .query("SELECT distance, duration, stratPoint, endPoint, pathLine, calorie, distribution FROM SportRecordEntity ORDER BY id DESC LIMIT 1")) {
            c.moveToFirst();
            // The expected distance is the sum of the three segments between consecutive fixes,
            // about 101 m, with a 1% tolerance.
            float expected = 0;
            float[] segment = new float[1];
            for (int i = 1; i < FIXES.length; i++) {
                Location.distanceBetween(FIXES[i - 1][0], FIXES[i - 1][1], FIXES[i][0], FIXES[i][1], segment);
                expected += segment[0];
            }
            double distance = c.getDouble(0);
            assertEquals(expected, distance, expected * 0.01);
            // recorded is in milliseconds and the duration column in seconds, hence the division
            // by 1000.
            assertEquals(recorded / 1000.0, c.getLong(1), 1.5);
            assertEquals("51.5,-0.12", c.getString(2));
            assertEquals("51.5006,-0.1195", c.getString(3));
            // A fix may come twice; each comes in order.
            List<String> path = new ArrayList<>();
            // pathLine holds points joined by ';'. Runs of the same point are collapsed, so a fix
            // received twice still matches the four FIXES in order.
            for (String point : c.getString(4).split(";")) {
                if (path.isEmpty() || !path.get(path.size() - 1).equals(point)) {
                    path.add(point);
                }
            }
            assertEquals(Arrays.asList("51.5,-0.12", "51.5003,-0.12", "51.5003,-0.1195", "51.5006,-0.1195"), path);
            // The screen showed the same mileage (km), calories and pace.
            assertEquals(new DecimalFormat("0.000").format(distance / 1000), ((TextView) activity.findViewById(R.id.tv_mileage)).getText().toString());
            assertEquals(new DecimalFormat("0.00").format(c.getDouble(5)), ((TextView) activity.findViewById(R.id.tv_calorie)).getText().toString());
            assertEquals(new DecimalFormat("0.00").format(c.getDouble(6)), ((TextView) activity.findViewById(R.id.tv_speed)).getText().toString());
        }
    }

    @Test
    public void failedSaveKeepsTheRunOnScreen() throws InterruptedException {
        long before = count();
        stand(FIXES[0]);
        click(R.id.tv2);
        // The disk refuses the write once.
        SupportSQLiteDatabase db = DatabaseManager.getInstance(app).getOpenHelper().getWritableDatabase();
        // A temporary trigger aborts every insert into SportRecordEntity, so the activity's save
        // fails. The finally drops the trigger even if the click throws, so later inserts work
        // again.
        db.execSQL("CREATE TEMP TRIGGER refuse BEFORE INSERT ON SportRecordEntity BEGIN SELECT RAISE(ABORT, 'disk full'); END");
        try {
            click(R.id.tv1);
            advance(2000);
        } finally {
            db.execSQL("DROP TRIGGER refuse");
        }
        // The failed save shows a toast and leaves the activity open with no new row.
        assertEquals("保存运动数据失败!", toast());
        assertFalse(activity.isFinishing());
        assertEquals(before, count());

        // With the trigger dropped, tv_title_right finishes again, and this time one row is saved.
        click(R.id.tv_title_right);
        advance(2000);
        assertTrue(activity.isFinishing());
        assertEquals(before + 1, count());
    }

    @Test
    public void finishingWithoutPathSavesNothing() throws InterruptedException {
        long before = count();
        // No fix is sent in this test, so the path is still empty when tv_title_right is clicked
        // after iv_start.
        click(R.id.iv_start);
        click(R.id.tv_title_right);
        advance(100);

        assertEquals("没有记录到路径!", toast());
        assertTrue(activity.isFinishing());
        // The screen closes without a row when there is no path.
        assertEquals(before, count());
    }

    @Test
    public void backWhileRecordingStays() throws InterruptedException {
        // Going back while recording is refused with a toast, and the screen stays open.
        click(R.id.iv_title_back);
        advance(100);

        assertEquals("退出请点击暂停按钮，在结束运动!", toast());
        assertFalse(activity.isFinishing());
    }
}
