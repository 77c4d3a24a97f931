/*
 * Holds a target LatLng in point; its applyInterpolation writes nothing, so stepping it changes no
 * Transformation field.
 */
package com.autonavi.amap.mapcore.animation;

import com.amap.api.maps.model.LatLng;

public class PointAnimation extends BaseAnimation {
    public LatLng point ;

    public PointAnimation(LatLng latLng) {
        point = latLng;
    }
    @Override
    protected void applyInterpolation(float interpolatedTime, Transformation transformation) {

    }

}
