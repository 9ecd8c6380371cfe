/*
 * Binds a list of ForumEntity to data-bound forum item views, where only the first item gets a
 * 16dp left margin. The icon source depends on the forum type. A tap logs a tracking event and
 * then opens ForumDetailActivity with the entrance string given to the constructor. Tracking
 * labels are also chosen from that string. setForumList swaps the whole list and rebinds every
 * item without diffing.
 */
package com.gh.gamecenter.forum.home

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.gh.base.BaseViewHolder
import com.gh.common.util.BbsTracker
import com.gh.common.util.dpToPxFromApp
import com.gh.gamecenter.databinding.ForumRecordItemBinding
import com.gh.gamecenter.entity.ForumEntity
import com.gh.gamecenter.forum.detail.ForumDetailActivity
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class ForumRecordAdapter(context: Context, val entrance: String, mList: List<ForumEntity>)
    : BaseRecyclerAdapter<ForumRecordAdapter.RecordViewHolder>(context) {

    private var forumList = mList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        val binding: ForumRecordItemBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.forum_record_item, parent, false)
        return RecordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        val binding = holder.binding
        // 第一项留出左边距
        binding.root.layoutParams = (binding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = if (position == 0) dpToPxFromApp(16f) else 0
        }

        // Bound after the margin step; executePendingBindings applies the data binding right away
        // so the views are current before the icon is set.
        val forum = forumList[position]
        binding.forum = forum
        binding.executePendingBindings()

        // Load game icon
        if (forum.type == "official_bbs") {
            // Official forums use the forum's own icon and show no subscript. All other types use
            // the linked game's icon and its subscript.
            binding.iconView.displayGameIcon(forum.icon, null)
        } else {
            binding.iconView.displayGameIcon(forum.game.icon, forum.game.iconSubscript)
        }


        // A new listener is made on each bind so the tap uses the forum currently bound to this
        // recycled view.
        holder.binding.root.setOnClickListener(ForumItemClickListener(forum, position))
    }

    override fun getItemCount() = forumList.size


    fun setForumList(list: List<ForumEntity>) {
        forumList = list
        notifyDataSetChanged()
    }

    class RecordViewHolder(val binding: ForumRecordItemBinding)
        : BaseViewHolder<Any>(binding.root)

    private inner class ForumItemClickListener(private val entity: ForumEntity, pos: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            // The label is chosen as in onBindViewHolder: "official_bbs" maps to the general-forum
            // label and every other type maps to the game-forum label.
            val type = if (entity.type == "official_bbs") "综合论坛" else "游戏论坛"
            // An entrance containing "最近浏览" logs click_recent_forum. Any other entrance, such as
            // one from the following list, logs click_following_forum.
            val action = if (entrance.contains("最近浏览")) {
                "click_recent_forum"
            } else {
                "click_following_forum"
            }
            val currentPage = if (entrance.contains("最近浏览")) "推荐信息流" else "论坛页"
            BbsTracker.logLocationBbsEvent(action, currentPage, entity.id, type)
            // The same entrance string is passed on to the detail screen.
            mContext.startActivity(ForumDetailActivity.createIntent(mContext, entity.id, entrance))
        }
    }
}
