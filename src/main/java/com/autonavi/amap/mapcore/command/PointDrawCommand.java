/*
 * Pans the map by a screen offset. obtain hands out a pooled or new command, the caller sets the
 * view size or anchor, and apply moves the camera center to the map point under the shifted pixel.
 * recycle returns the command to a shared static pool built with capacity 1024.
 */
package com.autonavi.amap.mapcore.command;

import com.autonavi.ae.gmap.GLMapState;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.ae.gmap.pool.SynchronizedObjectPool;

/**
 * <p>
 * drawCommand执行体，包含点位置
 */
public class PointDrawCommand extends DrawCommand {
    /**
     * Counts constructor calls only; reuse through obtain does not increment it.
     */
    static int createdCount;
    private static final SynchronizedObjectPool<PointDrawCommand> pool = new SynchronizedObjectPool<PointDrawCommand>(1024);//对象池
    public float offsetX = 0;
    public float offsetY = 0;

    /**
     * 构造PointDrawCommand
     * @param typeId
     * @param offsetX
     * @param offsetY
     */
    public PointDrawCommand(int typeId, float offsetX, float offsetY) {
        super(typeId);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        createdCount++;
    }

    /**
     * 配置PointDrawCommand
     * @param typeId
     * @param offsetX
     * @param offsetY
     */
    private void configure(int typeId, float offsetX, float offsetY) {
        setTypeId(typeId);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * 实例化PointDrawCommand
     * @param typeId
     * @param offsetX
     * @param offsetY
     * @return
     */
    public static synchronized PointDrawCommand obtain(int typeId, float offsetX, float offsetY) {
        // A null result means the pool had nothing to give, so a new command is built; a reused
        // one is reset first so its old size and anchor values do not carry over.
        PointDrawCommand instance = pool.acquire();
        if (instance == null) {
            instance = new PointDrawCommand(typeId, offsetX, offsetY);
        } else {
            instance.reset();
            instance.configure(typeId, offsetX, offsetY);
        }
        return instance;
    }

    /**
     * 执行DrawCommand
     * @param state
     */
    @Override
    public void apply(GLMapState state) {
        // The offsets are truncated toward zero, e.g. 10.7 becomes 10 and -2.9 becomes -2.
        int screenX = (int) offsetX;
        int screenY = (int) offsetY;
        float targetX = width >> 1;
        float targetY = height >> 1;
        if (useAnchor) {
            targetX = anchorX;
            targetY = anchorY;
        }
        // Example: a 1080x1920 view with offset (100, -50) samples pixel (440, 1010), and the map
        // point there becomes the new center.
        screenX = (int) (targetX - screenX);
        screenY = (int) (targetY - screenY);
        IPoint geoPoint = IPoint.obtain();
        drawAt(state, screenX, screenY, geoPoint);
        state.setCenter(geoPoint.x, geoPoint.y);
        state.recalculate();
        geoPoint.recycle();
    }

    public void recycle() {
        pool.release(this);
    }

    @Override
    public int getType() {
        return 0;
    }
}
