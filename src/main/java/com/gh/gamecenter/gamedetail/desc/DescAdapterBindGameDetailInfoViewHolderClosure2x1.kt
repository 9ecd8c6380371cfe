/*
 * Sets each grid item's span from the adapter's current item count, so that only an odd final item
 * gets a wider span.
 */
package com.gh.gamecenter.gamedetail.desc

import androidx.recyclerview.widget.GridLayoutManager

class DescAdapterBindGameDetailInfoViewHolderClosure2x1(private val adapter: GameDetailInfoItemAdapter) : GridLayoutManager.SpanSizeLookup() {
    // An odd last item spans both columns
    override fun getSpanSize(position: Int): Int {
        return if (adapter.itemCount % 2 != 0) {
            // With 5 items, position 4 gets span 2 and positions 0 to 3 get span 1.
            if (adapter.itemCount - 1 == position) 2 else 1
        } else {
            1
        }
    }
}
