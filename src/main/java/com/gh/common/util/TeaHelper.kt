/*
 * Offers one static, Java-callable entry point that takes a context and a channel name.
 */
package com.gh.common.util

import android.content.Context

object TeaHelper {
    @JvmStatic
    fun initChannel(context: Context, channel: String) {
    }
}
