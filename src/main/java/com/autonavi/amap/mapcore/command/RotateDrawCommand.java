package com.autonavi.amap.mapcore.command;

import com.autonavi.ae.gmap.GLMapState;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.ae.gmap.pool.SynchronizedObjectPool;

/**
 * <p>
 * drawCommand执行体，包含 地图执行旋转时配置
 */
public class RotateDrawCommand extends DrawCommand {
    private static final SynchronizedObjectPool<RotateDrawCommand> pool = new SynchronizedObjectPool<RotateDrawCommand>(256);
    public float angleDelta = 0;
    public int pivotX = 0;
    public int pivotY = 0;

    /**
     * 构造
     * @param i
     * @param f
     * @param i2
     * @param i3
     */
    public RotateDrawCommand(int i, float f, int i2, int i3) {
        super(i);
        configure(i, f, i2, i3);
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
        this.angleDelta = f;
        this.pivotX = i2;
        this.pivotY = i3;
    }

    /**
     * 实例化Rotate
     * @param i
     * @param f
     * @param i2
     * @param i3
     * @return
     */
    public static RotateDrawCommand obtain(int i, float f, int i2, int i3) {
        RotateDrawCommand pooled = pool.acquire();
        RotateDrawCommand command;
        if (pooled == null) {
            command = new RotateDrawCommand(i, f, i2, i3);
        } else {
            command = pooled;
            command.reset();
            command.configure(i, f, i2, i3);
        }
        return command;
    }

    /**
     * 旋转执行坐标点设置
     * @param gLMapState
     */
    @Override
    public void apply(GLMapState gLMapState) {
        // The angle is relative: the current angle plus the delta.
        float angle = gLMapState.Ilil() + this.angleDelta;
        // Centered rotation skips pivot correction and ignores the anchor entirely.
        if (this.centered) {
            gLMapState.丨lL(angle);
            gLMapState.ll丨L1ii();
            return;
        }
        IPoint pivotPoint;
        IPoint rotatedPoint;
        int i = this.pivotX;
        int i2 = this.pivotY;
        if (this.useAnchor) {
            i = this.anchorX;
            i2 = this.anchorY;
        }
        // A pivot is used only if one coordinate is positive. With (0,0) or negative values the
        // map rotates with no correction.
        if (i > 0 || i2 > 0) {
            pivotPoint = IPoint.IL1Iii();
            rotatedPoint = IPoint.IL1Iii();
            // Records the geo point under the pivot before rotating and passes it to the state.
            drawAt(gLMapState, i, i2, pivotPoint);
            gLMapState.I11L(pivotPoint.x, pivotPoint.y);
        } else {
            rotatedPoint = null;
            pivotPoint = null;
        }
        gLMapState.丨lL(angle);
        gLMapState.ll丨L1ii();
        if (i > 0 || i2 > 0) {
            drawAt(gLMapState, i, i2, rotatedPoint);
            // After rotating, the pivot's screen point maps to rotatedPoint. Passing pivot -
            // (rotated - pivot) offsets that drift. For example, pivot.x 100 and rotated.x 110
            // give 90.
            gLMapState.I11L((pivotPoint.x * 2) - rotatedPoint.x, (pivotPoint.y * 2) - rotatedPoint.y);
            gLMapState.ll丨L1ii();
        }
        // Points exist only when the pivot branch ran.
        if (pivotPoint != null) {
            pivotPoint.I1I();
        }
        if (rotatedPoint != null) {
            rotatedPoint.I1I();
        }
    }

    @Override
    public int getType() {
        return 2;
    }

    public void recycle() {
        pool.release(this);
    }
}
