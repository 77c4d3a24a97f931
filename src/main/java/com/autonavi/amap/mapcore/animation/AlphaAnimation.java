/*
 * Fades alpha linearly between from and to and writes the result into the Transformation's alpha
 * field.
 */
package com.autonavi.amap.mapcore.animation;

public class AlphaAnimation extends BaseAnimation {
    public float from = 0.0F;
    public float to = 1.0F;
    public float currentAlpha = 0f;

    public AlphaAnimation(float fromAlpha, float toAlpha) {
        from = fromAlpha;
        to = toAlpha;
    }

    @Override
    protected void applyInterpolation(float interpolatedTime, Transformation transformation) {
        // Example: from 0, to 1, interpolatedTime 0.25 gives alpha 0.25.
        currentAlpha = from + (to - from) * interpolatedTime;
        transformation.alpha =currentAlpha;
    }

}
