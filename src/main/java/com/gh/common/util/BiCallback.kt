/*
 * Callback with one method for a FIRST value, one for a SECOND.
 */
package com.gh.common.util

interface BiCallback<FIRST, SECOND> {
    fun onFirst(first: FIRST)
    fun onSecond(second: SECOND)
}
