/* Stand-in for the map SDK (a native renderer that is not rebuilt): the map view overlays draw on; keeps their textures. */
package com.amap.api.mapcore.util;

import com.autonavi.ae.gmap.gloverlay.OverlayTexture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class n {
    private final int mapWidth;
    private final int mapHeight;
    private final Map<Integer, List<OverlayTexture>> textures = new HashMap<>();

    public n(int mapWidth, int mapHeight) {
        this.mapWidth = mapWidth;
        this.mapHeight = mapHeight;
    }

    public void addOverlayTexture(int overlayId, OverlayTexture texture) {
        textures.computeIfAbsent(overlayId, k -> new ArrayList<>()).add(texture);
    }

    public void clearOverlayTexture(int overlayId) {
        textures.remove(overlayId);
    }

    public int getMapWidth() {
        return mapWidth;
    }

    public int getMapHeight() {
        return mapHeight;
    }
}
