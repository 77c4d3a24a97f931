/*
 * Interpolates a rotation value linearly between from and to and writes it to the Transformation's
 * rotation field.
 */
package com.autonavi.amap.mapcore.animation;

public class RotateAnimation extends  BaseAnimation {
    public float from = 0.0F;
    public float to = 1.0F;
    public float currentRotation = 0f;
    private float pivotX;
    private float pivotY;
    private float pivotXType = 0;
    private float pivotYType = 0;
    /**
     * Only the two rotation values are stored; the pivot fields keep their zero defaults.
     */
    public RotateAnimation(float fromRotation, float toRotation,float pivotX, float pivotY, float pivotXType) {
        from = fromRotation;
        to = toRotation;
    }
    @Override
    protected void applyInterpolation(float interpolatedTime, Transformation transformation) {
        // Example: from 0, to 90 and interpolatedTime 0.5 give 45.
        currentRotation = from + (to - from) * interpolatedTime;
        if (this.pivotY == 0.0f && this.pivotX == 0.0f) {
            transformation.rotation =currentRotation;
        } else {
            transformation.rotation =currentRotation;

        }
    }

}
