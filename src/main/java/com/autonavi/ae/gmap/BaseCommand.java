package com.autonavi.ae.gmap;

/**
 * Base of the draw commands: each tells its type.
 */
public abstract class BaseCommand {
    public abstract int getType();
}
