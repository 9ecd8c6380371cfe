/*
 * Shows the reply menu items through OptionDialogHelper and passes the tapped item to onSelected.
 */
package com.gh.common.util

import android.content.Context

/**
 * The menu of a rating reply (reply, copy, report...) and the report reasons.
 */
object ReplyMenuHelper {

    fun showMenu(context: Context, items: List<String>, onSelected: (item: String) -> Unit) =
            OptionDialogHelper.showOptionDialog(context, items, onSelected)
}
