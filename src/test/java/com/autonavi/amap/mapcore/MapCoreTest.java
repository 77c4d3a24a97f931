/*
 * Exercises the map core's helpers without a device: the state's change tracking and zoom limits,
 * Mercator projection, screen and geo bounds, object pools, and little-endian and UTF-8 byte
 * reading. DoublePoint and IPoint take their points from pools, so the next obtain hands back the
 * point just recycled.
 */
package com.autonavi.amap.mapcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.graphics.Rect;

import com.autonavi.ae.gmap.pool.ObjectPool;
import com.autonavi.amap.mapcore.util.LittleEndianReader;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class MapCoreTest {

    @Test
    public void mapStateTracksChangesThroughItsShadow() {
        MapState state = new MapState(true);
        // the zeroed shadow makes the first update a change
        assertTrue(state.updateState());
        assertTrue(state.isZoomChanged());
        assertEquals(1, state.getRefreshCount());
        // The tile x is the starting pixel x, 221010267, shifted right 18 bits.
        assertEquals(221010267 >> 18, state.getTileX());

        int x = state.getPixelX();
        int y = state.getPixelY();
        state.setPixelX(x + 3);
        state.setPixelY(y + 4);
        state.setScaleLevel(12);
        assertTrue(state.updateState());
        assertEquals(28, state.getMoveDelta(), 0);
        int dx = Math.abs((221010267 >> 18) - ((x + 3) >> 16));
        int dy = Math.abs((101697799 >> 18) - ((y + 4) >> 16));
        // The expected scale delta is twice the summed x and y gaps between the old position
        // shifted right 18 bits and the new pixel shifted right 16.
        assertEquals((dx + dy) * 2, state.getScaleDelta(), 0);
        assertFalse(state.isAngleChanged());

        MapState plain = new MapState(false);
        // Built with false, a state reports no change on its first update; only a new angle makes
        // the next update report one.
        assertFalse(plain.updateState());
        plain.setAngle(61);
        assertTrue(plain.updateState());
    }

    @Test
    public void zoomLimitsStayInRange() {
        MapState state = new MapState(false);
        state.setMaxZoom(25);
        // The maximum is capped at 20 and the zoom raised to 3; a maximum below the current zoom 5
        // stays at 5 and fixes the zoom, and clearing the bounds restores 3, 20 and a free zoom.
        assertEquals(20, state.getMaxZoom(), 0);
        state.setZoom(1);
        assertEquals(3, state.getZoom(), 0);
        state.setZoom(5);
        state.setMaxZoom(4);
        assertEquals(5, state.getMaxZoom(), 0);
        assertTrue(state.isZoomFixed());
        state.setBounds(null);
        assertEquals(3, state.getZoom(), 0);
        assertEquals(20, state.getMaxZoom(), 0);
        assertFalse(state.isZoomFixed());
    }

    @Test
    public void projectionRoundTrip() {
        Point pixel = MercatorProjection.latLngToPixel(39.9091, 116.3979, 20);
        IPoint ip = new IPoint();
        // PointConverter takes longitude first and MercatorProjection latitude first; both must
        // land on the same level-20 pixel, and converting back must come within 1e-4 degrees.
        PointConverter.latLngToIPoint(116.3979, 39.9091, ip);
        assertEquals(pixel.x, ip.x);
        assertEquals(pixel.y, ip.y);
        DoublePoint back = MercatorProjection.tileToLatLng(pixel.x, pixel.y, 20);
        assertEquals(39.9091, back.latitude, 1e-4);
        assertEquals(116.3979, back.longitude, 1e-4);
        back.recycle();
        // latitudes past the projection's edge are held at it
        assertEquals(0, MercatorProjection.latLngToPixel(89, 0, 1).y);
    }

    @Test
    public void boundsGrowAndCompare() {
        BoundsRect bounds = new BoundsRect();
        bounds.setRect(new Rect(0, 0, 80, 40), 10, 20);
        assertEquals(new Rect(-10, -5, 90, 45), bounds.getRect());
        assertEquals(90, bounds.getPixelCorners()[2].x);
        assertEquals(45, bounds.getPixelCorners()[2].y);
        assertEquals(FPoint.create(-20, -25), bounds.getMapCorners()[0]);
        assertTrue(bounds.containsPoint(-9, 44));
        // A rect starting at 90, the grown right edge, does not intersect, while one starting at
        // 89 does.
        assertFalse(bounds.intersects(new Rect(90, 0, 100, 10)));
        assertTrue(bounds.intersects(new Rect(89, 0, 100, 10)));

        GeoBounds a = new GeoBounds.Builder().include(FPoint.create(3, 1)).include(FPoint.create(1, 2)).build();
        // The builder keeps each axis's minimum and maximum: (3,1) and (1,2) give (1,1) and (3,2).
        // Equality and hash follow the two corners.
        assertEquals(FPoint.create(1, 1), a.southwest);
        assertEquals(FPoint.create(3, 2), a.northeast);
        assertEquals(new GeoBounds(FPoint.create(1, 1), FPoint.create(3, 2)), a);
        assertEquals(new GeoBounds(FPoint.create(1, 1), FPoint.create(3, 2)).hashCode(), a.hashCode());
        assertFalse(a.equals(new GeoBounds(FPoint.create(1, 1), FPoint.create(3, 3))));
    }

    @Test
    public void poolsReuseAndRefuseDuplicates() {
        assertThrows(IllegalArgumentException.class, () -> new ObjectPool<String>(0));
        ObjectPool<String> pool = new ObjectPool<>(1);
        String a = new String("a");
        assertTrue(pool.release(a));
        // At capacity 1, releasing the same object again throws, and a different one is refused
        // with false while the pool is full. Acquire then empties the pool, and the next acquire
        // returns null.
        assertThrows(IllegalStateException.class, () -> pool.release(a));
        assertFalse(pool.release("b"));
        assertSame(a, pool.acquire());
        assertNull(pool.acquire());

        DoublePoint point = DoublePoint.obtainAt(1, 2);
        point.recycle();
        DoublePoint again = DoublePoint.obtain();
        assertSame(point, again);
        assertEquals(0, again.longitude, 0);
        again.recycle();
        assertThrows(IllegalStateException.class, again::recycle);

        IPoint ip = IPoint.obtain();
        ip.x = 5;
        ip.recycle();
        IPoint ip2 = IPoint.obtain();
        assertSame(ip, ip2);
        assertEquals(0, ip2.x);
        ip2.recycle();
    }

    @Test
    public void bytesAreReadLittleEndian() {
        byte[] data = {9, 1, 0, 0, 0, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0x7F};
        // Offset 1 reads 01 00 00 00 as 1; offset 5 reads FF FF FF 7F as Integer.MAX_VALUE, and
        // its first two bytes, FF FF, as the short −1.
        assertEquals(1, LittleEndianReader.readInt(data, 1));
        assertEquals(Integer.MAX_VALUE, LittleEndianReader.readInt(data, 5));
        assertEquals(-1, LittleEndianReader.readShort(data, 5));

        byte[] text = "x地图".getBytes(StandardCharsets.UTF_8);
        // One byte for x and three for each character make 7. Offset 1 with length 6 covers both
        // characters, while offset 5 with length 6 would reach past the 7 bytes and yields an
        // empty string.
        assertEquals("地图", ByteUtils.decodeUtf8(text, 1, 6));
        assertEquals("", ByteUtils.decodeUtf8(text, 5, 6));
        // copyOfRange takes a start and a count, so its second byte is text[2].
        assertEquals(2, ByteUtils.copyOfRange(text, 1, 2).length);
        assertEquals(text[2], ByteUtils.copyOfRange(text, 1, 2)[1]);
    }
}
