/*
 * Draws a horizontal strip of tag chips and shares the selected tag with TagsListViewModel. A chip
 * is highlighted when its name matches the view model's current tag. Tapping a chip selects that
 * tag in the view model, redraws the whole strip and passes the tapped position to the scroll
 * callback. The view model holds the only selection state, and the adapter only reads it and asks
 * it to change.
 */
package com.gh.gamecenter.tag

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.DisplayUtils
import com.gh.gamecenter.entity.TagEntity
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class TagsHorizontalAdapter(context: Context,
                            private val mViewModel: TagsListViewModel,
                            private val mTagList: List<TagEntity>,
                            private val mSmoothScrollAction: (Int) -> Unit) :
        BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    override fun getItemCount(): Int {
        return mTagList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int) = createTagViewHolder(parent, position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindTagViewHolder(holder as TagsViewHolder, position)

    fun createTagViewHolder(parent: ViewGroup, position: Int): TagsViewHolder = TagsViewHolder(mLayoutInflater.inflate(R.layout.item_tag, parent, false))

    fun bindTagViewHolder(holder: TagsViewHolder, position: Int) {
        val tag = mTagList[position]
        // A new drawable is made for each bind so recycled chips never share one background.
        val background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
        }
        // Tags are matched by name rather than by object, so any entry with the same name as the
        // selected tag is highlighted.
        if (mViewModel.tag.name == tag.name) {
            background.setColor(ContextCompat.getColor(mContext, R.color.theme))
            // The radius is far larger than any chip, which fully rounds both ends into a pill at
            // any height.
            background.cornerRadius = DisplayUtils.dip2px(999f).toFloat()
            holder.tagTv.setTextColor(Color.WHITE)
        } else {
            background.setColor(Color.WHITE)
            background.cornerRadius = DisplayUtils.dip2px(999f).toFloat()
            holder.tagTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_3a3a3a))
        }
        holder.tagTv.text = tag.name
        holder.tagTv.background = background
        // The position is captured when the row is bound. The full refresh is needed so that the
        // chip that was highlighted before is redrawn too.
        holder.tagTv.setOnClickListener {
            mViewModel.selectTag(tag)
            notifyDataSetChanged()
            mSmoothScrollAction(position)
        }
    }
}
