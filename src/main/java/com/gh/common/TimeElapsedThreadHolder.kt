/*
 * Lazily creates one shared single-thread executor on first access.
 */
package com.gh.common

import java.util.concurrent.Executors

object TimeElapsedThreadHolder {
    val threadService by lazy {
        Executors.newSingleThreadExecutor()
    }
}
