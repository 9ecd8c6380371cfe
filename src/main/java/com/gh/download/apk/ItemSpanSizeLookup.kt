/*
 * Makes items without a normal entry span two grid columns, and normal items one.
 */
package com.gh.download.apk

import androidx.recyclerview.widget.GridLayoutManager

class ItemSpanSizeLookup(private val items: List<DownloadDialogItemData>) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (items[position].normal == null) 2 else 1
    }
}
