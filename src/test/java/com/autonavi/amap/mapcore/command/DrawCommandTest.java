/*
 * Applies pooled zoom, point, rotate and tilt commands to a 1000 by 800 map state at zoom 18 and
 * checks how the camera moves. The ground point under a screen pixel shows that rotating and
 * tilting keep the pivot fixed. The last test checks that a recycled command comes back with its
 * fields reset.
 */
package com.autonavi.amap.mapcore.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.autonavi.ae.gmap.GLMapState;
import com.autonavi.amap.mapcore.IPoint;

import org.junit.Test;

public class DrawCommandTest {

    /**
     * The geo point under screen pixel (x, y) for the state's current camera.
     */
    private static IPoint under(GLMapState state, int x, int y) {
        IPoint p = new IPoint();
        state.screenToGeoPoint(x, y, p);
        return p;
    }

    private static GLMapState state() {
        GLMapState state = new GLMapState(1000, 800);
        state.setZoom(18);
        state.recalculate();
        return state;
    }

    @Test
    public void zoomAndPointCommandsMoveTheCamera() {
        GLMapState state = state();
        IPoint center = new IPoint();
        state.getCenter(center);

        ZoomDrawCommand zoom = ZoomDrawCommand.obtain(3, 1);
        zoom.apply(state);
        zoom.recycle();
        assertEquals(19, state.getZoom(), 0);
        assertEquals(0, state.getCameraDegree(), 0);

        // zoom 19: one screen pixel is two level-20 pixels; the view centre (500, 400) less 40
        PointDrawCommand point = PointDrawCommand.obtain(0, 40, 0);
        point.width = 1000;
        point.height = 800;
        point.apply(state);
        point.recycle();
        IPoint moved = new IPoint();
        state.getCenter(moved);
        assertEquals(center.x - 80, moved.x);
        assertEquals(center.y, moved.y);
    }

    @Test
    public void rotateAndTiltKeepTheGroundUnderThePivot() {
        GLMapState state = state();
        IPoint before = under(state, 100, 200);
        RotateDrawCommand rotate = RotateDrawCommand.obtain(2, 30, 100, 200);
        rotate.apply(state);
        rotate.recycle();
        assertEquals(30, state.getAngle(), 0);
        IPoint after = under(state, 100, 200);
        // The pivot must stay within 2 units after rotating 30 degrees about (100, 200), and
        // within 8 after tilting, which leaves the zoom at 18.
        assertEquals(before.x, after.x, 2);
        assertEquals(before.y, after.y, 2);

        TiltDrawCommand tilt = TiltDrawCommand.obtain(1, 40, 100, 200);
        tilt.apply(state);
        tilt.recycle();
        assertEquals(40, state.getCameraDegree(), 0);
        assertEquals(18, state.getZoom(), 0);
        after = under(state, 100, 200);
        assertEquals(before.x, after.x, 8);
        assertEquals(before.y, after.y, 8);
        // the tilted view sees farther up the screen than down
        IPoint center = under(state, 500, 400);
        double up = Math.hypot(under(state, 500, 0).x - center.x, under(state, 500, 0).y - center.y);
        double down = Math.hypot(under(state, 500, 800).x - center.x, under(state, 500, 800).y - center.y);
        // The ground from the centre to the top edge must be over 1.5 times the ground from the
        // centre to the bottom edge.
        assertEquals(true, up > down * 1.5);
    }

    @Test
    public void pooledCommandsAreReusedAfterReset() {
        PointDrawCommand first = PointDrawCommand.obtain(5, 1, 2);
        // Counting creations shows that an obtain after a recycle builds nothing new: the same
        // command returns with the new type id and offset and with useAnchor reset. A further
        // obtain while it is out gives another object.
        int created = PointDrawCommand.createdCount;
        first.useAnchor = true;
        first.recycle();
        PointDrawCommand again = PointDrawCommand.obtain(6, 3, 4);
        assertSame(first, again);
        assertEquals(6, again.getTypeId());
        assertEquals(false, again.useAnchor);
        assertEquals(3, again.offsetX, 0);
        assertEquals(created, PointDrawCommand.createdCount);
        assertNotSame(again, PointDrawCommand.obtain(7, 0, 0));
    }
}
