/*
 * Makes every item without a normal entry take two grid spans and each normal item take one.
 */
package com.gh.download.dialog

import androidx.recyclerview.widget.GridLayoutManager

class DownloadDialogCreateLayoutManagerClosure(private val items: List<DownloadDialogItemData>): GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (items[position].normal == null) 2 else 1
    }

}
