/*
 * Serializes release and acquire on one private lock, so one call's duplicate check, push or pop
 * cannot interleave with another thread's call.
 */
package com.autonavi.ae.gmap.pool;

/**
 * 同步对象池
 */
public class SynchronizedObjectPool<T> extends ObjectPool<T>{

    private final Object lock = new Object();

    public SynchronizedObjectPool(int maxSize) {
        super(maxSize);
    }

    @Override
    public boolean release(T obj){
        synchronized (lock) {
            return super.release(obj);
        }
    }

    @Override
    public T acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }


}
