/*
 * Single-method callback that receives an activity's result code and optional data intent.
 */
package com.gh.common.avoidcallback

import android.content.Intent

fun interface Callback {
    fun onActivityResult(resultCode: Int, data: Intent?)
}
