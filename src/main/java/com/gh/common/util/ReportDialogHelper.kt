/*
 * Shows the report reasons through OptionDialogHelper and passes the chosen reason to onSelected.
 */
package com.gh.common.util

import android.content.Context

/**
 * The dialog listing report reasons; the chosen reason is handed on.
 */
object ReportDialogHelper {

    fun showReportDialog(context: Context, reasons: List<String>, onSelected: (reason: String) -> Unit) =
            OptionDialogHelper.showOptionDialog(context, reasons, onSelected)
}
