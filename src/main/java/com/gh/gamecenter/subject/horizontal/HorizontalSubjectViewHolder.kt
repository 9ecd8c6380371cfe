/*
 * Binds a subject row as a horizontally scrolling game list and returns the GameHorizontalAdapter
 * in use. On a holder's first bind the list is set up, and when the first game has a test start
 * time the list is scrolled to the game whose test day is chosen by findTestScrollPosition. Later
 * binds update the adapter's subject and restore the row's offset from the IOffsetable. Either way
 * the remark line overlay is then shown or hidden, and a listener added once stores the offset
 * whenever scrolling stops.
 */
package com.gh.gamecenter.subject.horizontal

import com.gh.gamecenter.game.horizontal.GameHorizontalAdapter
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import com.gh.base.BaseViewHolder
import com.gh.common.iinterface.IOffsetable
import com.gh.common.util.TimeUtils
import com.gh.common.util.dpToPxFromApp
import com.gh.gamecenter.databinding.GameHorizontalListBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.SubjectEntity
import com.ghyx.game.R

class HorizontalSubjectViewHolder(val binding: GameHorizontalListBinding) : BaseViewHolder<GameEntity>(binding.root) {

    private var scrollListener: OnScrollListener? = null
    var savedPosition = 0

    /**
     * A game whose day value is 0 ends the search at once. Otherwise the game with the smallest
     * positive day wins, with ties going to the later index because of <=. With no positive day,
     * the index held in farthestBeforePosition is returned, which is 0 unless it was replaced.
     * Example: days -3, 2, 5, 2 give index 3. A game without a test start is checked with -999L.
     */
    private fun findTestScrollPosition(subjectEntity: SubjectEntity): Int {
        var farthestBeforePosition: Pair<Int, Int> = Pair(Int.MIN_VALUE, 0)
        var nearestAfterPosition: Pair<Int, Int> = Pair(Int.MAX_VALUE, 0)
        for ((index, gameEntity) in subjectEntity.data!!.withIndex()) {

            val time = gameEntity.test?.start ?: -999L
            val day = TimeUtils.compareToToday(time)

            if (day == 0) {
                farthestBeforePosition = Pair(0, index)
                nearestAfterPosition = Pair(0, index)
                break
            }

            if (day < 0) {
                if (farthestBeforePosition.first >= day) {
                    farthestBeforePosition = Pair(day, index)
                }
            } else if (day > 0) {
                if (day <= nearestAfterPosition.first) {
                    nearestAfterPosition = Pair(day, index)
                }
            }
        }

        return if (nearestAfterPosition.first != Int.MAX_VALUE) {
            nearestAfterPosition.second
        } else {
            farthestBeforePosition.second
        }
    }

    private fun scrollToTestPosition(subjectEntity: SubjectEntity) {
        val position = findTestScrollPosition(subjectEntity)

        binding.horizontalRv.scrollToPosition(position)
    }

    /**
     * The overlay line shows when any game has a first remark line and the style is not star. The
     * top margin is set inside post so that it is measured after the list has laid out its items.
     */
    private fun updateRemarkLine(subjectEntity: SubjectEntity) {
        var hasFirstLine = false
        var hasSecondLine = false

        for (gameEntity in subjectEntity.data!!) {
            if (!hasFirstLine && gameEntity.assignRemark.firstLine.isNotEmpty()) {
                hasFirstLine = true
            }

            if (!hasSecondLine && gameEntity.assignRemark.secondLine.isNotEmpty()) {
                hasSecondLine = true
            }

            if (hasFirstLine && hasSecondLine) {
                break
            }
        }

        if (hasFirstLine && subjectEntity.typeStyle != "star") {
            binding.root.post {
                val lineContainer = binding.fakeRemarkLine
                val lineParams = binding.fakeRemarkLine.layoutParams as ConstraintLayout.LayoutParams
                lineParams.topMargin = findLineContainerTop(binding.horizontalRv) + 2F.dpToPxFromApp()
                lineContainer.layoutParams = lineParams
            }

            binding.fakeRemarkLine.isVisible = true
        } else {
            binding.fakeRemarkLine.isVisible = false
        }
    }

    // Searches the child views recursively for the top of the remark line container
    fun findLineContainerTop(vg: ViewGroup): Int {
        var top = 0
        for (i in 0 until vg.childCount) {
            val child = vg.getChildAt(i)

            if (child is ConstraintLayout && child.id == R.id.lineContainer) {
                return child.top
            }

            // A nested result is relative to that child, so child.top is added to make it relative
            // to vg. Each later ViewGroup child overwrites top, and 0 is returned when nothing
            // matches.
            if (child is ViewGroup) {
                top = findLineContainerTop(child) + child.top
            }
        }

        return top
    }

    fun bind(subjectEntity: SubjectEntity, useGameColumn: Boolean, offsetable: IOffsetable): GameHorizontalAdapter {
        val context = binding.root.context

        val horizontalSubjectAdapter: GameHorizontalAdapter

        // Setup runs once per holder; clipToPadding false lets items draw into the padding while
        // scrolling.
        if (binding.horizontalRv.adapter == null) {

            binding.horizontalRv.setPadding(10F.dpToPxFromApp(), 8F.dpToPxFromApp(), 10F.dpToPxFromApp(), 8F.dpToPxFromApp())
            binding.horizontalRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.horizontalRv.clipToPadding = false
            horizontalSubjectAdapter = GameHorizontalAdapter(context, subjectEntity, useGameColumn)
            (binding.horizontalRv.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            binding.horizontalRv.adapter = horizontalSubjectAdapter
            binding.horizontalRv.setScrollingTouchSlop(1)
            binding.horizontalRv.isNestedScrollingEnabled = false

            // The jump to the test game happens only while savedPosition is still 0.
            if (subjectEntity.data?.firstOrNull()?.test?.start != null && savedPosition == 0) {
                scrollToTestPosition(subjectEntity)
            }

        } else {
            horizontalSubjectAdapter = binding.horizontalRv.adapter as GameHorizontalAdapter
            horizontalSubjectAdapter.updateSubject(subjectEntity)
            // When this row was the last one saved or restored, the list keeps its current
            // position.
            if (savedPosition != adapterPosition) {
                val offset = offsetable.getOffset(adapterPosition)
                if (offset == 0) {
                    // A stored offset of 0 is treated as never scrolled, so a test subject may
                    // still jump to its test game instead of the start.
                    if (subjectEntity.data?.firstOrNull()?.test?.start != null && savedPosition == 0) {
                        scrollToTestPosition(subjectEntity)
                    } else {
                        binding.horizontalRv.scrollToPosition(0)
                    }
                } else {
                    try {
                        // scrollBy is relative, so it is given the saved offset less the current
                        // one; a horizontal list moves only by the x value.
                        binding.horizontalRv.scrollBy(offset - binding.horizontalRv.computeHorizontalScrollOffset(), offset)
                    } catch (throwable: Throwable) {
                        // Restoring the scroll offset may fail; it is ignored
                    }
                }
            }
        }

        updateRemarkLine(subjectEntity)

        // Added once per holder; the closure keeps the first bind's offsetable and records
        // adapterPosition with the current offset whenever scrolling stops.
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

            binding.horizontalRv.addOnScrollListener(scrollListener!!)
        }

        // The adapter returned is the one now set on the list, whether it was just created or
        // reused.
        return horizontalSubjectAdapter
    }
}
