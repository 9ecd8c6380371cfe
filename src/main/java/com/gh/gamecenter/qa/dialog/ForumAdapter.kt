/*
 * Builds one row per forum held in the base adapter's dataList, plus one footer row whose look
 * follows the base adapter's loading, loadFailed and listOver flags. An empty list shows no rows
 * at all, not even the footer. Forum rows are bound through data binding. Each tap builds a fresh
 * CommunityEntity from that forum, so the caller never gets the ForumEntity itself.
 */
package com.gh.gamecenter.qa.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.databinding.ForumItemBinding
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.ForumEntity
import com.gh.gamecenter.forum.select.ForumAdapter.ForumItemViewHolder
import com.ghyx.game.R

/**
 * The forums of one tab of the forum picker, with a footer row after them; a tapped forum is
 * handed to onForumClick as the community the post goes to.
 */
class ForumAdapter(context: Context, private val type: String, private val onForumClick: (CommunityEntity) -> Unit)
    : BaseListAdapter<ForumEntity>(context) {

    override fun getItemCount(): Int {
        // With 3 forums the count is 4: positions 0 to 2 are forums and position 3 is the footer.
        return if (dataList.isEmpty()) 0 else dataList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is always the footer, because getItemCount adds exactly one row after
        // the data.
        return if (position == itemCount - 1) VIEW_TYPE_FOOTER else VIEW_TYPE_FORUM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_FOOTER) {
            FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        } else {
            // DataBindingUtil.bind returns null when the inflated layout is not a data-binding
            // layout, and the !! turns that into a crash when the row is created.
            ForumItemViewHolder(DataBindingUtil.bind<ForumItemBinding>(mLayoutInflater.inflate(R.layout.forum_item, parent, false))!!)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ForumItemViewHolder) {
            val entity = dataList[position]
            holder.binding.entity = entity
            // The forum's own icon wins and an empty one falls back to its game's icon; the game's
            // subscript is passed either way.
            holder.binding.forumIcon.displayGameIcon(if (entity.icon.isNotEmpty()) entity.icon else entity.game.icon, entity.game.iconSubscript)
            // Picking a forum is all this list does, so the follow button is hidden.
            holder.binding.followTv.visibility = View.GONE
            holder.itemView.setOnClickListener {
                // Only id, name, icon and type are copied by name, so every other CommunityEntity
                // parameter keeps its default value.
                onForumClick(CommunityEntity(id = entity.id, name = entity.name, icon = entity.icon, type = entity.type))
            }
        } else if (holder is FooterViewHolder) {
            holder.initItemPadding()
            // The footer shows loading, failure or end of list from the three flags, in the order
            // the base adapter set them.
            holder.initFooterViewHolder(loading, loadFailed, listOver)
        }
    }

    private companion object {
        /**
         * Both values are private to this adapter, so they only need to differ from each other.
         */
        const val VIEW_TYPE_FORUM = 100
        const val VIEW_TYPE_FOOTER = 101
    }
}
