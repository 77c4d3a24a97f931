/*
 * Interpolates horizontal and vertical scale factors between their from and to values and writes
 * them to the scaleX and scaleY fields of the Transformation.
 */
package com.autonavi.amap.mapcore.animation;

public class ScaleAnimation extends BaseAnimation {
    private float pivotX;
    private float pivotY;
    private float fromX;
    private float toX;
    private int pivotXType = 0;
    private int pivotYType = 0;
    private int fromXType = 0;
    private int toXType = 0;
    private float fromY;
    private float toY;
    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
        this.pivotX = 0;
        this.pivotY = 0;
    }
    @Override
    protected void applyInterpolation(float interpolatedTime, Transformation transformation) {
        float sx = 1.0f;
        float sy = 1.0f;
        // An axis whose from and to are both 1 stays exactly 1.0. Otherwise the factor is
        // interpolated linearly, e.g. fromX 1, toX 2 at 0.25 gives 1.25.
        if (this.fromX != 1.0f || this.toX != 1.0f) {
            sx = this.fromX + ((this.toX - this.fromX) * interpolatedTime);
        }
        if (this.fromY != 1.0f || this.toY != 1.0f) {
            sy = this.fromY + ((this.toY - this.fromY) * interpolatedTime);
        }
        // Both branches write sx and sy unchanged, and the constructor sets both pivots to 0.
        if (this.pivotX == 0.0f && this.pivotY == 0.0f) {
            transformation.scaleX =sx;
            transformation.scaleY = sy;
        } else {
            transformation.scaleX =sx;
            transformation.scaleY =sy;
        }
    }
}
