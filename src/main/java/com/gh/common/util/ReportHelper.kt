/*
 * Shows the comment report types through OptionDialogHelper and passes the chosen type to
 * onSelected.
 */
package com.gh.common.util

import android.content.Context

/**
 * The report-type dialog of game comments; the chosen type is handed on.
 */
object ReportHelper {

    fun showReportTypeDialog(context: Context, types: List<String>, onSelected: (type: String) -> Unit) =
            OptionDialogHelper.showOptionDialog(context, types, onSelected)
}
