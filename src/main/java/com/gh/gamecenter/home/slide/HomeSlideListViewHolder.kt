/*
 * Hosts a horizontal, paging slide carousel in a RecyclerView. The first bindItems call builds the
 * adapter, layout manager, PagerSnapHelper and listeners; later calls only pass new slides to the
 * existing HomeSlideListAdapter and rescale after 200 ms. updateItemScale shrinks each child
 * vertically by its distance from the centered slot, from 1 when centered down to 0.9 one item
 * width away, and runs on every scroll. A touch interceptor pauses the adapter's loop while a
 * finger is down or moving, and a scroll listener reports the swipe direction once a drag settles
 * on a new slide.
 */
package com.gh.gamecenter.home.slide

import android.annotation.SuppressLint
import android.view.MotionEvent
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.exposure.ExposureSource
import com.gh.common.util.MtaHelper
import com.gh.common.util.throwRuntimeIf
import com.gh.common.view.FixLinearLayoutManager
import com.gh.common.view.TouchSlopRecyclerView
import com.gh.gamecenter.databinding.HomeSlideListBinding
import com.gh.gamecenter.home.HomeItemData

class HomeSlideListViewHolder(val binding: HomeSlideListBinding) : BaseRecyclerViewHolder<Any>(binding.root) {

    fun updateItemScale() {
        val recyclerView = binding.recyclerView
        val childCount = recyclerView.childCount
        // The first child's width stands in for every item's width; with no children attached,
        // nothing is scaled.
        val childAt = recyclerView.getChildAt(0)
        childAt?.let { view ->
            val viewWidth = view.width // 每个单独项的宽度
            // centerX is the left edge a centered item would have; for example, a 1000px list with
            // 800px items gives 100.
            val centerX = (binding.recyclerView.width - viewWidth) / 2
            for (index in 0 until childCount) {
                val child = binding.recyclerView.getChildAt(index)
                // Left side: left = 100 gives 1, left = -300 gives 1 - 400 / 800 * 0.1 = 0.95, and
                // anything left of -700 is clamped to 0.9.
                if (child.left <= centerX) {
                    child.scaleY = if (child.left < centerX - child.width) {
                        0.9f
                    } else {
                        1f - (centerX - child.left) * 1.0f / child.width * 0.1f
                    }
                } else {
                    // Right side mirrors it: the threshold is 1000 - 100 = 900, left = 500 gives
                    // 400 / 800 * 0.1 + 0.9 = 0.95, and past 900 the scale is 0.9.
                    child.scaleY = if (child.left > binding.recyclerView.width - centerX) {
                        0.9f
                    } else {
                        (binding.recyclerView.width - centerX - child.left) * 1.0f / child.width * 0.1f + 0.9f
                    }
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindItems(itemData: HomeItemData, basicExposureSource: ExposureSource) {
        // The slide list must be non-null here, or the !! throws.
        val realList = itemData.slides!!
        val context = binding.recyclerView.context
        var adapter = binding.recyclerView.adapter

        // The exposure list is replaced with an empty one on every bind, including rebinds that
        // reuse the adapter.
        itemData.exposureEventList = arrayListOf()

        // A rebind keeps the existing adapter, snap helper and listeners, so they are attached
        // only once per holder.
        if (adapter is HomeSlideListAdapter) {
            adapter.setSlides(realList)
            // The scale is refreshed once, 200 ms after the new slides are set, not immediately.
            binding.recyclerView.postDelayed({
                updateItemScale()
            }, 200L)
        } else {
            val snapHelper = PagerSnapHelper()
            val manager = FixLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            // 设置适配器
            adapter = HomeSlideListAdapter(context, itemData, manager, snapHelper, binding.recyclerView, basicExposureSource)
            // The cast requires the default item animator; turning off change animations stops
            // notifyItemChanged from cross-fading slides.
            val itemAnimator = binding.recyclerView.itemAnimator as DefaultItemAnimator
            itemAnimator.supportsChangeAnimations = false

            binding.recyclerView.layoutManager = manager
            binding.recyclerView.adapter = adapter
            // The fling listener is cleared before the snap helper is attached, because
            // SnapHelper.attachToRecyclerView throws if one is already set.
            binding.recyclerView.onFlingListener = null
            // The list starts at the position the adapter chooses, not at 0.
            binding.recyclerView.scrollToPosition(adapter.findStartPosition())

            snapHelper.attachToRecyclerView(binding.recyclerView)

            // 事件拦截器
            binding.recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // Down and move pause the loop; any other action, such as up or cancel,
                    // restarts it.
                    val handled = (e.action == MotionEvent.ACTION_DOWN || e.action == MotionEvent.ACTION_MOVE)
                    if (handled) {
                        adapter.stopLoop()
                    } else {
                        adapter.startLoop()
                    }

                    // The carousel expects a TouchSlopRecyclerView two levels up, and turns its
                    // touch slop on only while this list is being touched.
                    val tsrv = binding.recyclerView.parent.parent
                    if (tsrv is TouchSlopRecyclerView) {
                        tsrv.setTouchSlopEnabled(handled)
                    } else {
                        throwRuntimeIf("TouchSlopRecyclerView not found")
                    }
                    // Returning false never steals the gesture, so the carousel still scrolls
                    // itself.
                    return false
                }
            })

            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Only idle and dragging are stored, so a drag followed by settling still counts
                // as a drag when the list becomes idle.
                private var scrollState = RecyclerView.SCROLL_STATE_IDLE
                // Starting at -1 means the first settled drag to slide 0 reports "左滑", since 0 >
                // -1.
                private var lastPosition = -1

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    updateItemScale()
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val view = snapHelper.findSnapView(manager)
                        // With no snapped view the position falls back to 0; otherwise the adapter
                        // position is mapped by toRealPosition.
                        val position = if (view != null) {
                            adapter.toRealPosition(manager.getPosition(view))
                        } else {
                            0
                        }
                        if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING && position != lastPosition) {
                            MtaHelper.reportEvent("首页_新", "轮播_滑动", if (position > lastPosition) "左滑" else "右滑")
                        }
                        // Resetting to idle means a later scroll with no drag before it reports
                        // nothing.
                        scrollState = newState
                        lastPosition = position
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        scrollState = newState
                    }
                }
            })
        }
    }

}
