/*
 * Callback that TimeElapsedHelper invokes on the main thread at timeout.
 */
package com.gh.common

interface TimeoutCallback {
    fun onTimeout()
}
