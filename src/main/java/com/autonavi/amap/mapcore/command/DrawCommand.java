package com.autonavi.amap.mapcore.command;

import com.autonavi.ae.gmap.GLMapState;
import com.autonavi.ae.gmap.ILil_2;
import com.autonavi.amap.mapcore.IPoint;

/**
 * <p>
 * 里面包含有 type类型 及 宽、高、偏移配置信息，让GLMapState在执行时能够发挥作用
 */
public abstract class DrawCommand extends ILil_2 {
    public int width = 0;
    public int height = 0;
    public boolean centered = false;  //设置渲染时是否居中显示
    /**
     * When true, subclasses use anchorX/anchorY instead of their own pivot or the view centre.
     */
    public boolean useAnchor = false;
    public int anchorX;
    public int anchorY;
    private int typeId = 0;

    public DrawCommand(int i) {
        this.typeId = i;
    }

    public int getTypeId() {
        return this.typeId;
    }

    /**
     * Restores every base field, including typeId, so pooled obtain must set typeId again
     * afterwards.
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
     * Passes screen coordinates to the state, which writes the result into geoPoint.
     */
    protected void drawAt(GLMapState gLMapState, int i, int i2, IPoint geoPoint) {
        gLMapState.iIlLiL(i, i2, geoPoint);
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public abstract void apply(GLMapState gLMapState);

    @Override
    public abstract int getType();
}
