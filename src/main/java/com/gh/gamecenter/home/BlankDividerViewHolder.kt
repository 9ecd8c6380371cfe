/*
 * Holds a blank divider row whose height and background colour the adapter sets at bind time.
 */
package com.gh.gamecenter.home

import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.dpToPx
import com.gh.gamecenter.databinding.ItemBlankDividerBinding

class BlankDividerViewHolder(private var binding: ItemBlankDividerBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setDividerStyle(height: Float, color: Int = Color.WHITE) {
        binding.container.setBackgroundColor(color)
        // This replaces the layout params outright, so the width always fills the parent and the
        // dp height is converted to pixels on each call.
        binding.container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height.dpToPx())
    }

    companion object
}
