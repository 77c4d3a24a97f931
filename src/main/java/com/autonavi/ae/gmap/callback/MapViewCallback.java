/*
 * Callbacks asking a map view to redraw its scale, zoom controller and compass.
 */
package com.autonavi.ae.gmap.callback;

public interface MapViewCallback {
    void invalidateScaleView();
    void invalidateZoomController(float currentZoom);
    void invalidateCompassView();
}
