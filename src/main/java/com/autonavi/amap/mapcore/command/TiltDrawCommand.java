/*
 * Changes the camera pitch by a delta, optionally keeping the map point under a chosen pixel
 * fixed. obtain reuses a pooled instance or builds one, apply updates the GLMapState, and recycle
 * returns the command to its static pool. applyTilt is where the pitch changes, and each path
 * through apply calls it once.
 */
package com.autonavi.amap.mapcore.command;

import com.autonavi.ae.gmap.GLMapState;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.ae.gmap.pool.SynchronizedObjectPool;

/**
 * <p>
 * drawCommand执行体，包含 地图执行倾斜时配置
 */
public class TiltDrawCommand extends DrawCommand {
    private static final SynchronizedObjectPool<TiltDrawCommand> pool = new SynchronizedObjectPool<TiltDrawCommand>(256);
    public float tiltDelta = 0;
    public int pivotX = 0;
    public int pivotY = 0;

    /**
     * 构造tilt
     * @param typeId
     * @param tiltDelta
     * @param pivotX
     * @param pivotY
     */
    public TiltDrawCommand(int typeId, float tiltDelta, int pivotX, int pivotY) {
        super(typeId);
        configure(typeId, tiltDelta, pivotX, pivotY);
    }

    private void applyTilt(GLMapState glMapState) {
        // Adds the delta to the current camera degree without clamping, then recalculates so later
        // conversions see the new pitch.
        glMapState.setCameraDegree(glMapState.getCameraDegree() + this.tiltDelta);
        glMapState.recalculate();
    }

    /**
     * 配置
     * @param typeId
     * @param tiltDelta
     * @param pivotX
     * @param pivotY
     */
    private void configure(int typeId, float tiltDelta, int pivotX, int pivotY) {
        setTypeId(typeId);
        this.tiltDelta = tiltDelta;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    /**
     * 实例化tilt
     * @param typeId
     * @param tiltDelta
     * @param pivotX
     * @param pivotY
     * @return
     */
    public static TiltDrawCommand obtain(int typeId, float tiltDelta, int pivotX, int pivotY) {
        TiltDrawCommand command = pool.acquire();
        if (command == null) {
            command = new TiltDrawCommand(typeId, tiltDelta, pivotX, pivotY);
        } else {
            command.reset();
            command.configure(typeId, tiltDelta, pivotX, pivotY);
        }
        return command;
    }

    /**
     * tilt
     * @param glMapState
     */
    @Override
    public void apply(GLMapState glMapState) {
        int x;
        int y;
        IPoint pivotPoint;
        IPoint tiltedPoint;
        // With useAnchor set, the anchor and pivot are both ignored and the map tilts about its
        // current center.
        if (this.useAnchor) {
            applyTilt(glMapState);
            return;
        }
        // centered picks the view's middle pixel, e.g. 1080x1920 gives (540, 960); otherwise the
        // pivot fields are used.
        if (this.centered) {
            x = this.width >> 1;
            y = this.height >> 1;
        } else {
            x = this.pivotX;
            y = this.pivotY;
        }
        // A pivot with both coordinates at zero or below skips the compensation, and no IPoint is
        // obtained.
        if (x > 0 || y > 0) {
            pivotPoint = IPoint.obtain();
            tiltedPoint = IPoint.obtain();
            drawAt(glMapState, x, y, pivotPoint);
            glMapState.setCenter(pivotPoint.x, pivotPoint.y);
        } else {
            tiltedPoint = null;
            pivotPoint = null;
        }
        // Tilt is applied between sampling the pivot before and after, so the second sample
        // measures the drift it causes.
        applyTilt(glMapState);
        if (x > 0 || y > 0) {
            drawAt(glMapState, x, y, tiltedPoint);
            // The center is shifted by the pivot sample minus the tilted sample, which pushes the
            // pivot's map point back under the pixel; e.g. samples at y 2000 then 1980 give center
            // y 2020.
            glMapState.setCenter((pivotPoint.x * 2) - tiltedPoint.x, (pivotPoint.y * 2) - tiltedPoint.y);
            glMapState.recalculate();
        }
        if (pivotPoint != null) {
            pivotPoint.recycle();
        }
        if (tiltedPoint != null) {
            tiltedPoint.recycle();
        }
    }

    @Override
    public int getType() {
        return 1;
    }

    public void recycle() {
        pool.release(this);
    }
}
