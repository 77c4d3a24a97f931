package com.autonavi.amap.mapcore.command;

import com.autonavi.ae.gmap.GLMapState;
import com.autonavi.ae.gmap.pool.ILil_2;

/**
 * <p>
 * drawCommand执行体，包含 地图放大ZOOM
 */
public class ZoomDrawCommand extends DrawCommand {
    private static final ILil_2<ZoomDrawCommand> pool = new ILil_2<ZoomDrawCommand>(256);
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
        ZoomDrawCommand pooled = pool.IL1Iii();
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
        float f = gLMapState.I1I() + this.zoomDelta;
        if (f < 0.0f) {
            f = 0.0f;
        } else if (f > 80.0f) {
            f = 80.0f;
        } else if (gLMapState.I1I() > 40.0f && f > 40.0f && gLMapState.I1I() > f) {
            f = 40.0f;
        }
        gLMapState.I11li1(f);
        gLMapState.ll丨L1ii();
    }

    @Override
    public int getType() {
        return 3;
    }

    public void recycle() {
        pool.I1I(this);
    }
}
