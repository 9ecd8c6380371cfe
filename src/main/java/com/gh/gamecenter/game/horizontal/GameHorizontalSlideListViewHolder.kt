/*
 * Binds one subject row of an outer list: a horizontal list of its games plus an optional fake
 * remark line. On the holder's first bind it configures the inner RecyclerView and creates a
 * GameHorizontalSlideAdapter. When the holder is reused, it passes the new subject to
 * updateSubject and restores the horizontal offset stored for the new outer position in the
 * IOffsetable. A scroll listener, added once, writes the offset back whenever scrolling settles.
 * After layout, updateRemarkLine places fakeRemarkLine at the inner lineContainer's top.
 */
package com.gh.gamecenter.game.horizontal

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.iinterface.IOffsetable
import com.gh.common.util.dpToPx
import com.ghyx.game.R
import com.gh.gamecenter.databinding.GameHorizontalListBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.SubjectEntity

class GameHorizontalSlideListViewHolder(val binding: GameHorizontalListBinding) : BaseRecyclerViewHolder<GameEntity>(binding.root) {

    /**
     * Created on the first bindSubject and kept, so each holder adds at most one listener.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Outer position whose scroll the inner list currently shows; a differing adapterPosition
     * means the holder was reused.
     */
    private var savedPosition = 0

    fun bindSubject(subjectEntity: SubjectEntity, showGif: Boolean, offsetable: IOffsetable): GameHorizontalSlideAdapter {
        val context = binding.root.context
        var adapter = binding.horizontalRv.adapter
        // A null adapter marks this holder's first bind, so the setup below runs once.
        if (adapter == null) {
            binding.horizontalRv.setPadding(10f.dpToPx(), 8f.dpToPx(), 10f.dpToPx(), 8f.dpToPx())
            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.horizontalRv.layoutManager = layoutManager
            binding.horizontalRv.clipToPadding = false
            adapter = GameHorizontalSlideAdapter(context, subjectEntity, showGif)
            (binding.horizontalRv.itemAnimator as DefaultItemAnimator).setSupportsChangeAnimations(false)
            binding.horizontalRv.adapter = adapter
            // Uses the paging touch slop instead of the default one.
            binding.horizontalRv.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
        } else {
            (adapter as GameHorizontalSlideAdapter).updateSubject(subjectEntity)
            // 复用到其它位置时, 恢复该位置保存的滚动偏移
            if (savedPosition != adapterPosition) {
                val offset = offsetable.getOffset(adapterPosition)
                // Example: a stored 300 with a current offset of 120 scrolls by 180.
                if (offset == 0) {
                    binding.horizontalRv.scrollToPosition(0)
                } else {
                    // scrollBy moves relative to the current scroll, so only the difference from
                    // the current offset is passed, along x.
                    binding.horizontalRv.scrollBy(offset - binding.horizontalRv.computeHorizontalScrollOffset(), 0)
                }
                savedPosition = adapterPosition
            }
        }

        updateRemarkLine(subjectEntity)
        // Register scroll listener
        if (scrollListener == null) {
            // The offsetable captured here comes from the first bind; adapterPosition is read when
            // scrolling stops, so saving follows the holder's current position.
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        savedPosition = adapterPosition
                        offsetable.setOffset(adapterPosition, recyclerView.computeHorizontalScrollOffset())
                    }
                }
            }
            binding.horizontalRv.addOnScrollListener(scrollListener!!)
        }
        return adapter as GameHorizontalSlideAdapter
    }

    /**
     * Visibility depends only on firstLine and on typeStyle not being "star".
     */
    private fun updateRemarkLine(entity: SubjectEntity) {
        var firstLine = false
        var secondLine = false
        entity.data!!.forEach {
            if (!firstLine && it.assignRemark.firstLine.isNotEmpty()) firstLine = true
            if (!secondLine && it.assignRemark.secondLine.isNotEmpty()) secondLine = true

            if (firstLine && secondLine) return@forEach
        }
        if (firstLine && entity.typeStyle != "star") {
            // Posted so the margin is computed after the inner list has laid out its children and
            // their top values are set.
            binding.root.post {
                binding.fakeRemarkLine.layoutParams =
                        (binding.fakeRemarkLine.layoutParams as ConstraintLayout.LayoutParams).apply {
                            topMargin = binding.horizontalRv.getLineContainerTop() + 2f.dpToPx()
                        }
            }
            // Shown at once, while its margin is applied later by the posted block.
            binding.fakeRemarkLine.visibility = View.VISIBLE
        } else {
            binding.fakeRemarkLine.visibility = View.GONE
        }
    }

    // 递归查找lineContainer相对于当前ViewGroup的top
    private fun ViewGroup.getLineContainerTop(): Int {
        // Without a direct lineContainer match, each ViewGroup child overwrites offset with its
        // nested result plus its own top, so the last such child decides. Example: an item at top
        // 8 whose lineContainer sits at 40 gives 48.
        var offset = 0
        for (childIndex in 0 until this@getLineContainerTop.childCount) {
            val child = this@getLineContainerTop.getChildAt(childIndex)
            if (child is ConstraintLayout && child.id == R.id.lineContainer) {
                offset = child.top
                break
            }
            if (child is ViewGroup) {
                offset = child.getLineContainerTop()
                offset += child.top
            }
        }
        return offset
    }

}
