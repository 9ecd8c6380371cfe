/*
 * Lists LinkEntity images for a column collection and adds one trailing footer that shows the view
 * model's loading, failure or end-of-list state. getItemCount reserves the last slot for the
 * footer. getItemViewType marks that slot 101 and every other slot 100. onCreateViewHolder picks a
 * layout by type, and onBindViewHolder dispatches on the holder class. Tapping an image records a
 * tracking event and opens the entity through AppRouter.
 */
package com.gh.gamecenter.game.columncollection.detail

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.gh.common.util.AppRouter
import com.gh.common.util.ImageUtils
import com.gh.common.util.TrackUtils2
import com.gh.gamecenter.adapter.viewholder.BindingViewHolder
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.databinding.GameColumnCollectionItemBinding
import com.gh.gamecenter.entity.LinkEntity
import com.ghyx.game.R

class ColumnCollectionAdapter(context: Context, private val mViewModel: ColumnCollectionDetailViewModel, val mEntrance: String) : BaseListAdapter<LinkEntity>(context) {

    override fun getItemCount(): Int {
        return if (!dataList.isNullOrEmpty()) {
            // For example, 4 items give a count of 5: positions 0–3 are images and position 4 is
            // the footer. Null or empty data shows nothing, not even the footer.
            dataList.size + 1
        } else {
            0
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With a count of 5, position 4 gets 101 (footer) and positions 0–3 get 100.
        return if (position == itemCount - 1) 101 else 100
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BindingViewHolder -> {
                // Safe index: the footer takes the last position, so item positions stay below
                // dataList.size.
                val item = dataList[position]
                ImageUtils.loadImage(holder.binding.draweeView, item.image)
                holder.binding.draweeView.setOnClickListener {
                    TrackUtils2.onEvent("游戏专题合集", "详情图片", item.name)
                    AppRouter.openLinkEntity(mContext, item, mEntrance, "专题合集")
                }
            }
            is FooterViewHolder -> {
                holder.initFooterViewHolder(mViewModel, loading, loadFailed, listOver)
                val layoutParams = holder.itemView.layoutParams
                if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                    // Lets the footer span every column of a staggered grid; other layout managers
                    // are left as they are.
                    layoutParams.isFullSpan = true
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType != 101) {
            val view = mLayoutInflater.inflate(R.layout.game_column_collection_item, parent, false)
            val binding = GameColumnCollectionItemBinding.bind(view)
            BindingViewHolder(binding)
        } else {
            val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
            FooterViewHolder(view)
        }
    }

    /**
     * Relies on LinkEntity's equals.
     */
    override fun areContentsTheSame(oldItem: LinkEntity, newItem: LinkEntity): Boolean {
        return oldItem == newItem
    }
}
