/*
 * Binds one subject into the holder's inner RecyclerView as a horizontal grid with one span per
 * row, reusing the layout manager and adapter across rebinds. It returns a new
 * SpanCountPagerSnapHelper attached to that view, so the caller can page with it and track pages.
 */
package com.gh.gamecenter.game.vertical

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.GameVerticalSlideItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.SubjectEntity

class GameVerticalSlideViewHolder(val binding: GameVerticalSlideItemBinding) : BaseRecyclerViewHolder<Any>(binding.root) {

    fun bind(verticalSlide: SubjectEntity, itemClick: (Int, GameEntity) -> Unit,
             transparentBackground: Boolean = false, showGif: Boolean = true): SpanCountPagerSnapHelper {

        val context = binding.root.context
        val rows = verticalSlide.list

        val snapHelper = SpanCountPagerSnapHelper(rows)
        binding.recyclerView.apply {
            // The holder is recycled, so scroll listeners added during an earlier bind are dropped
            // here.
            clearOnScrollListeners()
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            // Cleared because SnapHelper.attachToRecyclerView throws when a fling listener is
            // already set, which the previous bind's helper leaves behind.
            onFlingListener = null
            // Reuse the existing grid only when its span count still matches
            layoutManager = if (layoutManager == null || (layoutManager !is GridLayoutManager || (layoutManager as GridLayoutManager).spanCount != rows)) {
                GridLayoutManager(context, rows, GridLayoutManager.HORIZONTAL, false)
            } else {
                layoutManager
            }

            // On reuse only the subject changes; itemClick, transparentBackground and showGif from
            // this call are ignored.
            if (adapter is GameVerticalAdapter) {
                (adapter as GameVerticalAdapter).updateSubject(verticalSlide)
            } else {
                adapter = GameVerticalAdapter(context, verticalSlide, itemClick, transparentBackground, showGif)
            }
        }
        snapHelper.attachToRecyclerView(binding.recyclerView)
        return snapHelper
    }
}
