/*
 * Shows a titled column icon above a horizontal list of games, sliding the icon and fading a
 * gradient behind it as the list scrolls. bind fills the title and icon, then creates the list's
 * ImageSlideAdapter on first use or swaps its entity on later binds. On a rebind to a different
 * row, it restores that row's saved horizontal offset from the IOffsetable. An idle-state listener
 * writes offsets back, and updateScrollEffect runs after every bind and every scroll event, so the
 * icon margin and gradient always follow the current offset.
 */
package com.gh.gamecenter.game.imageslide

import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.iinterface.IOffsetable
import com.gh.common.util.ImageUtils
import com.gh.common.util.dpToPx
import com.gh.common.util.pxToDp
import com.gh.common.view.DrawableView
import com.gh.gamecenter.databinding.GameImageSlideItemBinding
import com.gh.gamecenter.entity.GameEntity

class GameImageSlideViewHolder(val binding: GameImageSlideItemBinding) : BaseRecyclerViewHolder<Any>(binding.root) {

    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * The adapter position of the row whose offset was last saved when scrolling stopped, or last
     * restored on rebind. It is compared on rebind to decide whether to restore an offset.
     */
    private var position = 0

    init {
        // Registered once per holder, so every scroll event, user-driven or from the restore in
        // bind, recomputes the icon margin and gradient.
        binding.columnList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateScrollEffect()
            }
        })
    }

    fun bind(entity: GameEntity, imageClickListener: View.OnClickListener, entrance: String, showGif: Boolean, offsetable: IOffsetable) {
        val context = binding.root.context

        // 设置图片
        ImageUtils.display(binding.columnIcon, entity.image)

        binding.columnTitle.text = entity.name
        binding.columnIcon.setOnClickListener(imageClickListener)

        if (entity.games != null && entity.games!!.isNotEmpty()) {
            binding.columnBackground.visibility = View.VISIBLE
            binding.columnList.visibility = View.VISIBLE
            val adapter = binding.columnList.adapter
            if (adapter == null) {
                val adapterTemp = ImageSlideAdapter(context, entity, imageClickListener, entrance, showGif)
                (binding.columnList.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
                binding.columnList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                binding.columnList.adapter = adapterTemp
            } else {
                (adapter as ImageSlideAdapter).setEntity(entity)
                adapter.notifyDataSetChanged()

                // A recycled holder keeps the last row's scroll position, so the saved offset is
                // applied only when the holder now shows a different row. Offset 0 jumps straight
                // to the start; otherwise it scrolls by the difference, e.g. saved 300 minus
                // current 120 scrolls 180 px further.
                if (position != adapterPosition) {
                    val offSet = offsetable.getOffset(adapterPosition)
                    if (offSet == 0) {
                        binding.columnList.scrollToPosition(0)
                    } else {
                        binding.columnList.scrollBy(offSet - binding.columnList.computeHorizontalScrollOffset(), offSet)
                    }
                    position = adapterPosition
                }
            }
        } else {
            binding.columnList.visibility = View.GONE
            binding.columnBackground.visibility = View.GONE
        }

        // The idle listener is added only on the first bind, so it keeps the offsetable passed
        // then and saves under whatever adapterPosition the holder has when scrolling stops.
        if (scrollListener == null) {
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        position = adapterPosition
                        offsetable.setOffset(adapterPosition, recyclerView.computeHorizontalScrollOffset())
                    }
                }
            }
            binding.columnList.addOnScrollListener(scrollListener!!)
        }

        updateScrollEffect()
    }

    private fun updateScrollEffect() {
        val columnIcon = binding.columnIcon
        val layoutParams = columnIcon.layoutParams
        // The offset is converted to dp so it can be compared with the 30 to 180 range used for
        // the margin.
        val scrollOffset = binding.columnList.computeHorizontalScrollOffset().toFloat().pxToDp()
        var firstVisibleItem = 0
        val layoutManager = binding.columnList.layoutManager
        if (layoutManager is LinearLayoutManager) {
            firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        }

        // [30, 180]
        val leftMarginScale = if (scrollOffset > 180 || firstVisibleItem > 0) {
            180
        } else if (scrollOffset < 0) {
            30
        } else if (scrollOffset + 30 > 180) {
            180
        } else {
            scrollOffset + 30
        }

        if (layoutParams is ConstraintLayout.LayoutParams) {
            // The icon is pulled left by a quarter of the scale: 30 gives 7.5dp, 180 gives 45dp,
            // and 90 from the example gives 22.5dp before conversion to px.
            layoutParams.leftMargin = -dpToPx((leftMarginScale / 4).toFloat())
            binding.columnIcon.layoutParams = layoutParams
        }

        // [0, 90] 透明度百分比
        val alphaPercent = leftMarginScale.toFloat() / 180 * 90
        var startColor = "#" + DrawableView.convertAlphaKey(alphaPercent.toInt()) + "0C1926"
        var endColor = "#" + DrawableView.convertAlphaKey(100) + "0C1926"
        // The gradient uses the background's current width, which is 0 if the view has not been
        // laid out yet.
        binding.columnBackground.background = DrawableView.getGradientDrawable(binding.columnBackground.width, Color.parseColor(startColor), Color.parseColor(endColor))
    }
}
