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

    public ZoomDrawCommand(int i, float f) {
        super(i);
        this.zoomDelta = f;
    }

    private void configure(int i, float f) {
        setTypeId(i);
        this.zoomDelta = f;
    }

    public static ZoomDrawCommand obtain(int i, float f) {
        ZoomDrawCommand pooled = pool.acquire();
        ZoomDrawCommand command;
        if (pooled == null) {
            command = new ZoomDrawCommand(i, f);
        } else {
            command = pooled;
            command.reset();
        }
        // Runs for both new and pooled instances. For a new one this only repeats what the
        // constructor set.
        command.configure(i, f);
        return command;
    }

    /**
     * 地图等级设置
     * @param gLMapState
     */
    @Override
    public void apply(GLMapState gLMapState) {
        // The new level is clamped to 0..80.
        float f = gLMapState.L丨1丨1丨I() + this.zoomDelta;
        if (f < 0.0f) {
            f = 0.0f;
        } else if (f > 80.0f) {
            f = 80.0f;
        } else if (gLMapState.L丨1丨1丨I() > 40.0f && f > 40.0f && gLMapState.L丨1丨1丨I() > f) {
            f = 40.0f;
        }
        gLMapState.llliI(f);
        gLMapState.ll丨L1ii();
    }

    @Override
    public int getType() {
        return 3;
    }

    public void recycle() {
        pool.release(this);
    }
}
