/*
 * Shows the forums the user follows in a RecyclerView and handles the actions on each row.
 * replaceData swaps the whole list and redraws it. Each bound row shows its ForumEntity and game
 * icon, opens ForumDetailActivity on tap with "我的关注" as the source, and opens a popup from the
 * more icon. The popup's one option, unfollow, calls ForumMyFollowViewModel.unFollowForum. When
 * that callback runs, it posts EBForumFollowChange(entity, false) on the default EventBus; the
 * adapter does not remove the row itself.
 */
package com.gh.gamecenter.forum.follow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.util.MtaHelper
import com.gh.common.util.showAutoOrientation
import com.gh.common.view.BugFixedPopupWindow
import com.gh.gamecenter.databinding.ForumMyFollowBinding
import com.gh.gamecenter.entity.ForumEntity
import com.gh.gamecenter.eventbus.EBForumFollowChange
import com.gh.gamecenter.forum.detail.ForumDetailActivity
import com.gh.gamecenter.qa.entity.CommunitySelectEntity
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class ForumMyFollowAdapter(context: Context, val mViewModel: ForumMyFollowViewModel) :
    BaseRecyclerAdapter<RecyclerView.ViewHolder?>(context) {
    /**
     * Backing list read by getItemCount and onBindViewHolder; an empty list gives zero rows.
     */
    val entityList = ArrayList<ForumEntity>()

    /**
     * Clears and then copies the given items, so later changes to the caller's list do not touch
     * the adapter. With no diffing, notifyDataSetChanged redraws every row.
     */
    fun replaceData(updateData: List<ForumEntity>) {
        entityList.clear()
        entityList.addAll(updateData)
        notifyDataSetChanged()
    }

    class ForumMyFollowViewHolder(val binding: ForumMyFollowBinding) :
        BaseRecyclerViewHolder<CommunitySelectEntity>(binding.root)

    /**
     * There is a single view type, so every row is inflated from forum_my_follow. attachToRoot is
     * false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ForumMyFollowViewHolder(
            ForumMyFollowBinding.bind(
                mLayoutInflater.inflate(
                    R.layout.forum_my_follow,
                    parent,
                    false
                )
            )
        )
    }

    override fun getItemCount(): Int {
        return this.entityList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entity = entityList[position]
        // The cast holds because onCreateViewHolder only ever creates ForumMyFollowViewHolder.
        val viewHolder = holder as ForumMyFollowViewHolder
        viewHolder.binding.forum = entity
        viewHolder.binding.icon.displayGameIcon(entity.game.icon, entity.game.iconSubscript)

        // Listeners are set again on each bind, so a recycled row captures the entity it currently
        // shows.
        viewHolder.binding.moreIv.setOnClickListener {
            MtaHelper.reportEvent("论坛首页", "我关注的论坛", "更多")
            showMoreWindow(it, entity)
        }
        viewHolder.itemView.setOnClickListener {
            MtaHelper.reportEvent("论坛首页", "我关注的论坛", entity.name)
            mContext.startActivity(ForumDetailActivity.createIntent(mContext, entity.id, "我的关注"))
        }
    }

    private fun showMoreWindow(view: View, entity: ForumEntity) {
        val inflater = LayoutInflater.from(mContext)
        // The view is inflated with no parent because it becomes the popup's own content.
        val contentView = inflater.inflate(R.layout.forum_more_option, null)
        val popupWindow = BugFixedPopupWindow(contentView, WRAP_CONTENT, WRAP_CONTENT)
        val container = contentView.findViewById<LinearLayout>(R.id.container)
        // Each label here both fills a row and selects a branch in the when below, so a new label
        // needs a matching branch.
        val items = listOf("取消关注")
        for (string in items) {
            val itemView = inflater.inflate(R.layout.forum_more_option_item, container, false)
            container.addView(itemView)
            val hitText = itemView.findViewById<TextView>(com.ghyx.game.R.id.hint_text)
            hitText.text = string
            itemView.setOnClickListener {
                popupWindow.dismiss()
                when (string) {
                    "取消关注" -> {
                        MtaHelper.reportEvent("论坛首页", "我关注的论坛", "取消关注")
                        // The follow-change event is posted only when the view model invokes this
                        // callback.
                        mViewModel.unFollowForum(entity.id) {
                            EventBus.getDefault().post(EBForumFollowChange(entity, false))
                        }
                    }
                }
            }
        }
        // These flags are set before showAutoOrientation, so they are in place when the popup is
        // shown.
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.showAutoOrientation(view)
    }
}
