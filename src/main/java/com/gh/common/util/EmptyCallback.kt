/*
 * Single-method interface for a no-argument callback, usable as a Kotlin lambda.
 */
package com.gh.common.util

fun interface EmptyCallback {
    fun onCallback()
}
