/*
 * Deprecated callback reporting a load that is done, empty, or failed.
 */
package com.gh.base;

@Deprecated
public interface LoadCallback<T> {
    void loadDone();

    void loadDone(T t);

    void loadEmpty();

    void loadError();
}
