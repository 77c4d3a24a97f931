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
     * @param i
     * @param f
     * @param i2
     * @param i3
     */
    public TiltDrawCommand(int i, float f, int i2, int i3) {
        super(i);
        configure(i, f, i2, i3);
    }

    /**
     * Adds the delta to the current tilt. No range is enforced here.
     */
    private void applyTilt(GLMapState gLMapState) {
        gLMapState.I11li1(gLMapState.I1I() + this.tiltDelta);
        gLMapState.ll丨L1ii();
    }

    /**
     * 配置
     * @param i
     * @param f
     * @param i2
     * @param i3
     */
    private void configure(int i, float f, int i2, int i3) {
        setTypeId(i);
        this.tiltDelta = f;
        this.pivotX = i2;
        this.pivotY = i3;
    }

    /**
     * 实例化tilt
     * @param i
     * @param f
     * @param i2
     * @param i3
     * @return
     */
    public static TiltDrawCommand obtain(int i, float f, int i2, int i3) {
        TiltDrawCommand pooled = pool.acquire();
        TiltDrawCommand command;
        if (pooled == null) {
            command = new TiltDrawCommand(i, f, i2, i3);
        } else {
            command = pooled;
            command.reset();
            command.configure(i, f, i2, i3);
        }
        return command;
    }

    /**
     * tilt
     * @param gLMapState
     */
    @Override
    public void apply(GLMapState gLMapState) {
        int i;
        int i2;
        IPoint pivotPoint;
        IPoint tiltedPoint;
        int i3 = this.pivotX;
        int i4 = this.pivotY;
        // Anchored tilt returns before any pivot handling, and anchorX/anchorY are not used. This
        // is checked before centered, unlike rotation.
        if (this.useAnchor) {
            applyTilt(gLMapState);
            return;
        }
        // Centered tilt pivots on the view centre. For example, width 1080 gives 540.
        if (this.centered) {
            i = this.width >> 1;
            i2 = this.height >> 1;
        } else {
            i = i3;
            i2 = i4;
        }
        // Same rule as rotation: pivot correction only when a coordinate is positive.
        if (i > 0 || i2 > 0) {
            pivotPoint = IPoint.IL1Iii();
            tiltedPoint = IPoint.IL1Iii();
            drawAt(gLMapState, i, i2, pivotPoint);
            gLMapState.I11L(pivotPoint.x, pivotPoint.y);
        } else {
            tiltedPoint = null;
            pivotPoint = null;
        }
        // Tilt is applied between sampling the pivot before and after, so the offset at 517
        // measures the drift it causes.
        applyTilt(gLMapState);
        if (i > 0 || i2 > 0) {
            drawAt(gLMapState, i, i2, tiltedPoint);
            // For example, pivot.y 300 and tilted.y 320 give 280, moving back by the 20 drift.
            gLMapState.I11L((pivotPoint.x * 2) - tiltedPoint.x, (pivotPoint.y * 2) - tiltedPoint.y);
            gLMapState.ll丨L1ii();
        }
        if (pivotPoint != null) {
            pivotPoint.I1I();
        }
        if (tiltedPoint != null) {
            tiltedPoint.I1I();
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
