/*
 * Shows the question-answer column groups as grid tiles, followed by one extra tile that opens the
 * ordering screen. setTagGroups stores the list and redraws, getItemCount adds the trailing tile,
 * and bindTabItemViewHolder builds that tile's entity at bind time. Each tap is reported through
 * DataUtils.reportMta before it opens either the ordering screen or the detail screen of the
 * tapped group for the current community.
 */
package com.gh.gamecenter.qa.column

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.util.DataUtils
import com.gh.gamecenter.databinding.AskColumnTagItemBinding
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.qa.column.detail.AskColumnDetailActivity
import com.gh.gamecenter.qa.column.order.AskTabOrderActivity
import com.gh.gamecenter.qa.entity.AskTagGroupsEntity
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class AskColumnAdapter(context: Context) : BaseRecyclerAdapter(context) {

    /**
     * Stays null until setTagGroups is first called. While it is null or empty, the grid shows
     * nothing, not even the ordering tile.
     */
    private var tagGroups: MutableList<AskTagGroupsEntity>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createTabItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        bindTabItemViewHolder(viewHolder as AskColumnTabItemViewHolder, position)
    }

    override fun getItemCount(): Int {
        // One extra item at the end for the order entry
        tagGroups?.let {
            if (it.isNotEmpty()) {
                return it.size + 1
            }
        }
        return 0
    }

    fun setTagGroups(listData: List<AskTagGroupsEntity>) {
        // The adapter holds the given list itself rather than a copy.
        tagGroups = listData as MutableList<AskTagGroupsEntity>
        // Every item is redrawn, because the position of the trailing tile moves whenever the list
        // size changes.
        notifyDataSetChanged()
    }

    fun createTabItemViewHolder(parent: ViewGroup, viewType: Int): AskColumnTabItemViewHolder {
        val bind = AskColumnTagItemBinding.bind(mLayoutInflater.inflate(R.layout.ask_column_tag_item, parent, false))
        return AskColumnTabItemViewHolder(bind)
    }

    fun bindTabItemViewHolder(holder: AskColumnTabItemViewHolder, position: Int) {
        // The last item opens the column order screen
        val entity = if (position == itemCount - 1) {
            AskTagGroupsEntity().apply {
                name = "调整排序"
                icon = "res:///2131230828"
            }
        } else {
            // This branch only runs when the list is non-empty, because getItemCount returns 0
            // otherwise.
            tagGroups?.get(position)
        }
        holder.binding.tagGroups = entity
        holder.itemView.setOnClickListener {
            // This compares the position captured at bind time with itemCount at the moment of the
            // click.
            if (position == itemCount - 1) {
                DataUtils.reportMta(mContext, "问答页面", UserManager.getInstance().community.name, "专栏-调整排序")
                mContext.startActivity(AskTabOrderActivity.getIntent(mContext))
            } else {
                DataUtils.reportMta(mContext, "问答页面", UserManager.getInstance().community.name, "专栏-${entity?.name}")
                // entity is non-null here because the position is below the list size.
                mContext.startActivity(AskColumnDetailActivity.getIntent(mContext, entity!!, UserManager.getInstance().community, "", "问答-专栏"))
            }
        }
    }


    /**
     * Exposes the binding so that binding code can set its tagGroups variable directly.
     */
    class AskColumnTabItemViewHolder(val binding: AskColumnTagItemBinding) : BaseRecyclerViewHolder<Any>(binding.root)
}
