/*
 * Shows the links of one column collection as a list of image items, with a load-more footer after
 * them. getItemCount adds one slot past the data when the list is non-empty, and getItemViewType
 * marks that last slot as 101. onCreateViewHolder inflates the footer layout for that slot, and
 * onBindViewHolder passes the footer the view model and the inherited loading, network-error and
 * over flags. Tapping an item's image reports an event and opens the link with the entrance given
 * at construction.
 */
package com.gh.gamecenter.game.columncollection.detail

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.DirectUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.toPx
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.adapter.viewholder.GameColumnCollectionItemViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.databinding.GameColumnCollectionItemBinding
import com.gh.gamecenter.entity.LinkEntity
import com.ghyx.game.R

class ColumnCollectionDetailAdapter(context: Context, private val mViewModel: ColumnCollectionDetailViewModel, private val mEntrance: String) : ListAdapter<LinkEntity>(context) {

    /**
     * Whether two items are the same is decided by LinkEntity's own equals.
     */
    override fun areItemsTheSame(oldItem: LinkEntity, newItem: LinkEntity): Boolean {
        return oldItem == newItem
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 links itemCount is 4, so positions 0 to 2 get type 100 and position 3 gets the
        // footer type 101. On an empty list itemCount is 0, so no type is asked for.
        return if (position == itemCount - 1) {
            101
        } else {
            100
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            101 -> {
                val footerView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
                FooterViewHolder(footerView)
            }
            else -> {
                val view = mLayoutInflater.inflate(R.layout.game_column_collection_item, parent, false)
                GameColumnCollectionItemViewHolder(GameColumnCollectionItemBinding.bind(view))
            }
        }
    }

    // 非空列表末尾多出一项作为 footer
    override fun getItemCount(): Int {
        return if (mEntityList == null || mEntityList.isEmpty()) {
            0
        } else {
            mEntityList.size + 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GameColumnCollectionItemViewHolder -> {
                // The layout params and the padding of 8, each converted by toPx, are set on every
                // bind, so a recycled view gets the same layout each time.
                val params = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                holder.itemView.layoutParams = params
                holder.itemView.setPadding(8f.toPx(), 8f.toPx(), 8f.toPx(), 8f.toPx())
                // Here position is always below the list size, because the footer takes the last
                // slot.
                val linkEntity = mEntityList[position]
                ImageUtils.display(holder.binding.draweeView, linkEntity.image)
                holder.binding.draweeView.setOnClickListener {
                    MtaHelper.reportEvent("游戏专题合集", "详情图片", linkEntity.name)
                    DirectUtils.openLink(mContext, linkEntity, mEntrance, "专题合集")
                }
            }
            is FooterViewHolder -> {
                holder.initFooterViewHolder(mViewModel, mIsLoading, mIsNetworkError, mIsOver)
            }
        }
    }
}
