package com.autonavi.ae.gmap;

/**
 * Base of the draw commands: each tells its type.
 */
public abstract class ILil_2 {
    public abstract int getType();
}
