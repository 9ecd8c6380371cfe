/*
 * Binds a column row: an icon and title above a horizontal list of the entity's games, drawn over
 * a gradient background. bind fills the header, hides the list when there are no games, creates
 * the ImageSlideAdapter on first use, and on later binds swaps in the new entity and restores the
 * row's saved offset from the IOffsetable. Two scroll listeners share the list. The one added in
 * init redraws the icon margin and gradient on each scroll, and the one added on the first bind
 * stores the offset when scrolling stops.
 */
package com.gh.gamecenter.column.viewholder

import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import com.gh.base.BaseViewHolder
import com.gh.common.iinterface.IOffsetable
import com.gh.common.util.ImageUtils
import com.gh.common.util.dpToPx
import com.gh.common.util.dpToPxFromApp
import com.gh.common.view.DrawableView
import com.gh.gamecenter.databinding.GameImageSlideItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.game.imageslide.ImageSlideAdapter

class ColumnViewHolder(val binding: GameImageSlideItemBinding) : BaseViewHolder<Any>(binding.root) {

    private var scrollListener: OnScrollListener? = null
    /**
     * Row whose offset this holder last stored or restored; bind compares it with adapterPosition
     * so that rebinding the same row leaves the list where it is.
     */
    var savedPosition = 0

    init {
        // The icon listener is added once per holder, so recycled holders keep a single
        // onScrolled callback.
        binding.columnList.addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateIconOffset()
            }
        })
    }

    fun bind(entity: GameEntity, imageClickListener: View.OnClickListener, entrance: String, expanded: Boolean, offsetable: IOffsetable) {
        val context = binding.root.context

        ImageUtils.loadImage(binding.columnIcon, entity.image)
        binding.columnTitle.text = entity.name
        binding.columnIcon.setOnClickListener(imageClickListener)
        binding.columnList.isNestedScrollingEnabled = false

        // With no games both views are hidden, and the adapter is neither created nor updated.
        entity.games.run {
            if (this.isNullOrEmpty()) {
                binding.columnList.isGone = true
                binding.columnBackground.isGone = true
            } else {
                binding.columnBackground.isVisible = true
                binding.columnList.isVisible = true

                // The adapter and horizontal layout manager are built once per holder, so only
                // that first bind skips the offset restore below.
                if (binding.columnList.adapter == null) {
                    val columnGameListAdapter = ImageSlideAdapter(context, entity, imageClickListener, entrance, expanded)
                    (binding.columnList.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
                    binding.columnList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    binding.columnList.adapter = columnGameListAdapter
                } else {
                    val columnGameListAdapter = binding.columnList.adapter as ImageSlideAdapter
                    columnGameListAdapter.setEntity(entity)
                    // Redraws the whole list, as the new entity may hold another number of games.
                    columnGameListAdapter.notifyDataSetChanged()
                    // Restores the stored offset only when this holder last saved or restored
                    // another row; 0 resets to the start.
                    if (savedPosition != adapterPosition) {
                        val offset = offsetable.getOffset(adapterPosition)
                        if (offset == 0) {
                            binding.columnList.scrollToPosition(0)
                        } else {
                            // scrollBy is relative, so the difference reaches the stored offset:
                            // stored 300 with current 120 scrolls by 180.
                            binding.columnList.scrollBy(offset - binding.columnList.computeHorizontalScrollOffset(), offset)
                        }
                        savedPosition = adapterPosition
                    }
                }
            }
        }

        // Added only on the first bind, so the listener keeps that bind's offsetable; on idle it
        // records the row's offset and marks the row as saved.
        if (scrollListener == null) {
            scrollListener = object : OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        savedPosition = adapterPosition
                        offsetable.setOffset(adapterPosition, recyclerView.computeHorizontalScrollOffset())
                    }
                }
            }

            binding.columnList.addOnScrollListener(scrollListener!!)
        }

        // Also called here so the icon and gradient match a restored offset without waiting for a
        // scroll.
        updateIconOffset()
    }

    /**
     * offset is 30 at rest and grows with the scroll offset up to 180; it is 180 once the first
     * visible item is past position 0. Example: a converted scroll offset of 60 gives offset 90, a
     * left margin of -(90 / 4) = -22 dp in pixels, and an angle of 90 / 180 * 90 = 45.
     */
    fun updateIconOffset() {
        val iconView = binding.columnIcon
        val iconParams = iconView.layoutParams
        val scrollOffset = binding.columnList.computeHorizontalScrollOffset().toFloat().dpToPx()
        val firstItemPos = (binding.columnList.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0

        var offset: Int

        val maxOffset = 180

        if (scrollOffset > maxOffset || firstItemPos > 0) {
            offset = 180
        } else {
            if (scrollOffset < 0) {
                offset = 30
            } else {
                offset = 30 + scrollOffset
                if (offset > maxOffset) {
                    offset = maxOffset
                }
            }
        }

        if (iconParams is ConstraintLayout.LayoutParams) {
            iconParams.leftMargin = -(offset / 4).dpToPxFromApp()
            iconView.layoutParams = iconParams
        }

        // angle maps offset onto 0–90 (30 gives 15, 180 gives 90) and sets the start colour's
        // alpha key; the end colour uses a fixed 100.
        val angle = offset.toFloat() / maxOffset * 90
        val startColor = "#${DrawableView.convertAlphaKey(angle.toInt())}0C1926"
        val endColor = "#${DrawableView.convertAlphaKey(100)}0C1926"

        binding.columnBackground.background = DrawableView.getGradientDrawable(binding.columnBackground.width, Color.parseColor(startColor), Color.parseColor(endColor))
    }
}
