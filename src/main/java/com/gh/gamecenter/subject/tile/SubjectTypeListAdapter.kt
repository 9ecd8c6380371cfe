/*
 * Shows a list of game type labels as checkable chips, with at most one chip checked at a time.
 * The chip whose text equals selectedType is drawn checked, with white text. Clicking a chip
 * stores its label, passes the label to the click callback, and rebinds every row so the previous
 * chip unchecks.
 */
package com.gh.gamecenter.subject.tile

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.DisplayUtils
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class SubjectTypeListAdapter(context: Context, private val mItemClickListener: (String) -> Unit, private val mGameType: List<String>) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {
    /**
     * Starts as a preset label, so the item with exactly that text is checked before any click.
     */
    private var selectedType: String? = "全部"

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItemView(holder as SubjectTypeViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemView(parent, viewType)
    }

    fun createItemView(parent: ViewGroup, viewType: Int): SubjectTypeViewHolder {
        val parentView = LinearLayout(mContext)
        // Each row is a 32dp LinearLayout whose only child is a 24dp chip with 8dp side padding,
        // centred inside it.
        parentView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(mContext, 32f))
        parentView.gravity = Gravity.CENTER
        val textView = CheckedTextView(mContext)
        textView.textSize = 12f
        textView.setSingleLine()
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.setBackgroundResource(R.drawable.text_blue_or_white_style)
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dip2px(mContext, 24f))
        textView.gravity = Gravity.CENTER
        textView.setPadding(DisplayUtils.dip2px(mContext, 8f), 0, DisplayUtils.dip2px(mContext, 8f), 0)
        parentView.addView(textView)
        return SubjectTypeViewHolder(parentView)
    }

    fun bindItemView(holder: SubjectTypeViewHolder, position: Int) {
        holder.textView.text = mGameType[position]
        if (!TextUtils.isEmpty(selectedType) && selectedType == mGameType[position]) {
            holder.textView.isChecked = true
            // -0x1 is ARGB 0xFFFFFFFF, opaque white, for the checked chip.
            holder.textView.setTextColor(-0x1)
        } else {
            holder.textView.isChecked = false
            holder.textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_3a3a3a))
        }
        holder.textView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A holder that is no longer bound reports NO_POSITION (-1), and indexing with it
                // would throw.
                if (holder.adapterPosition == -1) {
                    return
                } else {
                    holder.textView.isChecked = true
                }
                selectedType = mGameType[holder.adapterPosition]
                mItemClickListener(mGameType[holder.adapterPosition])
                // A full refresh is needed because the previously checked row must also be rebound
                // to clear its state.
                notifyDataSetChanged()
            }
        })
    }

    override fun getItemCount(): Int {
        return mGameType.size
    }

    inner class SubjectTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * This relies on createItemView's layout, where the CheckedTextView is child 0 of a
         * LinearLayout.
         */
        val textView: CheckedTextView = (itemView as LinearLayout).getChildAt(0) as CheckedTextView
    }
}
