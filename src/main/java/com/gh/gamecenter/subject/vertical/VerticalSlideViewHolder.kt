/*
 * Binds a subject's games into a horizontal grid that pages by span. bindSlide runs on each bind
 * of a possibly recycled holder, so it clears the listeners left by earlier binds. It keeps the
 * layout manager and adapter where they still fit, attaches a new SpanCountPagerSnapHelper and
 * returns that helper to the caller.
 */
package com.gh.gamecenter.subject.vertical

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.gh.base.BaseViewHolder
import com.gh.gamecenter.databinding.GameVerticalSlideItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.game.vertical.GameVerticalAdapter
import com.gh.gamecenter.game.vertical.SpanCountPagerSnapHelper

class VerticalSlideViewHolder(val binding: GameVerticalSlideItemBinding) : BaseViewHolder<Any>(binding.root) {

    fun bindSlide(verticalSlide: SubjectEntity,
                  itemClick: (Int, GameEntity) -> Unit,
                  showBadge: Boolean = false,
                  showTag: Boolean = true): SpanCountPagerSnapHelper {
        binding.apply {
            val context = root.context
            // verticalSlide.list serves as the span count for both the snap helper and the grid.
            val spanCount = verticalSlide.list
            val controller = SpanCountPagerSnapHelper(spanCount)
            val recyclerView = binding.recyclerView
            recyclerView.clearOnScrollListeners()

            (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

            // The fling and scroll listeners left by an earlier binding's snap helper are removed
            // before the new helper is attached.
            recyclerView.onFlingListener = null
            // A new GridLayoutManager is built only when the current one is not a grid or has a
            // different span count.
            if (recyclerView.layoutManager !is GridLayoutManager || (recyclerView.layoutManager as GridLayoutManager).spanCount != spanCount) {
                recyclerView.layoutManager = GridLayoutManager(context, spanCount, GridLayoutManager.HORIZONTAL, false)
            }

            // The adapter is kept and given the new subject when one already exists, so only the
            // first bind creates it.
            if (recyclerView.adapter is GameVerticalAdapter) {
                (recyclerView.adapter as GameVerticalAdapter).updateSubject(verticalSlide)
            } else {
                recyclerView.adapter = GameVerticalAdapter(context, verticalSlide, itemClick, showBadge, showTag)
            }
            controller.attachToRecyclerView(recyclerView)
            recyclerView.isNestedScrollingEnabled = false

            return controller
        }
    }

}
