/*
 * Passes the selected option text to the callback unchanged, without any JSON wrapping.
 */
package com.gh.common.util

internal class CommentHelperShowReportTypeDialogClosure2(private val callback: (report: String) -> Unit) : DialogUtils.OptionCallback {
    override fun onOptionSelected(text: String) {
        callback(text)
    }
}
