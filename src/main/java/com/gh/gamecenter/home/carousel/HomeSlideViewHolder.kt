/*
 * Shows a horizontally snapping carousel of slides that pauses its auto-scroll while touched,
 * shrinks off-center items and tracks swipe direction. The first bind builds the layout manager,
 * snap helper, BannerAdapter and the touch and scroll listeners. Later binds reuse that adapter
 * and only swap in new data. The touch listener shares the pointer-down position with ACTION_MOVE
 * to decide whether the grandparent or the carousel owns a gesture. Every scroll calls
 * adjustItemScale, which sets each child's height scale between 0.9 and 1 from its distance to the
 * center slot.
 */
package com.gh.gamecenter.home.carousel

import android.annotation.SuppressLint
import android.view.MotionEvent
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.BaseViewHolder
import com.gh.common.exposure.ExposureSource
import com.gh.common.util.TrackUtils2
import com.gh.common.util.reportError
import com.gh.common.view.FixLinearLayoutManager
import com.gh.common.view.TouchSlopRecyclerView
import com.gh.gamecenter.databinding.HomeSlideListBinding
import com.gh.gamecenter.home.HomeItemData
import kotlin.math.abs

class HomeSlideViewHolder(val binding: HomeSlideListBinding) : BaseViewHolder<Any>(binding.root) {

    /**
     * Stored on ACTION_DOWN so that each later ACTION_MOVE can be compared with the gesture's
     * starting point.
     */
    var touchDownX = 0
    var touchDownY = 0

    @SuppressLint("ClickableViewAccessibility")
    fun bind(itemData: HomeItemData, basicExposureSource: List<ExposureSource>) {
        // A null slides list throws here.
        val slides = itemData.slides!!
        val context = binding.recyclerView.context
        val adapter = binding.recyclerView.adapter
        itemData.exposureEvents = itemData.exposureEvents ?: arrayListOf()
        // An existing BannerAdapter means the holder is being rebound, so listeners are not added
        // a second time.
        if (adapter is BannerAdapter) {
            adapter.setItemData(itemData)
            adapter.updateSlides(slides)
            // Scaling reads the children's positions, so it runs after a delay instead of right
            // away.
            binding.recyclerView.postDelayed({ adjustItemScale() }, 200)
        } else {
            val linearSnapHelper = LinearSnapHelper()
            val linearLayoutManager = FixLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val bannerAdapter = BannerAdapter(context, itemData, linearLayoutManager, linearSnapHelper, binding.recyclerView, basicExposureSource)
            (binding.recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            binding.recyclerView.layoutManager = linearLayoutManager
            binding.recyclerView.adapter = bannerAdapter

            // LinearSnapHelper.attachToRecyclerView throws if an OnFlingListener is already set,
            // so it is cleared before the snap helper is attached below.
            binding.recyclerView.onFlingListener = null
            binding.recyclerView.isNestedScrollingEnabled = false

            binding.recyclerView.scrollToPosition(bannerAdapter.getActualFirstPositionInCenter())
            linearSnapHelper.attachToRecyclerView(binding.recyclerView)

            binding.recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
                    val x = event.x.toInt()
                    val y = event.y.toInt()

                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            touchDownX = event.x.toInt()
                            touchDownY = event.y.toInt()
                            // 请求父ViewGroup 不要拦截事件
                            rv.parent.parent.requestDisallowInterceptTouchEvent(true)
                        }
                        // For example, a move from a down point at (100,100) to (130,110) gives dx
                        // 30 > dy 10, so the grandparent may not intercept. A move to (105,140)
                        // lets it take the vertical scroll.
                        MotionEvent.ACTION_MOVE -> {
                            val moveXOffset = x - touchDownX
                            val moveYOffset = y - touchDownY
                            val isHorizontalScroll = abs(moveXOffset) > abs(moveYOffset)
                            rv.parent.parent.requestDisallowInterceptTouchEvent(isHorizontalScroll)
                        }

                        MotionEvent.ACTION_UP -> {
                            rv.parent.parent.requestDisallowInterceptTouchEvent(false)

                        }
                    }

                    // Any other action, such as UP or CANCEL, restarts auto-scroll.
                    val isTouching = event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE
                    if (isTouching) {
                        bannerAdapter.stopAutoScroll()
                    } else {
                        bannerAdapter.startAutoScroll()
                    }

                    val parent = binding.recyclerView.parent.parent
                    when (parent) {
                        is TouchSlopRecyclerView -> parent.setTouchSlopEnabled(isTouching)
                        else -> "TouchSlopRecyclerView not found".reportError()
                    }
                    // Returning false only observes the events and leaves scrolling to the
                    // RecyclerView.
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                }
            })

            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // DRAGGING survives the SETTLING phase, so only an idle state reached after a user
                // drag is tracked. Auto-scroll settles without dragging and is not tracked.
                private var scrollState: Int = 0
                private var lastCenteredPosition = -1
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val centerView = linearSnapHelper.findSnapView(linearLayoutManager)
                        // When no view is snapped, position 0 is used.
                        val pos = if (centerView != null) bannerAdapter.toRealPosition(linearLayoutManager.getPosition(centerView)) else 0
                        if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING && pos != lastCenteredPosition) {
                            // A higher real position counts as a left swipe, so moving from 2 to 3
                            // reports 左滑.
                            TrackUtils2.track("首页_新", "轮播_滑动", if (pos > lastCenteredPosition) "左滑" else "右滑")
                        }
                        lastCenteredPosition = pos
                        scrollState = newState
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        scrollState = newState
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    adjustItemScale()
                }
            })
        }
    }

    /**
     * paddingStart is the left edge of a centered child. For a width of 1000 and a child of 800,
     * it is 100. A child at left 100 keeps scale 1. At -700 or 900, it shrinks to 0.9. At 500, the
     * right branch gives 0.9 + 0.1 * (900 - 500) / 800 = 0.95.
     */
    fun adjustItemScale() {
        val childCount = binding.recyclerView.childCount
        val firstVisibleView = binding.recyclerView.getChildAt(0)
        if (firstVisibleView != null) {
            // The first child's width stands in for every child when finding the center slot.
            val firstVisibleViewWidth = firstVisibleView.width
            val paddingStart = (binding.recyclerView.width - firstVisibleViewWidth) / 2
            for (i in 0 until childCount) {
                val child = binding.recyclerView.getChildAt(i)
                if (child.left <= paddingStart) {
                    child.scaleY = 1 - 0.1f * if (child.left < paddingStart - child.width) 1f else ((paddingStart - child.left) * 1.0f / child.width)
                } else {
                    child.scaleY = 0.9f + 0.1f * if (child.left > binding.recyclerView.width - paddingStart) 0f else ((binding.recyclerView.width - paddingStart - child.left) * 1.0f / child.width)
                }
            }
        }
    }
}
