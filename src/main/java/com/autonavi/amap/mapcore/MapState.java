/*
 * Holds the map camera and display settings. When built with trackChanges it keeps a second
 * MapState, previousState, and each pixel, scale, angle, rotation and tile setter first copies the
 * value it overwrites into it. updateState compares current values against previousState to set
 * the change flags, bump refreshCount, recompute the tile index and derive moveDelta and
 * scaleDelta. Callers therefore set new camera values first and call updateState afterwards. The
 * flags reflect the difference from the value before the latest setter call, not from the previous
 * updateState.
 */
package com.autonavi.amap.mapcore;

import com.amap.api.maps.model.LatLngBounds;

public class MapState implements Cloneable {
    /**
     * zoom acts as the lower zoom limit, paired with maxZoom; their setters clamp both to 3..20,
     * and resetZoomLimits restores them.
     */
    public float maxZoom = 20.0F;
    public float zoom = 3.0F;
    private FPoint[] overlayPoints = null;
    private BoundsRect config = new BoundsRect();
    private LatLngBounds bounds;
    private boolean tiltEnabled = false;
    private boolean animationEnabled = true;
    private boolean gestureEnabled = true;
    private boolean indoorEnabled = false;
    private boolean trafficEnabled = false;
    private int pixelX = 221010267;
    private int pixelY = 101697799;
    /**
     * Mirrors pixelX and pixelY; setPixelX and setPixelY keep it in step, and getPixelPoint
     * returns this same object.
     */
    private IPoint pixelPoint;
    private float scaleLevel;
    private float angle;
    private float rotation;
    private String styleId;
    private String styleData;
    private String customStyle;
    private boolean zoomFixed;
    private float tilt;
    private float bearing;
    private IPoint[] anchors;
    private int mapType;
    private int orientation;
    /**
     * Null unless constructed with trackChanges; the snapshot itself is built with false, so it
     * never has its own previous state.
     */
    MapState previousState;
    private boolean pixelChanged;
    private boolean scaleChanged;
    private boolean angleChanged;
    private boolean rotationChanged;
    private boolean zoomChanged;
    private boolean forceRefresh;
    private int screenX;
    private int screenY;
    private int levelBias;
    private int viewMode;
    private String language;
    private boolean buildingsEnabled;
    private boolean overlayEnabled;
    private int displayLevel;
    private boolean scrollEnabled;
    private boolean mapLocked;
    private int touchedIndex;
    private float viewScale;
    /**
     * Written by updateState and computeMoveDelta, read through getters; resetRefreshCount is the
     * only way to lower refreshCount.
     */
    private volatile int refreshCount;
    private volatile double moveDelta;
    private volatile double scaleDelta;
    private int tileX;
    private int tileY;

    public MapState(boolean trackChanges) {
        pixelPoint = new IPoint(pixelX, pixelY);
        scaleLevel = 10F;
        angle = 0.0F;
        rotation = 0.0F;
        previousState = null;
        pixelChanged = false;
        scaleChanged = false;
        angleChanged = false;
        rotationChanged = false;
        zoomChanged = false;
        forceRefresh = false;
        screenX = 0;
        screenY = 0;
        levelBias = 0;
        viewMode = 0;
        language = "zh_cn";
        buildingsEnabled = true;
        overlayEnabled = false;
        displayLevel = 0;
        scrollEnabled = true;
        mapLocked = false;
        touchedIndex = -1;
        viewScale = 1.0F;
        refreshCount = 0;
        moveDelta = 1D;
        scaleDelta = 1D;
        tileX = 0;
        tileY = 0;

        // The snapshot starts with every tracked value at zero while this state starts at nonzero
        // pixels and scaleLevel 10, so the first updateState reports a change.
        if (trackChanges) {
            previousState = new MapState(false);
            previousState.setTile(0, 0);
            previousState.setPixelX(0);
            previousState.setPixelY(0);
            previousState.setScaleLevel(0.0F);
            previousState.setAngle(0.0F);
            previousState.setRotation(0.0F);
        }
    }

