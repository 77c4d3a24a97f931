/*
 * Drives a timed camera change on a GLMapState across up to four channels, zoom, centre, rotation
 * and tilt, each backed by a FloatAnimator or PointAnimator. Callers set targets with zoomTo,
 * moveTo, rotateTo and tiltTo; the first update calls prepare, which reads the current state as
 * start values, switches off channels whose start equals their end, and stamps startTime. Each
 * later update turns elapsed time into a 0..1 fraction, eases every active channel and writes the
 * results into the state until the fraction passes 1. AnimQueue uses matches and the public moving
 * flag to decide whether a new task replaces its tail.
 */
package com.autonavi.ae.gmap.animation;

import android.os.SystemClock;

import com.autonavi.ae.gmap.GLMapState;
import com.autonavi.amap.mapcore.IPoint;

/**
 * 地图视图变化动画.包括平移、缩放、旋转、俯仰变化等
 */
public class CameraAnimTask extends AnimTask {

    /**
     * 第一阶段时间
     */
    int phaseOneTime;

    /**
     * 是否已调用prepare
     */
    boolean prepared;

    /**
     * 地图是否处于旋转状态
     */
    boolean rotating;

    /**
     * 第三阶段时间
     */
    int phaseThreeTime;

    /**
     * 动画分三段进行.
     * 第一段为缩放过程，时间为phaseOneTime
     * 第二段为上一阶段动画结束后保持不动，时间为holdTime
     * 第三段为再次缩放的过程，时间为phaseThreeTime
     */
    boolean threePhase;

    /**
     * 地图是否处于平移状态
     */
    public boolean moving;

    /**
     * 地图是否处于俯仰变化状态
     */
    boolean tilting;

    /**
     * 地图是否处于缩放状态
     */
    boolean zooming;

    /**
     * 第二阶段保持时间
     */
    int holdTime;

    /**
     * 第一阶段缩放动画
     */
    FloatAnimator zoomInAnim = null;

    /**
     * 第三阶段缩放动画
     */
    FloatAnimator zoomOutAnim = null;

    /**
     * 地图中心点变化动画
     */
    PointAnimator moveAnim = null;

    /**
     * 旋转动画
     */
    FloatAnimator rotateAnim = null;

    /**
     * 地图俯仰角变化动画
     */
    FloatAnimator tiltAnim = null;


    /**
     * reset sets duration to 0, so the argument must be assigned after it.
     */
    public CameraAnimTask(int duration) {
        super();
        reset();
        this.duration = duration;
    }

    private void initZoomIn(float endZoom, int easeType)
    {
        if(zoomInAnim == null)
            zoomInAnim = new FloatAnimator();
        zoomInAnim.reset();
        zoomInAnim.setEasing(easeType, 1.0F);
        zoomInAnim.setEndValue(endZoom);
    }

    @Override
    public void update(Object state)
    {
        // A null state leaves the task untouched rather than finished.
        GLMapState glMapState = (GLMapState) state;
        if (glMapState == null) {
            return;
        }

        // prepare runs on the first update, so start values come from the map as it is when the
        // animation actually begins.
        if (!prepared) {
            prepare(state);
        }

        if(finished) {
            return;
        }

        elapsed = SystemClock.uptimeMillis() - startTime;
        // A zero duration finishes at once without writing any values, which also keeps the
        // division below from dividing by zero.
        if (this.duration == 0.0F) {
            finished = true;
            return;
        }

        float progress = (float) elapsed / this.duration;
        // Clamping to 1 on the overshooting frame makes the last write land exactly on each end
        // value; a negative fraction means the clock reads before startTime and ends the task.
        if (progress > 1.0F) {
            finished = true;
            progress = 1.0F;
        } else if (progress < 0.0F) {
            finished = true;
            return;
        }

        if (zooming)
        {
            float zoom = -1.0F;
            // Phase times come from prepare: for duration 1000 and holdTime 200, zoom runs 0–400
            // ms, holds until 600 ms and zooms again from 600 to 1000 ms.
            if(threePhase)
            {
                //缩放-->保持-->缩放
                if(elapsed <= phaseOneTime)
                {
                    zoomInAnim.ease((float) elapsed / phaseOneTime);
                    zoom = zoomInAnim.getValue();
                } else
                if(elapsed <= phaseOneTime + holdTime)
                {
                    zoom = zoomInAnim.getEndValue();
                } else
                {
                    zoomOutAnim.ease((float) (elapsed - phaseOneTime - holdTime) / phaseThreeTime);
                    zoom = zoomOutAnim.getValue();
                }
                // On the finishing frame the zoom snaps to the final target instead of the eased
                // value.
                if(finished)
                    zoom = zoomOutAnim.getEndValue();
            } else
            {
                //缩放
                zoomInAnim.ease(progress);
                zoom = zoomInAnim.getValue();
            }
            glMapState.setZoom(zoom);
        }

        // 平移
        if (moveAnim != null && moving) {

            // The centre is blended here from the start and end coordinates and the eased
            // progress; e.g. start x 100, end x 300 and progress 0.25 give 150.
            moveAnim.ease(progress);
            int startX = (int) moveAnim.getStartX();
            int startY = (int) moveAnim.getStartY();
            int endX = (int) moveAnim.getEndX();
            int endY = (int) moveAnim.getEndY();
            float curProgress = moveAnim.getProgress();
            int curX = (int) ((endX - startX) * curProgress) + startX;
            int curY = (int) ((endY - startY) * curProgress) + startY;
            glMapState.setCenter(curX, curY);
        }

        // 旋转
        if (rotateAnim != null && rotating) {

            rotateAnim.ease(progress);
            // Angle and tilt are truncated to int before being written to the state.
            glMapState.setAngle((int) rotateAnim.getValue());
        }

        if (tiltAnim!= null && tilting) {
            tiltAnim.ease(progress);
            glMapState.setCameraDegree((int) tiltAnim.getValue());
        }
    }

