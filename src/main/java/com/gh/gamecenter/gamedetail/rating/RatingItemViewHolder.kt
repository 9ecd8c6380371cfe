/*
 * Builds a dropdown of comment sort or filter options anchored to a TextView. Type 101 gives three
 * sort choices and 102 gives the filter choices; any other type throws IllegalArgumentException.
 * While the popup is open the view's right drawable is game_comment_filter_top, and the dismiss
 * listener switches it back to game_comment_filter_bottom. Each option is inflated into the popup
 * container, the one equal to selectedValue is tinted with the theme color, and a tap dismisses
 * the popup before handing the option's label to clickListener.
 */
package com.gh.gamecenter.gamedetail.rating

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.util.showAutoOrientation
import com.gh.common.view.BugFixedPopupWindow
import com.gh.gamecenter.databinding.RatingItemBinding
import com.ghyx.game.R

class RatingItemViewHolder(val binding: RatingItemBinding) : BaseRecyclerViewHolder<Any>(binding.root) {

    fun showPopWindow(view: TextView, type: Int, selectedValue: String, clickListener: (value: String) -> Unit) {
        val drawableTop = view.context.resources.getDrawable(R.drawable.game_comment_filter_top)
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size.
        drawableTop.setBounds(0, 0, drawableTop.minimumWidth, drawableTop.minimumHeight)
        view.setCompoundDrawables(null, null, drawableTop, null)
        val list: ArrayList<String> = when (type) {
            101 -> {
                arrayListOf("默认", "热门", "最新")
            }
            102 -> {
                arrayListOf("全部评论", "同设备", "1星", "2星", "3星", "4星", "5星")
            }
            else -> {
                throw  IllegalArgumentException()
            }
        }

        val inflater = LayoutInflater.from(view.context)
        val contentView = inflater.inflate(R.layout.game_comment_hint, null)

        val pop = BugFixedPopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val container = contentView.findViewById<LinearLayout>(R.id.container)
        list.forEach { text ->
            val itemView = inflater.inflate(R.layout.game_comment_hint_item, container, false)
            container.addView(itemView)
            val hintText = itemView.findViewById<TextView>(com.ghyx.game.R.id.hint_text)
            hintText.text = text
            // Matching is on the label text, so selectedValue must equal one of these strings
            // exactly to be highlighted.
            hintText.setTextColor(ContextCompat.getColor(view.context, if (text == selectedValue) R.color.theme_font else R.color.text_666666))
            itemView.setOnClickListener {
                // Dismissing first also runs the dismiss listener that restores the bottom
                // drawable, before the callback gets the label.
                pop.dismiss()
                clickListener.invoke(text)
            }
        }
        pop.setOnDismissListener {
            val drawableBottom = view.context.resources.getDrawable(R.drawable.game_comment_filter_bottom)
            drawableBottom.setBounds(0, 0, drawableBottom.minimumWidth, drawableBottom.minimumHeight)
            view.setCompoundDrawables(null, null, drawableBottom, null)
        }
        pop.isTouchable = true
        pop.isFocusable = true
        pop.showAutoOrientation(view)
    }

    companion object

}