    /**
     * Precondition: previousState is non-null, which updateState checks before calling. moveDelta
     * is twice the Manhattan pixel distance, or 1 if unmoved. It is then multiplied by the
     * absolute change in scale, angle and rotation, each factor being 1 when unchanged. Example:
     * moving 3 px in x and 4 in y gives 14, and an angle change from 0 to 30 makes it 420. A
     * fractional change, such as scale 10 to 10.5, multiplies by 0.5 and shrinks the result.
     */
    private void computeMoveDelta() {
        int oldPixelX = previousState.getPixelX();
        int oldPixelY = previousState.getPixelY();
        float oldScaleLevel = previousState.getScaleLevel();
        float oldAngle = previousState.getAngle();
        float oldRotation = previousState.getRotation();
        moveDelta = Math.abs(pixelX - oldPixelX) + Math.abs(pixelY - oldPixelY);
        moveDelta = moveDelta != 0.0D ? moveDelta * 2D : 1D;
        moveDelta *= oldScaleLevel != scaleLevel ? Math.abs(oldScaleLevel - scaleLevel) : 1D;
        moveDelta *= oldAngle != angle ? Math.abs(oldAngle - angle) : 1.0F;
        moveDelta *= oldRotation != rotation ? Math.abs(oldRotation - rotation) : 1.0F;
        // Same scheme over tile indices but ignoring scale changes; previousState's tile holds the
        // value from before updateState's setTile.
        scaleDelta = Math.abs(previousState.getTileX() - tileX) + Math.abs(previousState.getTileY() - tileY);
        scaleDelta = scaleDelta != 0.0D ? scaleDelta * 2D : 1D;
        scaleDelta *= oldAngle != angle ? Math.abs(oldAngle - angle) : 1.0F;
        scaleDelta *= oldRotation != rotation ? Math.abs(oldRotation - rotation) : 1.0F;
    }

