/*
 * Wraps DialogUtils.showOptionDialog, passing null as its third argument and forwarding the chosen
 * option string to a Kotlin lambda.
 */
package com.gh.common.util

import android.content.Context

/**
 * A list of options in a dialog; the chosen one is handed to the callback (see
 * [DialogUtils.showOptionDialog]).
 */
object OptionDialogHelper {

    @JvmStatic
    fun showOptionDialog(context: Context, options: List<String>, callback: (option: String) -> Unit) {
        DialogUtils.showOptionDialog(context, options, null) { option -> callback(option) }
    }
}
