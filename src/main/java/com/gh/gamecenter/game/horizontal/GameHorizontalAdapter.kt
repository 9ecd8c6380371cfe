/*
 * Shows a subject's games in a grid and skips a leading entry that has an image, which is counted
 * as a header and not shown. getItemCount trims the rest to fill whole rows of four, up to eight.
 * A signature of the item count plus the concatenated game ids is kept between updates.
 * updateSubject compares it against new data to choose between redrawing items in place and a full
 * refresh. Clicks open game detail either with a built source path or with the matching exposure
 * event.
 */
package com.gh.gamecenter.game.horizontal

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.exposure.ExposureEvent
import com.gh.common.util.DataCollectionUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.StringUtils
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.databinding.GameHorizontalItemBinding
import com.gh.gamecenter.entity.SubjectEntity
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class GameHorizontalAdapter(context: Context, mSubjectEntity: SubjectEntity, private val showGif: Boolean) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {
    private var subjectEntity: SubjectEntity = mSubjectEntity
    /**
     * Item count paired with all game ids joined together; init leaves it null when that join is
     * empty.
     */
    private var lastDataSignature: Pair<Int, String>? = null

    var moduleName = ""
    var subjectTitle = ""
    var exposureList: ArrayList<ExposureEvent>? = null

    init {
        var flag = ""
        subjectEntity.data?.forEach {
            flag += it.id
        }
        // With a null signature the first updateSubject sees oldItemSize as null, so any non-null
        // data size goes to notifyDataSetChanged.
        if (flag.isNotEmpty()) {
            lastDataSignature = Pair(subjectEntity.data?.size ?: 0, flag)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        bindItemViewHolder(holder as GameHorizontalItemViewHolder, i)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    /*
    头部view的个数
     */
    fun getHeaderCount(): Int {
        // Requires data to be non-null; returns 1 only when the first game has a non-empty image.
        return if (subjectEntity.data!!.isNotEmpty() && !subjectEntity.data!![0].image.isNullOrEmpty()) 1 else 0
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): GameHorizontalItemViewHolder {
        val binding = GameHorizontalItemBinding.bind(mLayoutInflater.inflate(R.layout.game_horizontal_item, parent, false))
        if (!showGif) binding.simpleGameContainer.iconView.setTag(com.ghyx.game.R.id.tag_show_gif, false)
        return GameHorizontalItemViewHolder(binding)
    }

    /*
    最多显示8个数据
     */
    override fun getItemCount(): Int {
        var itemCount = subjectEntity.data!!.size - getHeaderCount()
        // Counts of 4 to 7 become 4 and 8 or more become 8, while counts below 4 stay as they are.
        // For example, 10 games with a header give 9, shown as 8, and 6 games without one give 4.
        if (itemCount >= 4) itemCount = if (itemCount < 8) 4 else 8
        return itemCount
    }

    fun bindItemViewHolder(holder: GameHorizontalItemViewHolder, position: Int) {
        val layoutParams: RecyclerView.LayoutParams
        // Without exposure events the item width wraps its content instead of using the layout's
        // width.
        if (exposureList == null || exposureList!!.isEmpty()) {
            layoutParams = holder.binding.root.layoutParams as RecyclerView.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            holder.binding.root.layoutParams = layoutParams
        }

        // Shifts by the header so that position 0 maps to data[1] when the first game is a header.
        val game = subjectEntity.data!![getHeaderCount() + position]
        holder.binding.game = game
        holder.binding.simpleGameContainer.game = game
        holder.binding.subject = subjectEntity
        holder.bindRemark(subjectEntity, game)
        holder.itemView.setOnClickListener {
            // The position is captured at bind time and shown 1-based in the source string. The
            // exposure event is looked up by display position, not data index, so exposureList
            // must line up with the visible items.
            if (exposureList == null || exposureList!!.isEmpty()) {
                DataCollectionUtils.reportClickItem(mContext, "大家都在玩", "游戏详情", game.name)
                MtaHelper.reportEvent("游戏详情_新", "大家都在玩", "$moduleName+${game.name}")
                GameDetailActivity.startWithEntity(mContext, game,
                        StringUtils.buildString(subjectTitle, "+(", "游戏详情", "[", moduleName, "]:大家都在玩[", (position + 1).toString(), "])"))
            } else {
                GameDetailActivity.startWithEntityEvent(mContext, game,
                        StringUtils.buildString("(游戏-专题:", subjectEntity.name, "-列表[", (position + 1).toString(), "])"), exposureList!![position])
            }
        }
    }

    fun updateSubject(subjectEntity: SubjectEntity) {
        var flag = ""
        subjectEntity.data?.forEach {
            flag += it.id
        }
        this.subjectEntity = subjectEntity
        val oldItemSize = lastDataSignature?.first
        val curItemSize = this.subjectEntity.data?.size
        // Same count with different ids, such as "abcd" becoming "abce", redraws the current items
        // in place. A changed count triggers a full refresh, and identical ids send no
        // notification.
        if (oldItemSize == curItemSize && lastDataSignature?.second != flag) {
            notifyItemRangeChanged(0, itemCount)
        } else if (oldItemSize != curItemSize) {
            notifyDataSetChanged()
        }
        // Unlike init, the signature is stored even when the ids join to an empty string.
        lastDataSignature = Pair(subjectEntity.data?.size ?: 0, flag)
    }
}
