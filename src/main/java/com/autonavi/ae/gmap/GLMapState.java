package com.autonavi.ae.gmap;

import com.autonavi.amap.mapcore.IPoint;

/**
 * 地图相机状态：缩放级别、中心点（20级像素坐标）、旋转角和俯仰角，以及屏幕点到20级像素坐标的换算。
 * The view looks at the ground from a pinhole camera whose focal length is the view height; the
 * conversion uses the values taken by recalculate(), so call it after changing zoom, angle or tilt.
 */
public class GLMapState {
    private final int viewWidth;
    private final int viewHeight;
    private float zoom = 10.0F;
    /** Level-20 pixels, starting at the middle of the world (longitude 0, latitude 0). */
    private int centerX = 1 << 27;
    private int centerY = 1 << 27;
    private float angle;
    private float cameraDegree;
    private double scale;
    private double sinAngle;
    private double cosAngle;
    private double sinTilt;
    private double cosTilt;

    public GLMapState(int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        recalculate();
    }

    /** 缩放级别 */
    public float getZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    /** 设置中心点（20级像素坐标） */
    public void setCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    public void getCenter(IPoint out) {
        out.x = centerX;
        out.y = centerY;
    }

    /** 旋转角（度，顺时针） */
    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    /** 俯仰角（度，0为垂直俯视） */
    public float getCameraDegree() {
        return cameraDegree;
    }

    public void setCameraDegree(float cameraDegree) {
        this.cameraDegree = cameraDegree;
    }

    /**
     * Writes the level-20 point seen at a screen point. Up the screen is the direction the map is
     * turned to; with tilt, points higher up lie farther away.
     */
    public void screenToGeoPoint(int screenX, int screenY, IPoint out) {
        double f = viewHeight;
        double dx = screenX - viewWidth / 2.0;
        double dy = screenY - viewHeight / 2.0;
        // Where the ray through the screen point meets the ground, in screen pixels from the centre.
        double s = f * cosTilt / Math.max(f * cosTilt + dy * sinTilt, 1.0);
        double right = s * dx;
        double ahead = -f * sinTilt + s * (f * sinTilt - dy * cosTilt);
        double east = right * cosAngle + ahead * sinAngle;
        double north = -right * sinAngle + ahead * cosAngle;
        out.x = centerX + (int) Math.round(east * scale);
        out.y = centerY - (int) Math.round(north * scale);
    }

    /** 重新计算换算所用的缩放比例及旋转、俯仰角的三角函数值 */
    public void recalculate() {
        scale = Math.pow(2, 20 - zoom);
        sinAngle = Math.sin(Math.toRadians(angle));
        cosAngle = Math.cos(Math.toRadians(angle));
        sinTilt = Math.sin(Math.toRadians(cameraDegree));
        cosTilt = Math.cos(Math.toRadians(cameraDegree));
    }
}
