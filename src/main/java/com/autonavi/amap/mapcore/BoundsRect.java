/*
 * Holds a screen-pixel rectangle enlarged by a margin, and keeps two four-corner views of it in
 * step: integer pixel corners, and float map corners shifted by an offset the caller passes in.
 * Only setRect grows the rectangle and refreshes both corner arrays, so the corner getters return
 * null until it has been called with a non-null Rect. The containment and intersection tests read
 * the current rectangle directly.
 */
package com.autonavi.amap.mapcore;

import android.graphics.Rect;

public class BoundsRect {
    public Rect rect = new Rect();
    public IPoint[] pixelCorners = null;
    public FPoint[] mapCorners = null;

    /**
     * Fills the corners clockwise from top-left: top-left, top-right, bottom-right, bottom-left.
     * The array and its points are created once, then overwritten in place on each later call.
     */
    private void updatePixelCorners() {
        if (this.pixelCorners == null) {
            this.pixelCorners = new IPoint[4];
            this.pixelCorners[0] = IPoint.create(0, 0);
            this.pixelCorners[1] = IPoint.create(0, 0);
            this.pixelCorners[2] = IPoint.create(0, 0);
            this.pixelCorners[3] = IPoint.create(0, 0);
        }
        if (this.rect != null) {
            this.pixelCorners[0].x = this.rect.left;
            this.pixelCorners[0].y = this.rect.top;
            this.pixelCorners[1].x = this.rect.right;
            this.pixelCorners[1].y = this.rect.top;
            this.pixelCorners[2].x = this.rect.right;
            this.pixelCorners[2].y = this.rect.bottom;
            this.pixelCorners[3].x = this.rect.left;
            this.pixelCorners[3].y = this.rect.bottom;
        }
    }

    /**
     * Uses the same corner order as the pixel corners, with the offset subtracted from each. For
     * example, left 100 and top 50 with offset 40, 20 give a first corner of (60, 30).
     */
    private void updateMapCorners(int scrWidth, int scrHeight) {
        if (this.mapCorners == null) {
            this.mapCorners = new FPoint[4];
            this.mapCorners[0] = FPoint.create(0.0f, 0.0f);
            this.mapCorners[1] = FPoint.create(0.0f, 0.0f);
            this.mapCorners[2] = FPoint.create(0.0f, 0.0f);
            this.mapCorners[3] = FPoint.create(0.0f, 0.0f);
        }
        if (this.rect != null) {
            this.mapCorners[0].x = this.rect.left - scrWidth;
            this.mapCorners[0].y = this.rect.top - scrHeight;
            this.mapCorners[1].x = this.rect.right - scrWidth;
            this.mapCorners[1].y = this.rect.top - scrHeight;
            this.mapCorners[2].x = this.rect.right - scrWidth;
            this.mapCorners[2].y = this.rect.bottom - scrHeight;
            this.mapCorners[3].x = this.rect.left - scrWidth;
            this.mapCorners[3].y = this.rect.bottom - scrHeight;
        }
    }

    public FPoint[] getMapCorners() {
        return this.mapCorners;
    }

    public boolean containsPoint(int x, int y) {
        if (this.rect != null) {
            return this.rect.contains(x, y);
        }
        return false;
    }

    public boolean containsRect(Rect rangeRect) {
        if (rangeRect == null) {
            return false;
        }
        return this.rect.contains(rangeRect);
    }

    public Rect getRect() {
        return this.rect;
    }

    public IPoint[] getPixelCorners() {
        return this.pixelCorners;
    }

    public void setRect(Rect rect, int scrWidth, int scrHeight) {
        if (rect != null) {
            this.rect = rect;
            // grow the rect by an eighth of its size on each side
            this.rect.inset(-(this.rect.width() / 8), -(this.rect.height() / 8));
            updatePixelCorners();
            updateMapCorners(scrWidth, scrHeight);
        }
    }

    public boolean intersects(Rect rect) {
        // Uses strict comparisons, so rects that only share an edge, such as left 0 width 10 and
        // left 10, do not intersect.
        return this.rect != null && rect != null && this.rect.left + this.rect.width() > rect.left && rect.left + rect.width() > this.rect.left && this.rect.top + this.rect.height() > rect.top && rect.top + rect.height() > this.rect.top;
    }
}
