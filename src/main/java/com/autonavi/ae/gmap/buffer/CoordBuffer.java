/*
 * Holds a float coordinate array plus an offset and count into it.
 */
package com.autonavi.ae.gmap.buffer;

/**
 * 坐标存储类
 */
public class CoordBuffer {

    public float[] coords;

    public int offset = 0;

    public int count = 0;

}
