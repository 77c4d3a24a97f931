/* Stand-in for the map engine's native cross renderer (not rebuilt): keeps what it is given. */
package com.autonavi.ae.gmap.gloverlay;

import android.graphics.Rect;

import com.amap.api.mapcore.util.n;

import java.util.HashSet;
import java.util.Set;

public class GLCrossVector {
    final int overlayId;
    final n mapView;
    final int code;
    final Set<Integer> hiddenTextures = new HashSet<>();
    int boundTexture;
    int backgroundTexture;
    boolean visible;
    CrossStyle style;
    byte[] data;
    int uploads;

    public GLCrossVector(int overlayId, n mapView, int code) {
        this.overlayId = overlayId;
        this.mapView = mapView;
        this.code = code;
    }

    /** How a cross is drawn. */
    public static class CrossStyle {
        public Rect bounds;
        public int backgroundColor;
        public int textSize;
        public int outlineColor;
        public int subTextSize;
        public int textColor;
        public boolean enabled;
    }

    public void setTextureVisible(boolean visible, int textureId) {
        if (visible) {
            hiddenTextures.remove(textureId);
        } else {
            hiddenTextures.add(textureId);
        }
    }

    public void bindTexture(int textureId) {
        boundTexture = textureId;
    }

    public void setBackgroundTexture(int textureId) {
        backgroundTexture = textureId;
    }

    /** Keeps the first length bytes and the style; returns the id of this upload. */
    public int uploadCross(CrossStyle style, byte[] data, int length) {
        this.style = style;
        this.data = java.util.Arrays.copyOf(data, length);
        return ++uploads;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
