/*
 * Hands a block to AppExecutor.uiExecutor; runOnMainThread and runOnUiThread do exactly the same
 * thing under two names.
 */
package com.gh.common

/**
 * Posts work to the main thread from Java and Kotlin code.
 */
object ThreadUtils {

    @JvmStatic
    fun runOnMainThread(f: () -> Unit) {
        AppExecutor.uiExecutor.execute { f() }
    }

    @JvmStatic
    fun runOnUiThread(f: () -> Unit) {
        AppExecutor.uiExecutor.execute { f() }
    }
}
