/*
 * Moves a point from fromLatitude and fromLongitude toward a target LatLng. It writes the
 * interpolated longitude to translationX and the latitude to translationY.
 */
package com.autonavi.amap.mapcore.animation;

import com.amap.api.maps.model.LatLng;

public class TranslateAnimation extends BaseAnimation {
    public double fromLongitude = 0.0 ;
    public double fromLatitude = 0.0 ;
    public double toLongitude = 0.0 ;
    public double toLatitude = 0.0 ;
    public double currentLongitude = 0.0 ;
    public double currentLatitude = 0.0 ;

    /**
     * Only the target comes from latLng; the start coordinates stay 0.0 until they are set through
     * the public fields.
     */
    public TranslateAnimation(LatLng latLng) {
        toLongitude = latLng.longitude;
        toLatitude = latLng.latitude;
    }

    @Override
    protected void applyInterpolation(float interpolatedTime, Transformation transformation) {
        currentLongitude = fromLongitude;
        currentLatitude = fromLatitude;
        // Example: longitude 10 to 20 at 0.3 gives 13. An axis with equal from and to keeps its
        // from value exactly.
        if (fromLongitude != toLongitude) {
            currentLongitude = fromLongitude + (toLongitude - fromLongitude) * interpolatedTime;
        }
        if (fromLatitude != toLatitude) {
            currentLatitude = fromLatitude + (toLatitude - fromLatitude) * interpolatedTime;
        }
        transformation.translationX = currentLongitude;
        transformation.translationY = currentLatitude;
    }
}
