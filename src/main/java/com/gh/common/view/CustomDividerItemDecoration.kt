/*
 * Reserves divider space in getItemOffsets and paints into that same space in onDraw, so both must
 * agree on which items get a top or bottom strip; dividerHeight is the shared height. The rules
 * depend only on the adapter position compared with state.itemCount and on the constructor flags.
 * The drawable is the one DividerItemDecoration holds.
 */
package com.gh.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical divider between list items. Unlike [DividerItemDecoration] it leaves out the divider
 * after the last item unless [needEndItemDecoration] or [useDefaultDivider] asks for it;
 * [drawEdge] adds one above the first item; [lastLineColor] keeps the last item's divider space
 * and paints it white ([endWhite]), leaves it empty ([lastLineTransparent]) or draws the divider.
 */
class CustomDividerItemDecoration @JvmOverloads constructor(
    context: Context,
    private val drawEdge: Boolean = false,
    private val useDefaultDivider: Boolean = false,
    private val needEndItemDecoration: Boolean = false,
    private val endWhite: Boolean = false,
    private val lastLineColor: Boolean = false,
    private val lastLineTransparent: Boolean = false
) : DividerItemDecoration(context, VERTICAL) {

    private val mBounds = Rect()
    private val mWhitePaint = Paint().apply { color = Color.WHITE }

    /**
     * No drawable, or one without an intrinsic height (-1), gives no space at all.
     */
    private fun dividerHeight(): Int = drawable?.intrinsicHeight?.coerceAtLeast(0) ?: 0

    /**
     * Any of these flags keeps the bottom strip on the last item.
     */
    private fun decoratesLast(): Boolean = needEndItemDecoration || useDefaultDivider || lastLineColor

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // An item being removed, for example, has no adapter position and gets no space.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val height = dividerHeight()
        val isLast = position == state.itemCount - 1
        val top = if (drawEdge && position == 0) height else 0
        // With a 2 px divider and 5 items, drawEdge gives item 0 a 2 px top strip, items 0 to 3
        // each get a 2 px bottom strip, and item 4 gets one only when decoratesLast is true.
        val bottom = if (!isLast || decoratesLast()) height else 0
        outRect.set(0, top, 0, bottom)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable ?: return
        if (parent.layoutManager == null) return
        c.save()
        val left: Int
        val right: Int
        // With clipToPadding the dividers span the padded area and are clipped to it; save and
        // restore keep that clip from affecting later drawing.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            c.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
        } else {
            left = 0
            right = parent.width
        }
        val height = dividerHeight()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            // These bounds include the offsets, so their bottom dividerHeight pixels are the strip
            // reserved for this item and, with drawEdge, their top ones are item 0's edge strip.
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            // translationY is added so dividers move with items during item animations.
            val childTop = mBounds.top + Math.round(child.translationY)
            val childBottom = mBounds.bottom + Math.round(child.translationY)
            if (drawEdge && position == 0) {
                divider.setBounds(left, childTop, right, childTop + height)
                divider.draw(c)
            }
            val isLast = position == state.itemCount - 1
            // No strip was reserved for this item, so nothing is drawn.
            if (isLast && !decoratesLast()) continue
            if (isLast && lastLineColor) {
                when {
                    endWhite -> c.drawRect(left.toFloat(), (childBottom - height).toFloat(), right.toFloat(), childBottom.toFloat(), mWhitePaint)
                    // Leaves the reserved strip empty, showing whatever is behind the list.
                    lastLineTransparent -> Unit
                    else -> {
                        divider.setBounds(left, childBottom - height, right, childBottom)
                        divider.draw(c)
                    }
                }
                continue
            }
            divider.setBounds(left, childBottom - height, right, childBottom)
            divider.draw(c)
        }
        c.restore()
    }
}
