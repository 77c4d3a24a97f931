package com.autonavi.amap.mapcore;

/**
 * A location fix as handed to {@link LocationListener}.
 */
public class Inner_3dMap_location {
}