    /**
     * 以duration时间执行至指定zoom值
     * @param endZoom
     * @param easeType 缓动函数类型
     */
    public void zoomTo(float endZoom, int easeType)
    {
        // An out-of-range target switches zooming off and leaves any earlier zoomInAnim settings
        // as they were.
        zooming = true;
        holdTime = 0;
        threePhase = false;
        if(isValidZoom(endZoom))
            initZoomIn(endZoom, easeType);
        else
            zooming = false;
    }

    /**
     * 根据当前地图状态准备动画
     * @param state 地图状态
     */
    public void prepare(Object state)
    {
        // finished starts true so that a null state or a missing zoomInAnim leaves the task done;
        // it is set from the channel flags only at the end.
        finished = true;
        prepared = false;
        GLMapState glMapState = (GLMapState) state;
        if (glMapState == null) {
            return;
        }
        if(zooming)
        {
            float curZoom;
            // With zooming set but no zoomInAnim, prepare returns early with finished still true,
            // so none of the other channels run either.
            if(zoomInAnim == null)
            {
                prepared = true;
                return;
            }
            curZoom = glMapState.getZoom();
            zoomInAnim.setStartValue(curZoom);
            if(threePhase)
            {
                float dIn = zoomInAnim.getEndValue() - curZoom;
                float dOut = zoomOutAnim.getStartValue() - zoomOutAnim.getEndValue();
                // If either zoom leg is practically empty, the three phases collapse into one zoom
                // straight to the outer target and zoomOutAnim is dropped.
                if(Math.abs(dIn) < 0.000001D || Math.abs(dOut) < 0.000001D)
                {
                    threePhase = false;
                    zoomInAnim.setEndValue(zoomOutAnim.getEndValue());
                    zoomInAnim.hasChanged();
                    zoomOutAnim = null;
                } else
               {
                   zoomInAnim.hasChanged();
                   zoomOutAnim.hasChanged();
               }
            }
            // A single-phase zoom whose start equals its target within 0.000001 is switched off.
            if(!threePhase && Math.abs(zoomInAnim.getStartValue() - zoomInAnim.getEndValue()) < 0.000001D)
                zooming = false;
            if(zooming)
            {
                if(threePhase)
                {
                    // The time left after the hold is split evenly between the two zoom legs; the
                    // shift halves it, rounding down.
                    int k = (duration - holdTime) >> 1;
                    phaseThreeTime = k;
                    phaseOneTime = k;
                } else
                {
                    phaseOneTime = duration;
                }
            }
        }
        if(moving && moveAnim != null) {
            // The IPoint comes from a pool and is recycled as soon as its coordinates are copied
            // out.
            IPoint geoPoint = IPoint.obtain();
            glMapState.getCenter(geoPoint);
            int curX = geoPoint.x;
            int curY = geoPoint.y;
            geoPoint.recycle();
            moveAnim.setStart(curX, curY);
            // Moving stays on only if the start read from the state differs from the end.
            moving = moveAnim.hasChanged();
        }
        if (rotating && rotateAnim != null) {
            float startValue = glMapState.getAngle();
            float endValue = rotateAnim.getEndValue();
            // Rotation takes the shorter arc: start 200 with end 0 moves the end to 360, a 160°
            // turn, and start 350 with end 10 gives a difference of −340, so the end becomes 370
            // and the map turns 20° forward.
            if(startValue > 180F && endValue == 0.0F) {
                endValue =  360F;
            }
            int directLeft = (int)endValue - (int)startValue;
            if(directLeft > 180) {
                endValue -= 360F;
            } else if (directLeft < -180) {
                endValue += 360F;
            }
            rotateAnim.setStartValue(startValue);
            rotateAnim.setEndValue(endValue);
            // The channel stays on only if start and end still differ after the wrap adjustment.
            rotating= rotateAnim.hasChanged();
        }
        if (tilting && tiltAnim != null) {
            float startValue = glMapState.getCameraDegree();
            tiltAnim.setStartValue(startValue);
            tilting = tiltAnim.hasChanged();
        }
        // The task starts out finished when no channel has anything to change.
        if(!(moving || zooming || rotating || tilting)) {
            finished = true;
        } else {
            finished = false;
        }

        prepared = true;
        // startTime is stamped after all start values are read, so elapsed time counts from the
        // first frame that animates.
        startTime = SystemClock.uptimeMillis();
    }

