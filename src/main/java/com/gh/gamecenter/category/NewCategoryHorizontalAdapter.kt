/*
 * Renders a horizontal row of category tags and lets the user switch the active category. Each tag
 * is drawn as a pill, and its colours depend on whether its name equals the name of the view
 * model's current category. Tapping a tag hands that category to the view model, rebinds every tag
 * so the highlight moves, and then passes the tapped position to the scroll callback supplied by
 * the caller.
 */
package com.gh.gamecenter.category

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.DisplayUtils
import com.gh.gamecenter.entity.CategoryEntity
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class NewCategoryHorizontalAdapter(context: Context,
                                   private val mViewModel: NewCategoryListViewModel,
                                   private val mCategoryList: List<CategoryEntity>,
                                   private val mSmoothScrollAction: (Int) -> Unit) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return createTagsViewHolder(parent, type)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindTag(holder as TagsViewHolder, position)
    }

    override fun getItemCount(): Int {
        return mCategoryList.size
    }

    fun createTagsViewHolder(parent: ViewGroup, type: Int): TagsViewHolder {
        val view = mLayoutInflater.inflate(R.layout.item_tag, parent, false)
        return TagsViewHolder(view)
    }

    fun bindTag(holder: TagsViewHolder, position: Int) {
        val category = mCategoryList[position]
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        // Selection is decided by name only, so any entries sharing the current category's name
        // are all drawn highlighted.
        if (mViewModel.category.name == category.name) {
            drawable.setColor(ContextCompat.getColor(mContext, R.color.theme))
            // A radius of 999dp is larger than half of a tag's usual height, so the ends come out
            // fully rounded in both branches.
            drawable.cornerRadius = DisplayUtils.dp2px(999f).toFloat()
            holder.tagTv.setTextColor(Color.WHITE)
        } else {
            drawable.setColor(Color.WHITE)
            drawable.cornerRadius = DisplayUtils.dp2px(999f).toFloat()
            holder.tagTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_3a3a3a))

        }
        holder.tagTv.text = category.name
        holder.tagTv.background = drawable
        holder.tagTv.setOnClickListener {
            mViewModel.updateCategory(category)
            // The whole list is rebound rather than two rows, because the position of the
            // previously highlighted tag is not tracked here.
            notifyDataSetChanged()
            mSmoothScrollAction(position)
        }
    }

}
