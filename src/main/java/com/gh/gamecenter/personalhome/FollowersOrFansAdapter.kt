/*
 * Shows a paged list of user rows followed by a footer row, and lets the viewer follow or unfollow
 * each user, open their home page or open their badge. Each bind reads the row's entity to set the
 * follow button's label and colour. Clicking the button calls the view model with the row's
 * position, either directly to follow or after a confirm dialog to unfollow. The footer is bound
 * to the same view model and to the base adapter's loading, failure and end-of-list flags.
 * badgeClickListener is set from outside and runs when the badge dialog is confirmed.
 */
package com.gh.gamecenter.personalhome

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ghyx.game.R
import com.gh.common.util.DialogUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.getColorById
import com.gh.common.util.ifLoginWithContext
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.databinding.FollowersOrFansItemBinding
import com.gh.gamecenter.entity.FollowersOrFansEntity
import com.gh.gamecenter.manager.UserManager

/**
 * mViewModel receives follow changes and drives the footer, and entrance is forwarded to the user
 * home page when a row is clicked.
 */
class FollowersOrFansAdapter(context: Context, val mViewModel: FollowersOrFansViewModel, val entrance: String) : BaseListAdapter<FollowersOrFansEntity>(context) {

    var badgeClickListener: ((FollowersOrFansEntity) -> Unit)? = null

    /**
     * Rows count as the same item when their ids match, and their contents are compared as whole
     * entities with ==.
     */
    override fun areItemsTheSame(oldItem: FollowersOrFansEntity?, newItem: FollowersOrFansEntity?): Boolean {
        return oldItem?.id == newItem?.id
    }

    override fun areContentsTheSame(oldItem: FollowersOrFansEntity?, newItem: FollowersOrFansEntity?): Boolean {
        return oldItem == newItem
    }

    // The last position is the footer (101), all others are items (100)
    override fun getItemViewType(position: Int): Int {
        // With 3 entries getItemCount is 4, so position 3 is the footer.
        return if (position == getItemCount() - 1) 101 else 100
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 101) {
            return FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        }
        val binding = FollowersOrFansItemBinding.bind(mLayoutInflater.inflate(R.layout.followers_or_fans_item, parent, false))
        return FollowersOrFansViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null or empty list gives 0, so no footer appears; otherwise one extra slot is added
        // for the footer.
        return if (dataList == null || dataList!!.isEmpty()) {
            0
        } else dataList!!.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FollowersOrFansViewHolder) {
            val entity = dataList!![position]
            holder.binding.entity = entity
            // The divider is hidden only above the first row.
            holder.binding.divider.visibility = if (position == 0) View.GONE else View.VISIBLE
            holder.binding.userIcon.display(entity.border, entity.icon, entity.auth.icon)

            val followBtn: TextView = holder.binding.followerBtn
            // The viewer's own row shows a fixed label, and its click does nothing because the
            // listener below repeats this id test.
            if (entity.id == UserManager.getInstance().getUserId()) {
                followBtn.setText(R.string.myself)
                followBtn.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999))
            } else {
                if (entity.me!!.isFollower) {
                    followBtn.setText(R.string.concerned)
                    followBtn.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999))
                } else {
                    followBtn.setText(R.string.concern)
                    followBtn.setTextColor(getColorById(R.color.theme_font))
                }
            }
            holder.binding.followerBtn.setOnClickListener {
                ifLoginWithContext(mContext, "个人主页-粉丝-[关注]") {
                    if (entity.id != UserManager.getInstance().getUserId()) {
                        // Unfollowing asks for confirmation first, while following goes straight
                        // to the view model. Both pass the negated current state, so an unfollow
                        // sends false.
                        if (entity.me!!.isFollower) {
                            DialogUtils.showAlertDialog(mContext,
                                    "取消关注",
                                    "确定要取消关注 ${entity.name} 吗？",
                                    "确定取消",
                                    "暂不取消",
                                    object : DialogUtils.ConfirmListener {
                                        override fun onConfirm() {
                                            mViewModel.updateFollowState(!entity.me!!.isFollower, entity.id, position)
                                        }
                                    },
                                    null
                            )

                        } else {
                            mViewModel.updateFollowState(!entity.me!!.isFollower, entity.id, position)
                        }
                    }
                }
            }

            holder.itemView.setOnClickListener {
                DirectUtils.openUserHome(mContext, entity.id, entrance, "个人主页-粉丝及关注页面")
            }

            // The badge icon is shown only when the entity has a badge, but the click listener is
            // set either way.
            if (entity.badge != null) {
                holder.binding.sdvUserBadge.visibility = View.VISIBLE
                ImageUtils.display(holder.binding.sdvUserBadge, entity.badge!!.icon)
            } else {
                holder.binding.sdvUserBadge.visibility = View.GONE
            }
            holder.binding.sdvUserBadge.setOnClickListener {
                DialogUtils.showBadgeDialog(mContext, entity.badge, object : DialogUtils.ConfirmListener {
                    override fun onConfirm() {
                        // The external callback runs before the badge page opens.
                        badgeClickListener?.invoke(entity)
                        DirectUtils.openBadge(mContext, entity.id, entity.name, entity.icon)
                    }
                })
            }

        } else if (holder is FooterViewHolder) {
            // Footer content follows the base adapter's loading, loadFailed and listOver flags.
            holder.initFooterViewHolder(mViewModel, loading, loadFailed, listOver)
        }
    }
}
