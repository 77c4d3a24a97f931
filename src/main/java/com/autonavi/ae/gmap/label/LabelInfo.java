/*
 * Plain holder for one label's text, placement offset, priority, type, zoom range and visibility.
 */
package com.autonavi.ae.gmap.label;

public class LabelInfo {
    public int id;
    public int offsetX;
    public int offsetY;
    public int priority;
    public String text;
    public int type;
    public int maxZoom;
    public int minZoom;
    public boolean visible;
    public String name;
}
