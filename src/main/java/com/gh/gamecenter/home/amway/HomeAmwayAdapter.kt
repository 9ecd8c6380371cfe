/*
 * Drives a horizontal row of comment cards, one per AmwayCommentEntity, with the last card drawn
 * wider and showing the `all` view. bindItem sizes each card from the screen width and delegates
 * text and tags to the holder's bindAmway. It then wires the clicks: the badge icon opens a dialog
 * whose confirm reports events and opens the badge page, the `all` view opens the full list, and
 * the background and root both call the owner's itemClick. setData is the only way the list
 * changes after construction.
 */
package com.gh.gamecenter.home.amway

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gh.common.util.DialogUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.dpToPx
import com.gh.gamecenter.databinding.HomeAmwayItemBinding
import com.gh.gamecenter.entity.AmwayCommentEntity
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class HomeAmwayAdapter(context: Context, private var dataList: List<AmwayCommentEntity>,
                       val itemClick: ((view: View, position: Int, subject: AmwayCommentEntity) -> Unit)) : BaseRecyclerAdapter<HomeAmwayItemViewHolder>(context) {

    /**
     * Read once when the adapter is built, and every card width below is computed from it.
     */
    private val screenWidth = context.resources.displayMetrics.widthPixels


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = inflateItemViewHolder(parent, viewType)

    private fun inflateItemViewHolder(parent: ViewGroup, viewType: Int): HomeAmwayItemViewHolder {
        val binding = HomeAmwayItemBinding.bind(mLayoutInflater.inflate(R.layout.home_amway_item, parent, false))
        return HomeAmwayItemViewHolder(binding)
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: HomeAmwayItemViewHolder, position: Int) = bindItem(holder, position)

    private fun bindItem(holder: HomeAmwayItemViewHolder, position: Int) {
        // Padding, visibility and width are set on every bind because recycled holders keep
        // whatever an earlier position gave them.
        holder.itemView.setPadding(dpToPx(16f), 0, 0, dpToPx(12f))
        //如果是最后一项
        holder.binding.all.visibility = if (position == itemCount - 1) View.VISIBLE else View.GONE

        // On a 1080 px screen at density 3, a normal card is 1080 - 180 = 900 px, so the next card
        // peeks in, while the last is 1080 - 12 = 1068 px; if the item has no layout params yet,
        // the width is left alone.
        holder.itemView.layoutParams?.width = if (position == itemCount - 1) screenWidth - dpToPx(4f) else screenWidth - dpToPx(60f)

        val amway = dataList[position]
        holder.bindAmway(amway)
        // The badge may be null, so both branches set visibility explicitly to undo a previous
        // binding.
        val badge = amway.comment.user.badge
        if (badge != null) {
            holder.binding.sdvUserBadge.visibility = View.VISIBLE
            ImageUtils.display(holder.binding.sdvUserBadge, badge.icon)
        } else {
            holder.binding.sdvUserBadge.visibility = View.GONE
        }

        // The listener reads the badge again at click time and passes it to the dialog even when
        // it is null and the icon is hidden.
        holder.binding.sdvUserBadge.setOnClickListener {
            DialogUtils.showBadgeDialog(mContext, amway.comment.user.badge, object : DialogUtils.ConfirmListener {
                override fun onConfirm() {
                    MtaHelper.reportEvent("进入徽章墙_用户记录", "安利墙", "${amway.comment.user.name}（${amway.comment.user.id}）")
                    MtaHelper.reportEvent("徽章中心", "进入徽章中心", "安利墙")

                    DirectUtils.openBadge(mContext, amway.comment.user.id, amway.comment.user.name, amway.comment.user.icon)
                }

            })
        }

        holder.binding.all.setOnClickListener {
            DirectUtils.openAmway(mContext, null, "(游戏-专题:安利墙-全部)", "")
        }

        // The background view and the root both forward to itemClick with the same position and entity, so
        // either area counts as an item tap.
        holder.binding.amwayBackground.setOnClickListener {
            itemClick(it, position, amway)
        }

        holder.binding.root.setOnClickListener {
            itemClick(it, position, amway)
        }
    }

    /**
     * Uses List equality, element by element, so a new but equal list causes no redraw; any
     * difference rebinds the whole row.
     */
    fun setData(update: List<AmwayCommentEntity>) {
        if (this.dataList != update) {
            this.dataList = update
            notifyDataSetChanged()
        }
    }
}
