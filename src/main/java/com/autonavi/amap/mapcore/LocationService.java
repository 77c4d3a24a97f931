/*
 * Location source contract: set a listener and options, start or stop updates, and destroy.
 */
package com.autonavi.amap.mapcore;

public interface LocationService {
    void setLocationListener(LocationListener locationListener);

    void setLocationOption( LocationOption locationOption);

    void  startLocation();

    void stopLocation();

    void  destroy();
}
