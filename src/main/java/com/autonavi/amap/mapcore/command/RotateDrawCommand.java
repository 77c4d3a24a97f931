/*
 * Rotates the map by an angle delta, either about the screen center or about a chosen pixel whose
 * map position is kept in place. Instances come from a static pool through obtain and go back
 * through recycle. apply changes the GLMapState in steps, calling recalculate after each camera
 * change so the next screen-to-map conversion uses the new camera.
 */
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
     * @param typeId
     * @param angleDelta
     * @param pivotX
     * @param pivotY
     */
    public RotateDrawCommand(int typeId, float angleDelta, int pivotX, int pivotY) {
        super(typeId);
        configure(typeId, angleDelta, pivotX, pivotY);
    }

    /**
     * 配置
     * @param typeId
     * @param angleDelta
     * @param pivotX
     * @param pivotY
     */
    private void configure(int typeId, float angleDelta, int pivotX, int pivotY) {
        setTypeId(typeId);
        this.angleDelta = angleDelta;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    /**
     * 实例化Rotate
     * @param typeId
     * @param angleDelta
     * @param pivotX
     * @param pivotY
     * @return
     */
    public static RotateDrawCommand obtain(int typeId, float angleDelta, int pivotX, int pivotY) {
        RotateDrawCommand command = pool.acquire();
        if (command == null) {
            command = new RotateDrawCommand(typeId, angleDelta, pivotX, pivotY);
        } else {
            command.reset();
            command.configure(typeId, angleDelta, pivotX, pivotY);
        }
        return command;
    }

    /**
     * 旋转执行坐标点设置
     * @param glMapState
     */
    @Override
    public void apply(GLMapState glMapState) {
        // The delta is added to the current angle with no wrapping; when centered is set, the
        // pivot is ignored and only the angle changes.
        float angle = glMapState.getAngle() + this.angleDelta;
        if (this.centered) {
            glMapState.setAngle(angle);
            glMapState.recalculate();
            return;
        }
        IPoint pivotPoint;
        IPoint rotatedPoint;
        int x = this.pivotX;
        int y = this.pivotY;
        if (this.useAnchor) {
            x = this.anchorX;
            y = this.anchorY;
        }
        // A pivot with both coordinates at zero or below means no pivot, so the map turns about
        // its current center and no IPoint is obtained.
        if (x > 0 || y > 0) {
            pivotPoint = IPoint.obtain();
            rotatedPoint = IPoint.obtain();
            // The map point under the pivot is sampled before rotating and becomes the center.
            drawAt(glMapState, x, y, pivotPoint);
            glMapState.setCenter(pivotPoint.x, pivotPoint.y);
        } else {
            rotatedPoint = null;
            pivotPoint = null;
        }
        glMapState.setAngle(angle);
        glMapState.recalculate();
        if (x > 0 || y > 0) {
            drawAt(glMapState, x, y, rotatedPoint);
            // After rotating, the pixel is sampled again and the center is mirrored about the
            // first sample by the drift between them; e.g. samples at x 1000 then 1010 give center
            // x 990.
            glMapState.setCenter((pivotPoint.x * 2) - rotatedPoint.x, (pivotPoint.y * 2) - rotatedPoint.y);
            glMapState.recalculate();
        }
        if (pivotPoint != null) {
            pivotPoint.recycle();
        }
        if (rotatedPoint != null) {
            rotatedPoint.recycle();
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
