/*
 * Generic single-method listener that hands one value of type T back to its caller.
 */
package com.gh.common.util;

/**
 * 回调方法
 */
public interface Callback<T> {
    public void onCallback(T value);
}
