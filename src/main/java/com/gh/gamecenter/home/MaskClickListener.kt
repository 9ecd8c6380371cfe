/*
 * Treats a click on the mask as a click on the whole item, then records that the mask was clicked.
 */
package com.gh.gamecenter.home

import android.view.View

internal class MaskClickListener(private val holder: GameItemViewHolder) : View.OnClickListener {

    override fun onClick(view: View?) {
        // 点击 Item 外的遮罩部分，直接触发 Item click
        holder.itemView.performClick()
        // Runs after performClick, so the item's click handling finishes before this event is
        // recorded.
        holder.binding.eventRecorder.record("点击遮罩", true)
    }
}
