/*
 * Shows a list of users as rows bound through data binding, each with a follow button driven by
 * the view model passed in. Rows come only from replaceItems, which swaps the whole list and
 * redraws it. A tap on a row opens that user's home page. A tap on the follow button, once the
 * user is logged in, asks the view model to follow or unfollow; the callback it hands over flips
 * the entity's follower flag and redraws that one row. The row for the logged-in user is restyled
 * to read as self.
 */
package com.gh.gamecenter.forum.moderator

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.util.DirectUtils
import com.gh.common.util.debounceActionWithId
import com.gh.common.util.ifLoginWithContext
import com.gh.gamecenter.databinding.ModeratorListItemBinding
import com.gh.gamecenter.entity.PersonalEntity
import com.gh.gamecenter.manager.UserManager
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class ModeratorListAdapter(context: Context, val viewModel: ModeratorViewModel?): BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * Backing list for every row. The fragment's follow event handler also reads and changes it in
     * place, so its indices must match adapter positions.
     */
    val items = arrayListOf<PersonalEntity>()

    /**
     * Clears and refills without diffing, so every row rebinds; the caller's list is copied
     * element by element, not kept.
     */
    fun replaceItems(datas: ArrayList<PersonalEntity>) {
        items.clear()
        items.addAll(datas)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ModeratorListItemBinding.bind(mLayoutInflater.inflate(R.layout.moderator_list_item, parent, false))
        return ModeratorItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ModeratorItemViewHolder) {
            val item = items[position]
            holder.binding.personalEntity = item
            // Runs the bound expressions immediately, so the row shows the new entity before the
            // manual restyling below.
            holder.binding.executePendingBindings()

            // Compared by id against the logged-in user; only a match gets the self text, grey
            // background and grey colour.
            if (item.id == UserManager.getInstance().userId) {
                holder.binding.followTv.text = "自己"
                holder.binding.followTv.background = ContextCompat.getDrawable(mContext, R.drawable.bg_shape_f5_radius_999)
                holder.binding.followTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999))
            }

            holder.itemView.setOnClickListener {
                DirectUtils.openUserHomeAt(mContext, item.id, 1, "板块成员", "")
            }

            // Login is checked first, and the self check is repeated inside because the restyled
            // text alone does not stop the click.
            holder.binding.followTv.setOnClickListener {
                ifLoginWithContext(mContext, "板块成员") {
                    if (item.id == UserManager.getInstance().userId) return@ifLoginWithContext
                    debounceActionWithId(it.id) {
                        // The request is the inverse of the current flag: a follower sends false
                        // to unfollow, a non-follower sends true to follow.
                        if (item.me.isFollower) {
                            viewModel?.followUser(item.id, false,
                                {
                                    // The callback changes the entity in place and redraws by the
                                    // position captured when this row was bound.
                                    item.me.isFollower = false
                                    notifyItemChanged(position)
                                })
                        } else {
                            viewModel?.followUser(item.id, true,
                                {
                                    item.me.isFollower = true
                                    notifyItemChanged(position)
                                })
                        }
                    }
                }
            }
        }
    }

    /**
     * The holder only keeps the binding so onBindViewHolder can reach the row's views.
     */
    class ModeratorItemViewHolder(binding: ModeratorListItemBinding): BaseRecyclerViewHolder<PersonalEntity>(binding.root) {
        val binding = binding
    }
}
