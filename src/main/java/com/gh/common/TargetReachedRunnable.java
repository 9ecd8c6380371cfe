/*
 * Wraps a listener so its onTargetReached call can be posted to another executor.
 */
package com.gh.common;

final class TargetReachedRunnable implements Runnable {
    final TimeElapsedListener listener;
    TargetReachedRunnable(TimeElapsedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.onTargetReached();
    }
}
