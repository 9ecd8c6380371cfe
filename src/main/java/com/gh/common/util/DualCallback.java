/*
 * Callback interface with two methods, each receiving a value of its own type parameter.
 */
package com.gh.common.util;

public interface DualCallback<FIRST, SECOND> {
    void onFirst(FIRST data);

    void onSecond(SECOND data);
}