    /**
     * Passing null also restores the default zoom limits and clears zoomFixed.
     */
    public void setBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        if (bounds == null)
            resetZoomLimits();
    }

    public int getScreenY() {
        return screenY;
    }

    public int getScreenX() {
        return screenX;
    }

    public int getDisplayLevel() {
        return displayLevel;
    }

    public void setScreenX(int screenX) {
        this.screenX = screenX;
    }

    public void resetZoomLimits() {
        zoom = 3F;
        maxZoom = 20F;
        zoomFixed = false;
    }

    public boolean isIndoorEnabled() {
        return indoorEnabled;
    }

    public void setTilt(float tilt) {
        this.tilt = tilt;
    }

    public BoundsRect getConfig() {
        return config;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public int getViewMode() {
        return viewMode;
    }

    public IPoint[] getAnchors() {
        return anchors;
    }

    public double getMoveDelta() {
        return moveDelta;
    }

    public void setBuildingsEnabled(boolean buildingsEnabled) {
        this.buildingsEnabled = buildingsEnabled;
    }

    public boolean isTiltEnabled() {
        return tiltEnabled;
    }

    public double getScaleDelta() {
        return scaleDelta;
    }

    public String getStyleData() {
        return styleData;
    }

    public boolean isZoomFixed() {
        return zoomFixed;
    }

    public int getPixelX() {
        return pixelX;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Clamps to 3..20, then raises it to at least the lower limit: setMaxZoom(25) stores 20, and
     * setMaxZoom(2) with zoom 3 stores 3.
     */
    public void setMaxZoom(float maxZoom) {
        if (maxZoom > 20F)
            maxZoom = 20F;
        if (maxZoom < 3F)
            maxZoom = 3F;
        if (maxZoom < getZoom())
            maxZoom = getZoom();
        zoomFixed = true;
        this.maxZoom = maxZoom;
    }

    public void setOverlayEnabled(boolean overlayEnabled) {
        this.overlayEnabled = overlayEnabled;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    /**
     * Returns true when any tracked value differs from previousState or a forced refresh is
     * pending. It also returns true whenever angle exceeds 60 while tilt is 0, even without
     * previousState.
     */
    public boolean updateState() {
        boolean changed = false;
        if (previousState != null) {
            int oldPixelX = previousState.getPixelX();
            int oldPixelY = previousState.getPixelY();
            float oldScaleLevel = previousState.getScaleLevel();
            float oldAngle = previousState.getAngle();
            float oldRotation = previousState.getRotation();
            pixelChanged = oldPixelX != pixelX;
            pixelChanged = pixelChanged || oldPixelY != pixelY;
            scaleChanged = oldScaleLevel != scaleLevel;
            // Recomputed only when scale changes, otherwise keeping its last value. It is true
            // when the old or new scale reaches either limit: with limits 3 and 20, 19.5 to 20
            // sets it, while 10 to 11 clears it.
            if (scaleChanged)
                zoomChanged = oldScaleLevel <= zoom || scaleLevel <= zoom || oldScaleLevel >= maxZoom || scaleLevel >= maxZoom;
            angleChanged = oldAngle != angle;
            rotationChanged = oldRotation != rotation;
            changed = pixelChanged || scaleChanged || angleChanged || rotationChanged || forceRefresh;
            if (changed) {
                // Consumed here so a forced refresh triggers only one pass.
                forceRefresh = false;
                refreshCount++;
                // The shift is by k + 8, dividing the pixel by 2^(28 - level) after dropping the
                // fraction of scaleLevel; at scaleLevel 10 that is pixelX >> 18.
                int k = 20 - (int) scaleLevel;
                // Must run before computeMoveDelta so previousState holds the old tile for the
                // scaleDelta comparison.
                setTile(pixelX >> k + 8, pixelY >> k + 8);
                computeMoveDelta();
            }
        }
        if (angle > 60F && tilt == 0.0F)
            changed = true;
        return changed;
    }

    /**
     * Copies the outgoing value into previousState first, so two calls before updateState lose the
     * original value; the other tracked setters behave the same.
     */
    public void setAngle(float angle) {
        if (previousState != null)
            previousState.setAngle(this.angle);
        this.angle = angle;
    }

    public float getRotation() {
        return rotation;
    }

    public boolean isOverlayEnabled() {
        return overlayEnabled;
    }

    /**
     * Clamps to 3..20, then to no more than maxZoom: setZoom(25) with maxZoom 18 stores 18.
     */
    public void setZoom(float zoom) {
        if (zoom < 3F)
            zoom = 3F;
        if (zoom > 20F)
            zoom = 20F;
        if (zoom > getMaxZoom())
            zoom = getMaxZoom();
        zoomFixed = true;
        this.zoom = zoom;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public boolean isAngleChanged() {
        return angleChanged;
    }

    public IPoint getPixelPoint() {
        return pixelPoint;
    }

    /**
     * Also pushes the outgoing tile into previousState; updateState computes the tile from the
     * pixel position and scale.
     */
    protected void setTile(int tileX, int tileY) {
        if (previousState != null)
            previousState.setTile(this.tileX, this.tileY);
        this.tileX = tileX;
        this.tileY = tileY;
    }

    protected int getTileX() {
        return tileX;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public String getStyleId() {
        return styleId;
    }

    public float getZoom() {
        return zoom;
    }

    public void setTrafficEnabled(boolean trafficEnabled) {
        this.trafficEnabled = trafficEnabled;
    }

    public void setCustomStyle(String customStyle) {
        this.customStyle = customStyle;
    }

    public void resetRefreshCount() {
        refreshCount = 0;
    }

    public float getBearing() {
        return bearing;
    }

    public void setTouchedIndex(int touchedIndex) {
        this.touchedIndex = touchedIndex;
    }

    public void setViewScale(float viewScale) {
        this.viewScale = viewScale;
    }

    public FPoint[] getOverlayPoints() {
        return overlayPoints;
    }

    public void setPixelX(int pixelX) {
        if (previousState != null)
            previousState.setPixelX(this.pixelX);
        this.pixelX = pixelX;
        // Keeps pixelPoint matching pixelX, since callers may read either.
        pixelPoint.x = pixelX;
    }

    public int getTouchedIndex() {
        return touchedIndex;
    }

    public void setAnchors(IPoint points[]) {
        anchors = points;
    }

    public void setTiltEnabled(boolean tiltEnabled) {
        this.tiltEnabled = tiltEnabled;
    }

    public void setStyleData(String styleData) {
        this.styleData = styleData;
    }

    public void setLevelBias(int levelBias) {
        this.levelBias = levelBias;
    }

    public boolean isZoomChanged() {
        return zoomChanged;
    }

    public void setRotation(float rotation) {
        if (previousState != null)
            previousState.setRotation(this.rotation);
        this.rotation = rotation;
    }

    public void setScaleLevel(float scaleLevel) {
        if (previousState != null)
            previousState.setScaleLevel(this.scaleLevel);
        this.scaleLevel = scaleLevel;
    }

    public boolean isRotationChanged() {
        return rotationChanged;
    }

    /**
     * Unlike the other tracked setters, this passes the new array itself to previousState, so both
     * states share one array reference.
     */
    public void setOverlayPoints(FPoint points[]) {
        if (previousState != null)
            previousState.setOverlayPoints(points);
        overlayPoints = points;
    }

    public void setScreenY(int screenY) {
        this.screenY = screenY;
    }

    protected int getTileY() {
        return tileY;
    }

    public float getAngle() {
        return angle;
    }

    public String getLanguage() {
        return language;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public float getTilt() {
        return tilt;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getMapType() {
        return mapType;
    }

    public void setIndoorEnabled(boolean indoorEnabled) {
        this.indoorEnabled = indoorEnabled;
    }

    public int getRefreshCount() {
        return refreshCount;
    }

    public boolean isMapLocked() {
        return mapLocked;
    }

    public void setDisplayLevel(int displayLevel) {
        this.displayLevel = displayLevel;
    }

    public void setPixelY(int pixelY) {
        if (previousState != null)
            previousState.setPixelY(this.pixelY);
        this.pixelY = pixelY;
        pixelPoint.y = pixelY;
    }

    public void setMapLocked(boolean mapLocked) {
        this.mapLocked = mapLocked;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    public String getCustomStyle() {
        return customStyle;
    }

    public int getLevelBias() {
        return levelBias;
    }

    public float getViewScale() {
        return viewScale;
    }

    public float getScaleLevel() {
        return scaleLevel;
    }

    public int getPixelY() {
        return pixelY;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    public String toString() {
        // Debug text with the pixel position, scale, angle and rotation only.
        return " s_x: " + pixelX + " s_y: " + pixelY + " s_z: " + scaleLevel + " s_c: " + angle + " s_r: " + rotation;
    }
}
