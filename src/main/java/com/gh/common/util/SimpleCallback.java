/*
 * A callback interface with one no-argument method, onCallback.
 */
package com.gh.common.util;

public interface SimpleCallback {

    void onCallback();
}
