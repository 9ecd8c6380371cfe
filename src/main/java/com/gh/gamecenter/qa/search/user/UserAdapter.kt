/*
 * Binds user search results as follower-style rows, each with a follow button, an optional badge
 * and a tap that opens the user's link. Follow taps are forwarded to UserViewModel.follow together
 * with the row position. UserFragment observes that model's position updates to redraw the
 * affected row. Items are diffed by id for identity and by equals for content.
 */
package com.gh.gamecenter.qa.search.user

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.DialogUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.ifLoginWithContext
import com.gh.gamecenter.databinding.FollowersOrFansItemBinding
import com.gh.gamecenter.entity.FollowersOrFansEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.personalhome.FollowersOrFansViewHolder
import com.gh.gamecenter.qa.search.base.BaseAskSearchAdapter
import com.ghyx.game.R

class UserAdapter(context: Context, entrance: String, path: String,
                  mViewModel: UserViewModel)
    : BaseAskSearchAdapter<FollowersOrFansEntity>(context, entrance, path, mViewModel) {

    /**
     * Kept from the constructor argument so click handlers can call follow on the concrete
     * UserViewModel type.
     */
    private val viewModel: UserViewModel

    override fun areItemsTheSame(oldItem: FollowersOrFansEntity?, newItem: FollowersOrFansEntity?): Boolean {
        return oldItem?.id == newItem?.id
    }

    override fun areContentsTheSame(oldItem: FollowersOrFansEntity?, newItem: FollowersOrFansEntity?): Boolean {
        // If exactly one item is null the result is false; if both are null it is true through
        // null == null; otherwise the entities' equals decides.
        return if ((oldItem == null && newItem != null) || (oldItem != null && newItem == null)) false else oldItem == newItem
    }

    init {
        viewModel = mViewModel
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FollowersOrFansViewHolder(FollowersOrFansItemBinding.bind(mLayoutInflater.inflate(R.layout.followers_or_fans_item, parent, false)))
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FollowersOrFansViewHolder) {
            val entity = mEntities[position]
            holder.binding.entity = entity
            val followBtn = holder.binding.followBtn
            // The button has three states: the signed-in user's own row shows a gray self label, a
            // user already followed shows the followed label in hint color, and anyone else shows
            // the follow label in theme color.
            if (entity.id == UserManager.getInstance().userId) {
                followBtn.setText(R.string.myself)
                followBtn.setTextColor(ContextCompat.getColor(mContext, R.color.button_gray))
                followBtn.setBackgroundResource(R.drawable.button_border_gray)
            } else {
                if (entity?.me?.isFollower!!) {
                    followBtn.setText(R.string.concerned)
                    followBtn.setTextColor(ContextCompat.getColor(mContext, R.color.hint))
                    followBtn.setBackgroundResource(R.drawable.questions_detail_tag_bg)
                } else {
                    followBtn.setText(R.string.concern)
                    followBtn.setTextColor(ContextCompat.getColor(mContext, R.color.theme_font))
                    followBtn.setBackgroundResource(R.drawable.questions_detail_tag_bg)
                }
            }
            // The badge view is GONE when there is no badge, so the click listener set below can
            // only fire on rows that show one.
            if (entity.badge != null) {
                holder.binding.sdvUserBadge.visibility = View.VISIBLE
                ImageUtils.display(holder.binding.sdvUserBadge, entity.badge.icon)
            } else {
                holder.binding.sdvUserBadge.visibility = View.GONE
            }
            holder.binding.sdvUserBadge.setOnClickListener {
                // Confirming the badge dialog records two analytics events and then opens the
                // badge page for this user's id, name and icon.
                DialogUtils.showBadgeDialog(mContext, entity.badge, DialogUtils.ConfirmListener {
                    MtaHelper.reportEvent("进入徽章墙_用户记录", "问答-搜索-用户列表", "${entity.name}（${entity.id}）")
                    MtaHelper.reportEvent("徽章中心", "进入徽章中心", "问答-搜索-用户列表")
                    DirectUtils.openBadge(mContext, entity.id, entity.name, entity.icon)
                })
            }
            holder.binding.followBtn.setOnClickListener {
                mContext.ifLoginWithContext(mEntrance) {
                    // No follow action is taken on the signed-in user's own row.
                    if (entity.id != UserManager.getInstance().userId) {
                        if (entity?.me?.isFollower!!) {
                            // Unfollowing asks for confirmation first, while following is sent at
                            // once. Either way the toggled state is passed, so isFollower true
                            // sends false. The position lets the view model report which row
                            // changed.
                            DialogUtils.showConfirmDialog(mContext, "取消关注",
                                    "确定要取消关注 " + entity.name + " 吗？", "确定取消",
                                    "暂不取消", DialogUtils.ConfirmListener { viewModel.follow(!entity.me.isFollower, entity.id, position) }, null)
                        } else {
                            viewModel.follow(!entity.me.isFollower, entity.id, position)
                        }
                    }
                }
            }
            holder.itemView.setOnClickListener {
                // A row tap hands the user id to the base class's openLink.
                openLink(entity.id)
            }
        }
    }

    /**
     * User rows supply no sync pair; null is returned for every position.
     */
    override fun getSyncItem(position: Int): Pair<String, Any>? {
        return null
    }
}
