/*
 * Carries one frame's animated values. Every field starts as NaN and reset restores NaN, so NaN
 * marks a value no animation wrote this frame.
 */
package com.autonavi.amap.mapcore.animation;

public class Transformation {

    public double translationX = Double.NaN;
    public double translationY= Double.NaN;
    public double alpha = Double.NaN;
    public double rotation = Double.NaN;
    public double scaleX = Double.NaN;
    public double scaleY= Double.NaN;
    public void reset() {
        translationX = Double.NaN;
        translationY = Double.NaN;
        alpha = Double.NaN;
        scaleX = Double.NaN;
        scaleY= Double.NaN;
        rotation = Double.NaN;
    }
}
