/*
 * Shows activity labels in a RecyclerView, tinting the row whose id equals selectTagActivityId and
 * passing a tapped label to onItemClickListener. Data enters only through replaceData, and each
 * bind reads entityList by position to fill the row's binding, click handler and background.
 */
package com.gh.gamecenter.video.label

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.VideoLabelItemBinding
import com.gh.gamecenter.entity.ActivityLabelEntity
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class VideoLabelAdapter(context: Context, private val selectTagActivityId: String, private val onItemClickListener: (ActivityLabelEntity) -> Unit) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    private val entityList = mutableListOf<ActivityLabelEntity>()

    /**
     * The entries are copied into entityList, so later changes to updateData show only after
     * another call; every row is redrawn because no diff is computed.
     */
    fun replaceData(updateData: List<ActivityLabelEntity>) {
        entityList.run {
            clear()
            addAll(updateData)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        VideoLabelItemBinding.bind(mLayoutInflater.inflate(R.layout.video_label_item, parent, false)).let {
            return VideoLabelViewHolder(it)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoLabelViewHolder) {
            entityList[position].let {
                holder.binding.labelEntity = it
                // The handler captures the label bound now, so a recycled view reports its current
                // label, not an earlier one.
                holder.itemView.setOnClickListener { _ ->
                    onItemClickListener(it)
                }
                // Both branches set a colour so that a recycled view never keeps the highlight
                // from a label it showed before.
                if (selectTagActivityId == it.id) {
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_EFF7FF))
                } else {
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return entityList.size
    }

    class VideoLabelViewHolder(val binding: VideoLabelItemBinding) : BaseRecyclerViewHolder<Any>(binding.root)
}
