/*
 * Plays a fling: from the velocity given to setVelocity it derives a travel distance, then on each
 * update slides the map centre by the screen-space step taken since the previous frame. The first
 * update calls start, which builds the start and end points and stamps startTime; later updates
 * ease along that path and turn each step into a geographic centre through the GLMapState.
 */
package com.autonavi.ae.gmap.animation;

import android.os.SystemClock;

import com.autonavi.ae.gmap.GLMapState;
import com.autonavi.amap.mapcore.IPoint;

/**
 * 平移动画
 *
 */
public class ScrollAnimTask extends AnimTask {


    /**
     * 平移动画
     */
    private PointAnimator animator = null;

    /**
     * 是否处于平移状态
     */
    private boolean moving;

    /**
     * X方向速率
     */
    private float velocityX;
    /**
     * y方向速率
     */
    private float velocityY;

    private int lastX;
    private int lastY;

    private int originX;
    private int originY;

    private boolean initialized;

    private IPoint point;

    /**
     * 构造函数
     * @param duration  动画时长
     * @param beginX   起始点X坐标
     * @param beginY   起始点Y坐标
     */
    public ScrollAnimTask(int duration, int beginX, int beginY)
    {
        super();
        originX = beginX;
        originY = beginY;
        lastX = originX;
        lastY = originY;
        animator = null;
        // reset zeroes both velocities, so until setVelocity is called the first update finishes
        // the task without moving.
        reset();
        this.duration = duration;
    }

    public void start(Object state) {
        GLMapState glMapState = (GLMapState) state;
        if (glMapState == null) {
            return;
        }

        initialized = false;

        finished = true;
        // Distance is velocity times half the duration in seconds: velocityX 1000 with duration
        // 500 gives 1000 × 500 / 2000 = 250, and the end point lies 250 to the left of the origin.
        int distanceX = (int) (velocityX * duration / 2000f);
        int distanceY = (int) (velocityY * duration / 2000f);
        // A fling that moves along neither axis leaves the task finished.
        if ((Math.abs(distanceX) != 0 || Math.abs(distanceY) != 0)) {
            if (point == null) {
                point = IPoint.obtain();
            }
            glMapState.getCenter(point);

            finished = false;
            animator.setStart(originX, originY);
            animator.setEnd(originX - distanceX, originY - distanceY);
            moving = animator.hasChanged();
        }

        initialized = true;
        startTime = SystemClock.uptimeMillis();
    }


    @Override
    public void update(Object state) {
        GLMapState glMapState = (GLMapState) state;
        if (glMapState == null) {
            return;
        }

        if (!initialized) {
            start(glMapState);
        }

        if(finished) {
            return;
        }

        elapsed = SystemClock.uptimeMillis() - startTime;

        float progress = (float) elapsed / this.duration;
        if (progress > 1.0F) {
            finished = true;
            progress = 1.0F;
        }

        if (progress >= 0.0F && progress <= 1.0F && moving) {
            // 平移
            animator.ease(progress);
            int curX = (int) animator.getX();
            int curY = (int) animator.getY();
            IPoint geoPoint = IPoint.obtain();
            // lastX starts at originX and then holds the previous frame's x, so the point passed
            // is the origin plus the step since the last frame; with origin 100, lastX 100 and
            // curX 120 it is 120.
            glMapState.screenToGeoPoint(originX + curX - lastX, originY + curY - lastY, geoPoint);
            glMapState.setCenter(geoPoint.x, geoPoint.y);
            lastX = curX;
            lastY = curY;
            geoPoint.recycle();
        }
    }

    /**
     * 设置平移速率
     *
     * @param velocityX X方向速率
     * @param velocityY Y方向速率
     */
    public void setVelocity(float velocityX, float velocityY) {
        animator = null;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        animator = new PointAnimator();
        // Easing type 2 with parameter 1.2 makes the scroll start fast and slow toward the end.
        animator.setEasing(2, 1.2f);
        moving = false;
        // Clearing initialized makes the next update rerun start with the new velocity.
        initialized = false;
    }


    public void reset() {
        if (animator != null) {
            animator.reset();
        }
        velocityX = 0;
        velocityY = 0;
        moving = false;
        initialized = false;
    }
}
