/*
 * Keeps at most maxSize elements in insertion order. When the count equals maxSize, add first
 * drops the earliest element and then hands the new one to LinkedHashSet.
 */
package com.gh.common.collect;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 容量固定的 LinkedHashSet, 已满时添加元素会先移除最早加入的元素
 */
public final class BoundedSet<T> extends LinkedHashSet<T> {

    private int maxSize;

    public BoundedSet(int maxSize) {
        this.maxSize = maxSize;
    }

    private final void evictOldest() {
        if (size() > 0) {
            Set<T> set = this;
            // LinkedHashSet iterates in insertion order, so the iterator's first element is the
            // oldest one.
            T it = set.iterator().next();
            remove(it);
        }
    }

    @Override
    public boolean add(T element) {
        if (size() == maxSize) {
            evictOldest();
        }
        return super.add(element);
    }

    @Override
    public final int size() {
        return rawSize();
    }

    public int rawSize() {
        return super.size();
    }
}
