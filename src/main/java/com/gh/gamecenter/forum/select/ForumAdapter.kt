/*
 * Shows a list of forums; tapping a row opens that forum's detail screen, and each row has a
 * follow button. Data comes in through replaceData and is read by position while binding. Follow
 * changes go through the optional view model. Only the callback given to it changes the entity,
 * restyles the button and posts an EBForumFollowChange, so with a null view model a tap never
 * reaches a follow request.
 */
package com.gh.gamecenter.forum.select

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.util.DialogUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.ToastUtils
import com.gh.common.util.debounceActionWithId
import com.gh.common.util.ifLoginWithContext
import com.gh.gamecenter.databinding.ForumItemBinding
import com.gh.gamecenter.entity.ForumEntity
import com.gh.gamecenter.eventbus.EBForumFollowChange
import com.gh.gamecenter.forum.detail.ForumDetailActivity
import com.gh.gamecenter.qa.entity.CommunitySelectEntity
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter
import org.greenrobot.eventbus.EventBus

class ForumAdapter(context: Context, val viewModel: ForumSelectViewModel?) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * Backing list for getItemCount and onBindViewHolder. It is public, so any outside change must
     * be followed by a notify call to keep the rows in step.
     */
    val forumEntities = arrayListOf<ForumEntity>()

    fun replaceData(datas: List<ForumEntity>) {
        // An empty list is ignored rather than clearing the rows. For example, replacing three
        // forums with an empty result still shows the three old forums.
        if (datas.isNotEmpty()) {
            forumEntities.clear()
            forumEntities.addAll(datas)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflated layout must be a data-binding layout, because the non-null assertion throws
        // if bind returns null.
        val binding = DataBindingUtil.bind<ForumItemBinding>(mLayoutInflater.inflate(R.layout.forum_item, parent, false))!!
        return ForumItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return forumEntities.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ForumItemViewHolder) {
            val entity = forumEntities[position]
            holder.binding.entity = entity
            holder.binding.forumIcon.displayGameIcon(entity.game.icon, entity.game.iconSubscript)
            // Both listeners are set again on every bind, so a recycled row always acts on the
            // entity at its current position.
            holder.itemView.setOnClickListener {
                MtaHelper.reportEvent("论坛首页", "选择论坛", entity.name)
                mContext.startActivity(ForumDetailActivity.createIntent(mContext, entity.id, "论坛-选择论坛"))
            }
            holder.binding.followTv.setOnClickListener {
                mContext.ifLoginWithContext("论坛-选择论坛") {
                    debounceActionWithId(it.id) {
                        // Unfollowing first asks for confirmation in a dialog whose cancel
                        // listener does nothing. Following runs at once, with no dialog.
                        if (entity.isFollow) {
                            DialogUtils.showConfirmDialog(mContext, "提示", "取消关注论坛", "确定", "暂不", DialogUtils.ConfirmListener {
                                // The entity flag and the button change only inside the callback
                                // passed to the view model, not before the request is made.
                                viewModel?.unFollowForum(entity.id) {
                                    MtaHelper.reportEvent("论坛首页", "选择论坛", "关注")
                                    entity.isFollow = false
                                    holder.binding.followTv.text = "关注"
                                    ToastUtils.showToast("已取消关注")
                                    holder.binding.followTv.background = ContextCompat.getDrawable(mContext, R.drawable.bg_forum_follow)
                                    holder.binding.followTv.setTextColor(ContextCompat.getColor(mContext, R.color.theme_font))
                                    // Listeners on the default EventBus get the same entity object
                                    // along with the new follow state.
                                    EventBus.getDefault().post(EBForumFollowChange(entity, false))
                                }
                            }, DialogUtils.CancelListener {

                            })
                        } else {
                            // This mirrors the unfollow branch: the flag, label, background and
                            // text colour all switch to the followed style, and the change is then
                            // posted.
                            viewModel?.followForum(entity.id) {
                                MtaHelper.reportEvent("论坛首页", "选择论坛", "已关注")
                                entity.isFollow = true
                                holder.binding.followTv.text = "已关注"
                                ToastUtils.showToast("关注成功")
                                holder.binding.followTv.background = ContextCompat.getDrawable(mContext, R.drawable.bg_shape_f5_radius_999)
                                holder.binding.followTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999))
                                EventBus.getDefault().post(EBForumFollowChange(entity, true))
                            }
                        }
                    }
                }
            }
        }
    }

    class ForumItemViewHolder(val binding: ForumItemBinding) : BaseRecyclerViewHolder<CommunitySelectEntity>(binding.root)

}
