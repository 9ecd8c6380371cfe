/*
 * Feeds the games of one subject into a grid, showing at most 4 or 8 of them after optionally
 * skipping a leading image entry. The adapter keeps a signature made of the data size and the
 * concatenated game ids. updateSubject compares the new subject against that signature to choose
 * between a range change, a full refresh or no notification. Clicks open the game detail screen,
 * and the tracking path differs depending on whether exposure events have been supplied.
 */
package com.gh.gamecenter.subject.horizontal

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.exposure.ExposureEvent
import com.gh.common.util.DownloadTracker
import com.gh.common.util.StringUtils
import com.gh.common.util.TrackUtils2
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.databinding.GameHorizontalItemBinding
import com.gh.gamecenter.entity.SubjectEntity
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class SubjectGameAdapter(context: Context, mSubjectEntity: SubjectEntity, private val showGif: Boolean) : BaseRecyclerAdapter<GameItemViewHolder>(context) {

    private var subjectEntity: SubjectEntity = mSubjectEntity
    var sourceName: String = ""
    var sourceTitle: String = ""
    var exposureEvents: ArrayList<ExposureEvent>? = null

    // Pair<data 的数量, 所有游戏 id 拼接成的字符串>
    private var lastDataSignature: Pair<Int, String>? = null

    /**
     * Records the signature of the initial data so the first updateSubject can tell what changed.
     * An empty id string leaves the signature null.
     */
    init {
        var value = ""
        if (subjectEntity.data != null) {
            for (game in subjectEntity.data!!) {
                value += game.id
            }
        }

        if (value.isNotEmpty()) {
            lastDataSignature = Pair(subjectEntity.data?.size ?: 0, value)
        }
    }

    fun updateSubject(subjectEntity: SubjectEntity) {
        var value = ""
        if (subjectEntity.data != null) {
            for (game in subjectEntity.data!!) {
                value += game.id
            }
        }

        this.subjectEntity = subjectEntity
        // The same count with different ids only redraws the items. A different count rebuilds
        // everything. An identical count and identical ids send no notification.
        if (lastDataSignature?.first == subjectEntity.data?.size
            && lastDataSignature?.second != value) {
            // 子项内容发生变化
            notifyItemRangeChanged(0, itemCount)
        } else if (lastDataSignature?.first != subjectEntity.data?.size) {
            // 子项增删
            notifyDataSetChanged()
        }

        lastDataSignature = Pair(subjectEntity.data?.size ?: 0, value)
    }

    /**
     * 不足 4 条时全部显示，否则只显示 4 条或 8 条
     */
    override fun getItemCount(): Int {
        // For example, 10 games with an image on the first give 9 and show 8; 6 games without an
        // image show 4; 3 games show all 3.
        val dataSize = subjectEntity.data!!.size
        var count = dataSize - getImageOffset()
        count = if (count >= 8) {
            8
        } else if (count >= 4) {
            4
        } else {
            count
        }

        return count
    }

    /**
     * 如果 Data 数组中第一个 Data 的 Image 不为空，则跳过该项（偏移为 1）
     */
    fun getImageOffset(): Int{
        // An empty list has no leading item to skip, so the offset is 0.
        subjectEntity.data!!.let {
            if (it.isNotEmpty()) {
                val image = it[0].image
                if (image.isNullOrEmpty()) {
                    return 0
                } else {
                    return 1
                }
            }
        }

        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameItemViewHolder {
        val view = mLayoutInflater.inflate(R.layout.game_horizontal_item, parent, false)
        val binding = GameHorizontalItemBinding.bind(view)

        // The tag is set only when gifs are off; views created otherwise carry no tag.
        if (!showGif) {
            binding.simpleGameContainer.iconView.setTag(R.id.tag_show_gif, false)
        }
        return GameItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GameItemViewHolder, position: Int) {
        if (exposureEvents.isNullOrEmpty()) {
            // Without exposure events, the card width follows its content instead of the width
            // from the inflated layout.
            val params = holder.binding.root.layoutParams as RecyclerView.LayoutParams
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            holder.binding.root.layoutParams = params
        }

        val data = subjectEntity.data!!
        // The offset skips the image entry, so position 0 binds data[1] when the first entry has
        // an image.
        val itemData = data[position + getImageOffset()]
        holder.binding.game = itemData
        holder.binding.simpleGameContainer.game = itemData
        holder.binding.subject = subjectEntity
        holder.bindRemark(subjectEntity, itemData)
        holder.itemView.setOnClickListener {
            if (exposureEvents.isNullOrEmpty()) {
                DownloadTracker.onEvent(mContext, "大家都在玩", "游戏详情", itemData.name)
                TrackUtils2.logEvent("游戏详情_新", "大家都在玩", "${sourceName}+${itemData.name}")
                val fromDir = StringUtils.buildString(sourceTitle, "+(", "游戏详情", "[", sourceName, "]:大家都在玩[", (position + 1).toString(), "])")
                GameDetailActivity.startWithEntity(mContext, itemData, fromDir)

            } else {
                val genre = StringUtils.buildString("(游戏-专题:", subjectEntity.name, "-列表[", (position + 1).toString(), "])")
                // Exposure events are looked up by adapter position, not by the offset data index.
                GameDetailActivity.startWithEntityEvent(mContext, itemData, genre, exposureEvents!![position])
            }
        }
    }
}
