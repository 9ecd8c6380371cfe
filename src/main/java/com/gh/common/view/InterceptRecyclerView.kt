/*
 * A RecyclerView that, during a drag, tells its parent whether it may take over the touch stream.
 * dispatchTouchEvent remembers where the gesture started and, on each move, compares the total
 * displacement against the system touch slop. It never consumes events itself and always passes
 * them on to the normal RecyclerView handling.
 */
package com.gh.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class InterceptRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Down point of the current gesture; moves are measured from here, not from the previous move.
     */
    private var startX = 0f
    private var startY = 0f

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            startX = ev.x
            startY = ev.y
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            val endX = ev.x
            val endY = ev.y
            val distanceX = endX - startX
            val distanceY = endY - startY

            val configuration = ViewConfiguration.get(context)
            val touchSlop = configuration.scaledTouchSlop

            // Only a LinearLayoutManager in horizontal orientation is handled. Vertical lists,
            // other managers and moves still within the slop leave the parent's interception state
            // unchanged.
            if (layoutManager != null && layoutManager is LinearLayoutManager) {
                val orientation = (layoutManager as LinearLayoutManager).orientation
                when (orientation) {
                    LinearLayoutManager.HORIZONTAL -> {
                        if (abs(distanceX) > touchSlop && abs(distanceX) > abs(distanceY)) {
                            // 当水平滑动距离超过slop(最小滑动距离)且水平滑动距离大于垂直滑动距离时
                            // 不允许父类拦截事件，由自己处理
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else if (abs(distanceY) > touchSlop && abs(distanceY) > abs(distanceX)) {
                            // 当垂直滑动距离超过slop(最小滑动距离)且垂直滑动距离大于水平滑动距离时
                            // 允许父类拦截事件
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

}
