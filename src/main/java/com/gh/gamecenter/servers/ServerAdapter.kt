/*
 * Shows the server list in a RecyclerView: each item becomes a time header, a badge text row or a
 * game row, and one footer row follows a non-empty list. setItems replaces the whole list and
 * redraws it. Each item's row type depends on which of its fields are set. Binding a game row
 * builds an exposure event and stores it by position. The download button, the row click and
 * getEventByPosition all read that event back by adapter position, so it must be stored before
 * bindGameItem runs.
 */
package com.gh.gamecenter.servers

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.exposure.ExposureEvent
import com.gh.common.exposure.ExposureEventSource
import com.gh.common.exposure.ExposureSource
import com.gh.common.util.GameDownloadUtils
import com.gh.common.util.StringUtils
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.layoutInflater
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.adapter.viewholder.GameItemViewHolder
import com.gh.gamecenter.databinding.GameItemBinding
import com.gh.gamecenter.databinding.ItemTestServerTextBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.subject2.GameKaifuViewHolder
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

/**
 * mScrollToTopClosure runs when the footer is clicked, exposureSources are placed ahead of each
 * game row's own source, and mEntrance starts every entrance string passed on from a game row.
 */
class ServerAdapter(context: Context, private val mViewModel: GameServersViewModel,
                    private val mScrollToTopClosure: () -> Unit,
                    private var exposureSources: List<ExposureSource>?,
                    private val mEntrance: String) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context), ExposureEventSource {

    companion object {
        const val VIEW_TYPE_SERVER = 1
        const val VIEW_TYPE_TIME = 0
        const val VIEW_TYPE_FOOTER = 2
        const val VIEW_TYPE_TEST_SERVER = 20
    }

    /**
     * setItems replaces this reference with the caller's list; it does not copy it.
     */
    private var items = ArrayList<GameServersViewModel.ServerItem>()
    /**
     * Keyed by adapter position; an entry is replaced each time a game row at that position is
     * bound.
     */
    private val exposureEvents = SparseArray<ExposureEvent>()

    /**
     * Joins the view model's state with the row's time, e.g. summary S, remark R, day D, filter F
     * and time T give "S-R+D+F+T"; a null or empty remark drops the "-R" part, giving "S+D+F+T".
     */
    private fun buildExposureKey(timeRemark: String): String {
        return StringBuilder().run {
            append(mViewModel.summary)
            if (!mViewModel.remark.isNullOrEmpty()) {
                append("-${mViewModel.remark}")
            }
            append("+${mViewModel.selectedDay}")
            append("+${mViewModel.filter}")
            append("+$timeRemark")
        }.toString()
    }


    /**
     * An empty list shows no rows at all, not even the footer; otherwise one extra row is added,
     * e.g. 5 items give 6 rows with the footer at position 5.
     */
    override fun getItemCount(): Int {
        if (items.size == 0) {
            return 0
        }
        return items.size + 1
    }

    /**
     * The footer check must come first, because items[i] would be out of range at i == size; a
     * title wins over a badge, and an item with neither is a game row.
     */
    override fun getItemViewType(i: Int): Int {
        return when {
            items.size == i -> VIEW_TYPE_FOOTER
            items[i].title != null -> VIEW_TYPE_TIME
            items[i].badge != null -> VIEW_TYPE_TEST_SERVER
            else -> VIEW_TYPE_SERVER
        }
    }

    fun setItems(updateData: ArrayList<GameServersViewModel.ServerItem>) {
        items = updateData
        notifyDataSetChanged()
    }

    /**
     * 绑定底部加载完成提示，点击回到顶部
     */
    private fun bindFooter(holder: FooterViewHolder) {
        // A click on the footer scrolls the list back to the top.
        holder.initFooterViewHolder(false, false, true, R.string.load_over_with_click_hint) {
            mScrollToTopClosure()
        }
    }


    /**
     * Dispatches on the holder's class, which follows the view type chosen in onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is GameKaifuViewHolder) {
            // A game row's item must carry a game; a null here throws.
            val entity = items[i].game!!
            // A fresh list per bind keeps the adapter-level sources list unchanged.
            val exposureSources = ArrayList<ExposureSource>()
            // The last game in a group gets 16dp bottom padding instead of 8dp.
            val isBottomLine = items[i].isLast

            // 设置 Padding
            holder.itemView.setPadding(16F.dpToPxFromApp(),
                    8F.dpToPxFromApp(),
                    16F.dpToPxFromApp(),
                    if (isBottomLine) {
                        16F.dpToPxFromApp()
                    } else {
                        8F.dpToPxFromApp()
                    })

            // 游戏名设为自适应宽度
            holder.binding.game = entity
            holder.binding.gameNameView.apply {
                val params = layoutParams
                // It is set on every bind because holders are recycled.
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams = params
            }

            // 添加曝光源
            if (this.exposureSources != null) {
                // Adapter-level sources go first, so the open-test detail source is always last.
                exposureSources.addAll(this.exposureSources!!)
            }

            // A missing test time becomes an empty string at the end of the key.
            exposureSources.add(ExposureSource("开测表详情", buildExposureKey(entity.testTime ?: "")))
            // Must be stored before bindGameItem, which looks the event up by
            // holder.adapterPosition.
            exposureEvents.put(i, ExposureEvent.createEvent(entity, exposureSources))

            bindGameItem(entity, holder)
        } else if (holder is GameServerTimeViewHolder) {
            holder.container.setPadding(0, 8F.dpToPxFromApp(), 0, 4F.dpToPxFromApp())
            holder.header.setImageResource(R.drawable.kaifu_time_icon)
            holder.time.text = items[i].title
        } else if (holder is FooterViewHolder) {
            bindFooter(holder)
        } else if (holder is TestServerViewHolder) {
            // Badge rows show only the badge text.
            holder.binding.contentTv.text = items[i].badge
        }
    }

    class TestServerViewHolder(val binding: ItemTestServerTextBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Any type not matched here, VIEW_TYPE_SERVER included, gets a game row holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
                return when (i) {
            VIEW_TYPE_FOOTER -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            VIEW_TYPE_TIME -> GameServerTimeViewHolder(mLayoutInflater.inflate(R.layout.kaifu_item_time, parent, false))
            VIEW_TYPE_TEST_SERVER -> TestServerViewHolder(ItemTestServerTextBinding.inflate(parent.layoutInflater, parent, false))
            else -> GameKaifuViewHolder(GameItemBinding.inflate(parent.layoutInflater, parent, false))
        }
    }

    /**
     * 绑定游戏数据
     */
    private fun bindGameItem(entity: GameEntity, holder: GameKaifuViewHolder) {

        // The entrance string is built from mEntrance plus the row's adapter position, and the
        // event stored for that position goes with the button.
        GameDownloadUtils.bindDownloadButton(mContext, holder.binding.downloadBtn, entity, holder.adapterPosition, this,
                StringUtils.combine(mEntrance, "+(开服表[", holder.adapterPosition.toString(), "])"),
                StringUtils.combine("开服表:", entity.name),
                exposureEvents[holder.adapterPosition])

        // Wraps the same binding in a GameItemViewHolder so the shared item update can fill it.
        GameDownloadUtils.updateItem(mContext, entity, GameItemViewHolder(holder.binding), true, entity.briefStyle)

        // Applies the binding.game set in onBindViewHolder at once instead of on the next frame.
        holder.binding.executePendingBindings()

        // The position is read at click time, so the entrance string and the event match where the
        // row is then.
        holder.itemView.setOnClickListener {
            GameDetailActivity.startWithEntityEvent(mContext, entity,
                    StringUtils.combine(mEntrance, "+(开服表[", holder.adapterPosition.toString(), "])"), exposureEvents[holder.adapterPosition])
        }
    }


    /**
     * Returns null for positions where no game row has been bound.
     */
    override fun getEventByPosition(position: Int): ExposureEvent? = exposureEvents[position]

    /**
     * Rows carry no list of events.
     */
    override fun getEventListByPosition(position: Int): List<ExposureEvent>? = null
}
