/*
 * Changes the map zoom level by a delta within the range 0 to 80. obtain reuses a pooled instance
 * or builds one, and recycle returns it to the static pool.
 */
package com.autonavi.amap.mapcore.command;

import com.autonavi.ae.gmap.GLMapState;
import com.autonavi.ae.gmap.pool.SynchronizedObjectPool;

/**
 * <p>
 * drawCommand执行体，包含 地图放大ZOOM
 */
public class ZoomDrawCommand extends DrawCommand {
    private static final SynchronizedObjectPool<ZoomDrawCommand> pool = new SynchronizedObjectPool<ZoomDrawCommand>(256);
    public float zoomDelta = 0;

    public ZoomDrawCommand(int typeId, float zoomDelta) {
        super(typeId);
        this.zoomDelta = zoomDelta;
    }

    private void configure(int typeId, float zoomDelta) {
        setTypeId(typeId);
        this.zoomDelta = zoomDelta;
    }

    public static ZoomDrawCommand obtain(int typeId, float zoomDelta) {
        ZoomDrawCommand command = pool.acquire();
        if (command == null) {
            command = new ZoomDrawCommand(typeId, zoomDelta);
        } else {
            command.reset();
        }
        // Runs for new instances too, so both paths end with the requested values.
        command.configure(typeId, zoomDelta);
        return command;
    }

    /**
     * 地图等级设置
     * @param glMapState
     */
    @Override
    public void apply(GLMapState glMapState) {
        // Zooming out from above 40 to a level still above 40 snaps to 40, e.g. 50 with delta -3
        // gives 40; zooming in above 40 is kept, and any result below 0 or above 80 is clamped.
        float zoom = glMapState.getZoom() + this.zoomDelta;
        if (zoom < 0.0f) {
            zoom = 0.0f;
        } else if (zoom > 80.0f) {
            zoom = 80.0f;
        } else if (glMapState.getZoom() > 40.0f && zoom > 40.0f && glMapState.getZoom() > zoom) {
            zoom = 40.0f;
        }
        glMapState.setZoom(zoom);
        glMapState.recalculate();
    }

    @Override
    public int getType() {
        return 3;
    }

    public void recycle() {
        pool.release(this);
    }
}
