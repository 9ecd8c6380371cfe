/*
 * Passes any click on the view it is set on to the holder's item view, so the item's own click
 * handling runs.
 */
package com.gh.gamecenter.home

import android.view.View

internal class ItemClickListener(private val holder: GameItemViewHolder) : View.OnClickListener {

    override fun onClick(view: View?) {
        // 将点击转交给 itemView
        holder.itemView.performClick()
    }
}
