/*
 * Callback invoked on the main executor when a counted target is reached.
 */
package com.gh.common;

public interface TimeElapsedListener {
    void onTargetReached();
}
