/*
 * Mutable holder with public fields and no logic; callers fill each field.
 */
package com.autonavi.ae.gmap.gloverlay;

import android.graphics.Bitmap;

/**
 * 覆盖物纹理：位图及其纹理id、图层、偏移和可见性
 */
public class OverlayTexture {
    public int textureId;
    public int layer;
    public Bitmap bitmap;
    public float offsetX;
    public float offsetY;
    public boolean visible;
}