    /**
     * 设置俯仰变化
     * @param endTilt 俯仰值
     * @param easeType 缓动函数类型
     */
    public void tiltTo(float endTilt, int easeType)
    {
        this.tilting = false;
        // Targets outside 0..60 inclusive switch tilting off and leave tiltAnim untouched.
        if(endTilt > 60.0F || endTilt < 0.0F) {
            return;
        } else {
            this.tilting = true;
        }
        if(tiltAnim == null)
            tiltAnim = new FloatAnimator();
        tiltAnim.reset();
        tiltAnim.setEasing(easeType, 1.0F);
        tiltAnim.setEndValue(endTilt);
    }

    public boolean matches(CameraAnimTask task)
    {
        // Compares only which channels are active, not their targets or durations.
        return tilting == task.tilting && rotating == task.rotating && zooming == task.zooming && moving == task.moving;
    }

    /**
     * 设置地图旋转角变化
     * @param endRotate 旋转角
     * @param easeType 缓动函数类型
     */
    public void rotateTo(float endRotate, int easeType)
    {
        // Java's remainder keeps the sign, so 370 becomes 10 while −90 stays −90; prepare later
        // picks the turning direction.
        endRotate %= 360F;
        rotating = true;
        if(rotateAnim == null)
            rotateAnim = new FloatAnimator();
        rotateAnim.reset();
        rotateAnim.setEasing(easeType, 1.0F);
        rotateAnim.setEndValue(endRotate);
    }

    /**
     * 重置
     */
    public void reset()
    {
        // All channel flags except tilting are cleared and duration is zeroed; animators still
        // held are reset in place rather than discarded.
        finished = false;
        prepared = false;
        zooming = false;
        moving = false;
        moveAnim = null;
        rotating = false;
        rotateAnim = null;
        threePhase = false;
        duration = 0;

        if (moveAnim != null) {
            moveAnim.reset();
        }
        if (zoomInAnim != null) {
            zoomInAnim.reset();
        }
        if (zoomOutAnim != null) {
            zoomOutAnim.reset();
        }
        if (tiltAnim != null) {
            tiltAnim.reset();
        }
    }

    /**
     * 是否处于运动中
     *
     * @return 如果地图处于俯仰变化、旋转、平移或者缩放的过程中返回true
     */
    public boolean isActive() {
        return tilting|| rotating || moving || zooming;
    }

    /**
     * 设置地图平移
     * @param endX
     * @param endY
     * @param easeType 缓动函数类型
     */
    public void moveTo(int endX, int endY, int easeType) {
        // Only positive coordinates start moving; otherwise the call changes nothing.
        if (endX > 0 && endY > 0) {
            moving = true;

            if (moveAnim == null) {
                moveAnim = new PointAnimator();
            }
            moveAnim.reset();
            moveAnim.setEasing(easeType, 1.0F);
            moveAnim.setEnd(endX, endY);
        }
    }

    public static boolean isValidZoom(float zoom)
    {
        // Zoom targets must lie between 3 and 20 inclusive.
        return zoom >= 3 && zoom <= 20;
    }
}
