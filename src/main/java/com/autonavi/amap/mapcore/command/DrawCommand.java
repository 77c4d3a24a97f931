/*
 * Base for pooled map camera commands: holds the view size, centering flag and optional anchor
 * that a subclass's apply reads while changing a GLMapState, plus a typeId kept apart from the
 * fixed kind that getType reports.
 */
package com.autonavi.amap.mapcore.command;

import com.autonavi.ae.gmap.GLMapState;
import com.autonavi.ae.gmap.BaseCommand;
import com.autonavi.amap.mapcore.IPoint;

/**
 * <p>
 * 里面包含有 type类型 及 宽、高、偏移配置信息，让GLMapState在执行时能够发挥作用
 */
public abstract class DrawCommand extends BaseCommand {
    public int width = 0;
    public int height = 0;
    public boolean centered = false;  //设置渲染时是否居中显示
    public boolean useAnchor = false;
    public int anchorX;
    public int anchorY;
    private int typeId = 0;

    public DrawCommand(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return this.typeId;
    }

    /**
     * Zeroes every field including typeId, so pooled subclasses set typeId again after calling it.
     */
    public void reset() {
        width = 0;
        height = 0;
        typeId = 0;
        centered = false;
        useAnchor = false;
        anchorY = 0;
        anchorX = 0;
    }

    /**
     * Writes into geoPoint the map position under screen pixel (screenX, screenY) for the state's
     * current camera.
     */
    protected void drawAt(GLMapState glMapState, int screenX, int screenY, IPoint geoPoint) {
        glMapState.screenToGeoPoint(screenX, screenY, geoPoint);
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public abstract void apply(GLMapState glMapState);

    @Override
    public abstract int getType();
}
