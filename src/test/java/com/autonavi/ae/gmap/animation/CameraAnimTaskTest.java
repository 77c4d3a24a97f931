/*
 * Drives camera and scroll animation tasks against one simulated 1000 by 800 map state, either
 * through an AnimQueue updated every 20 ms or by calling a task's update directly, then checks the
 * zoom, centre, angle and tilt the state ends on. Tasks write into the state as they update, so
 * assertions read the state rather than the task. The queue's listener collects the callbacks of
 * finished tasks into a list that tests compare by identity and order.
 */
package com.autonavi.ae.gmap.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.autonavi.ae.gmap.GLMapState;
import com.autonavi.amap.mapcore.IPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraAnimTaskTest {
    /**
     * JUnit builds a new instance for each test, so each test starts from a fresh state and an
     * empty list.
     */
    private final GLMapState state = new GLMapState(1000, 800);
    private final List<AMap.CancelableCallback> finished = new ArrayList<>();

    /** Runs the task through a queue, one frame every 20 ms, until the queue is empty. */
    private void run(AnimTask task, AMap.CancelableCallback callback) {
        AnimQueue queue = new AnimQueue();
        queue.setListener(finished::add);
        queue.add(task, callback);
        // The loop's only exit is an empty queue, so it returns only once every added task has
        // finished.
        while (queue.getTaskCount() > 0) {
            queue.update(state);
            SystemClock.sleep(20);
        }
    }

    private IPoint center() {
        IPoint p = new IPoint();
        state.getCenter(p);
        return p;
    }

    @Test
    public void cameraTaskMovesZoomsRotatesAndTilts() {
        IPoint start = center();
        CameraAnimTask task = new CameraAnimTask(300);
        task.zoomTo(12, 0);
        task.moveTo(start.x + 1024, start.y + 2048, 0);
        task.rotateTo(90, 0);
        task.tiltTo(30, 0);
        AMap.CancelableCallback callback = new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onCancel() {
            }
        };
        run(task, callback);
        assertEquals(12, state.getZoom(), 0);
        assertEquals(start.x + 1024, center().x);
        assertEquals(start.y + 2048, center().y);
        assertEquals(90, state.getAngle(), 0);
        assertEquals(30, state.getCameraDegree(), 0);
        // The listener hands back the very callback object the task was added with.
        assertSame(callback, finished.get(0));
    }

    @Test
    public void eachFinishedTaskReportsTheCallbackItWasAddedWith() {
        AMap.CancelableCallback[] callbacks = new AMap.CancelableCallback[2];
        for (int i = 0; i < callbacks.length; i++) {
            callbacks[i] = new AMap.CancelableCallback() {
                @Override
                public void onFinish() {
                }

                @Override
                public void onCancel() {
                }
            };
        }
        CameraAnimTask zoom = new CameraAnimTask(100);
        zoom.zoomTo(12, 0);
        CameraAnimTask rotate = new CameraAnimTask(100);
        rotate.rotateTo(90, 0);
        AnimQueue queue = new AnimQueue();
        queue.setListener(finished::add);
        queue.add(zoom, callbacks[0]);
        queue.add(rotate, callbacks[1]);
        while (queue.getTaskCount() > 0) {
            queue.update(state);
            SystemClock.sleep(20);
        }
        // List equality checks both count and order: the zoom task's callback first, then the
        // rotate task's.
        assertEquals(Arrays.asList(callbacks), finished);
    }

    @Test
    public void flingScrollsByVelocityTimesHalfTheDurationAlongEachMovingAxis() {
        // With the state at zoom 20, the expected shift is 1000 px/s × 300 ms ÷ 2 = 150, applied
        // against the velocity's sign.
        state.setZoom(20);
        state.recalculate();
        IPoint start = center();
        ScrollAnimTask task = new ScrollAnimTask(300, 500, 400);
        task.setVelocity(1000, 1000);
        run(task, null);
        assertEquals(start.x - 150, center().x);
        assertEquals(start.y - 150, center().y);

        // a fling along one axis moves along that axis only
        task = new ScrollAnimTask(300, 500, 400);
        task.setVelocity(1000, 0);
        run(task, null);
        // The second fling starts where the first stopped: x moves 150 more, while y stays where
        // the first fling left it.
        assertEquals(start.x - 300, center().x);
        assertEquals(start.y - 150, center().y);
    }

    @Test
    public void threePhaseZoomGoesInHoldsAndComesBack() {
        CameraAnimTask task = new CameraAnimTask(500);
        task.zoomTo(15, 0);
        task.threePhase = true;
        task.holdTime = 100;
        task.zoomOutAnim = new FloatAnimator();
        task.zoomOutAnim.setStartValue(15);
        task.zoomOutAnim.setEndValue(12);
        // The first update starts the task's clock and splits the time outside the hold: (500 −
        // 100) ÷ 2 = 200 ms going in and 200 coming back.
        task.update(state);
        assertEquals(200, task.phaseOneTime);
        assertEquals(200, task.phaseThreeTime);
        float[] expected = {12.5F, 15, 13.5F, 12};
        // The sleeps add up to 100, 250, 400 and 600 ms: halfway in, inside the hold from 200 to
        // 300, halfway back from 15 to 12, and past the end.
        long[] steps = {100, 150, 150, 200};
        for (int i = 0; i < steps.length; i++) {
            SystemClock.sleep(steps[i]);
            task.update(state);
            assertEquals(expected[i], state.getZoom(), 1e-4);
        }
        assertTrue(task.isFinished());
    }

    @Test
    public void rotationTakesTheShorterWay() {
        state.setAngle(350);
        CameraAnimTask task = new CameraAnimTask(200);
        task.rotateTo(0, 0);
        task.update(state);
        SystemClock.sleep(100);
        task.update(state);
        // Halfway through the 200 ms, the angle has gone 5 of 10 degrees up from 350 toward 360
        // rather than down.
        assertEquals(355, state.getAngle(), 0);
        run(task, null);
        assertEquals(360, state.getAngle(), 0);

        state.setAngle(10);
        task = new CameraAnimTask(200);
        task.rotateTo(350, 0);
        run(task, null);
        // The angle is not wrapped into 0 to 360: 350 to 0 ends at 360, and 10 to 350 goes down 20
        // degrees to −10.
        assertEquals(-10, state.getAngle(), 0);
    }
}
