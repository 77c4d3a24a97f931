/*
 * Pairs an overlay id and context with the map view, and keeps the engine object that a subclass
 * builds. The constructor stores all three values before it calls initOverlay. Subclass field
 * initialisers have not run yet at that point, because the call comes from the superclass
 * constructor.
 */
package com.autonavi.ae.gmap.gloverlay;

import android.content.Context;

import com.amap.api.mapcore.util.n;

/**
 * 覆盖物基类：持有地图视图和引擎侧的矢量对象，构造时由子类创建后者
 */
public abstract class BaseOverlay<T extends GLCrossVector, E> {
    protected int overlayId;
    protected Context context;
    protected n mapView;
    protected T crossVector;

    public BaseOverlay(int overlayId, Context context, n mapView) {
        this.overlayId = overlayId;
        this.context = context;
        this.mapView = mapView;
        initOverlay();
    }

    /**
     * Creates crossVector.
     */
    protected abstract void initOverlay();

    public void setVisible(boolean visible) {
        // Needs crossVector set by initOverlay, or this call throws.
        crossVector.setVisible(visible);
    }

    /**
     * Removes every texture this overlay added to the map view.
     */
    public void clearTextures() {
        mapView.clearOverlayTexture(overlayId);
    }
}
