package com.autonavi.amap.mapcore;

/**
 * Options given to {@link LocationService}.
 */
public class LocationOption {
}
