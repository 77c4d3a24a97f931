/*
 * Callback that receives each new location as an Inner_3dMap_location.
 */
package com.autonavi.amap.mapcore;

public interface LocationListener {
    void onLocationChanged(Inner_3dMap_location loc);
}
