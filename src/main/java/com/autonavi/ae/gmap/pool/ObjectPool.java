/*
 * Fixed-capacity LIFO pool. release pushes an object onto an array stack, and acquire pops the
 * most recently released one or returns null when empty.
 */
package com.autonavi.ae.gmap.pool;

/**
 * 对象池
 */
public class ObjectPool<T> {

    /**
     * Slots below size hold pooled objects, and slots from size upward are null.
     */
    private final Object[] items;

    private int size;

    public ObjectPool( int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        items = new Object[maxSize];
    }

    /**
     * Linear scan that compares by identity, not equals.
     */
    private boolean contains(T obj){
        for (int i = 0; i < size; i++) {
            if (items[i] == obj) {
                return true;
            }
        }
        return false;
    }

    /**
     * Throws if the same instance is already pooled. When the pool is full, it returns false and
     * does not keep obj. For example, with maxSize 2 and two items, a third release fails.
     */
    public boolean release(T obj){
        if (contains(obj)) {
            throw new IllegalStateException("Already in the pool!");
        }
        if (size < items.length) {
            items[size] = obj;
            ++size;
            return true;
        }
        return false;
    }

    public T acquire(){
        if(size > 0){
            final int lastPooledIndex = size - 1;
            @SuppressWarnings("unchecked")
            T inst = (T) items[lastPooledIndex];
            // Clears the slot so the pool no longer references the handed-out object.
            items[lastPooledIndex] = null;
            size--;
            return inst;
        }
        else{
            return null;
        }
    }
}
