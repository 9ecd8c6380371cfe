/*
 * Feeds a horizontal RecyclerView with the games of one subject and opens the game detail screen
 * when an item is tapped. When the first game has an image, that game is skipped. getItemCount and
 * each bound position are both shifted by getImageOffset, so with an image on data[0], position 0
 * shows data[1]. A snapshot of the game count and the joined ids is taken in init and refreshed by
 * updateSubject. It decides whether an update sends a range change, a full reset or no
 * notification.
 */
package com.gh.gamecenter.game.horizontal

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.exposure.ExposureEvent
import com.gh.common.util.StringUtils
import com.gh.common.util.dpToPx
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.databinding.GameHorizontalItemBinding
import com.gh.gamecenter.entity.SubjectEntity
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class GameHorizontalSlideAdapter(
    context: Context,
    private var mSubjectEntity: SubjectEntity,
    private val showGif: Boolean
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {
    /**
     * Set by the caller and read by adapter position on click; while null, a tap opens the detail
     * without an exposure event.
     */
    var exposureEvents: ArrayList<ExposureEvent>? = null

    // 数据快照: (游戏数量, 所有游戏id拼接), 用于判断数据是否有更新
    private var dataSnapshot: Pair<Int, String>? = null

    init {
        // 用于判断data是否更新, id拼接为空时不记录snapshot
        var snapshot = ""
        // With ids "a" and "b" the snapshot becomes (2, "ab"); with null data or ids that join to
        // nothing, dataSnapshot stays null.
        mSubjectEntity.data?.forEach {
            snapshot += it.id
        }
        if (snapshot.isNotEmpty()) {
            dataSnapshot = Pair(mSubjectEntity.data?.size ?: 0, snapshot)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GameHorizontalItemViewHolder).bindItemViewHolder(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType) as RecyclerView.ViewHolder
    }

    fun getImageOffset(): Int {
        // The !! means data must already be non-null here, as in getItemCount and
        // bindItemViewHolder.
        mSubjectEntity.data!!.let {
            if (it.isNotEmpty()) {
                return if (it[0].image.isNullOrEmpty()) {
                    0
                } else {
                    1
                }
            }
        }
        return 0
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): GameHorizontalItemViewHolder {
        val binding = GameHorizontalItemBinding.bind(mLayoutInflater.inflate(R.layout.game_horizontal_item, parent,
                false))
        if (!showGif) {
            binding.simpleGameContainer.iconView.setTag(com.ghyx.game.R.id.tag_show_gif, false)
        }
        return GameHorizontalItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Example: 5 games with an image on the first give 4 items.
        return mSubjectEntity.data!!.size - getImageOffset()
    }

    fun GameHorizontalItemViewHolder.bindItemViewHolder(position: Int) {
        binding.root.setPadding(0, 8f.dpToPx(), 0, 8f.dpToPx())
        binding.simpleGameContainer.root.setPadding(8f.dpToPx(), 0, 8f.dpToPx(), 0)
        binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

        // Adds the same offset that getItemCount subtracts, so every position maps inside data.
        val game = mSubjectEntity.data!![getImageOffset() + position]
        binding.game = game
        binding.simpleGameContainer.game = game

        binding.subject = mSubjectEntity
        bindRemark(mSubjectEntity, game)
        itemView.setOnClickListener {
            // The event list is expected to line up with adapter positions; the labelled return
            // keeps the plain start below from also running.
            exposureEvents?.let {
                GameDetailActivity.startWithEntityEvent(mContext, game,
                        StringUtils.buildString("(游戏-专题:", mSubjectEntity.name, "-列表[", (position + 1).toString(), "])"),
                        it[position])
                return@setOnClickListener
            }

            GameDetailActivity.startWithEntity(mContext, game,
                    StringUtils.buildString("(游戏-专题:", mSubjectEntity.name, "-列表[", (position + 1).toString(), "])"))
        }
    }

    fun updateSubject(subjectEntity: SubjectEntity) {
        var newSnapshot = ""
        subjectEntity.data?.forEach {
            newSnapshot += it.id
        }

        // Assigned before notifying, so itemCount below already reflects the new data.
        this.mSubjectEntity = subjectEntity
        // Example: from (3, "abc"), ids x, y, z give a range change; ids a, b give a full reset;
        // ids a, b, c send nothing.
        if (dataSnapshot?.first == subjectEntity.data?.size && dataSnapshot?.second != newSnapshot) {
            // 数量相同, 但内容不同
            notifyItemRangeChanged(0, itemCount)
        } else if (dataSnapshot?.first != subjectEntity.data?.size) {
            // 数量不同
            notifyDataSetChanged()
        }

        // 记录新的snapshot, 下次更新时用于比较
        dataSnapshot = Pair(subjectEntity.data?.size ?: 0, newSnapshot)
    }

}
