/*
 * Feeds a paged list of games for one category into a RecyclerView and appends a footer row that
 * shows loading, error and end-of-list state. setData records a composite key for each game's
 * position. updateDownload and updateDownloadStatus later scan those keys to patch a game's
 * download entries and refresh only the matching rows. While binding, each game gets a 1-based
 * sequence and an exposure event tagged with the view model's source type, category name and sort
 * label. That event is kept by position for getExposureEvent2 and is also passed to the detail
 * screen and the download button.
 */
package com.gh.gamecenter.category

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.exposure.ExposureEvent
import com.gh.common.exposure.ExposureSource
import com.gh.common.exposure.EventType
import com.gh.common.exposure.IExposable
import com.gh.common.util.DownloadItemUtils
import com.gh.common.util.StringUtils
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.adapter.viewholder.GameViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.databinding.GameItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.game.GameItemViewHolder
import com.ghyx.game.R
import com.fenvifen.download.DownloadEntity

class NewCategoryListAdapter(context: Context,
                             private val mViewModel: NewCategoryListViewModel,
                             private val source: String?) : ListAdapter<GameEntity>(context), IExposable {

    /**
     * Filled in onBindViewHolder, so a position has an event only after it has been bound at least
     * once.
     */
    private val exposureEvents = SparseArray<ExposureEvent>()
    public val idPositions = HashMap<String, Int>()

    override fun setData(data: List<GameEntity>?) {
        data?.let {
            for (i in 0 until it.size) {
                val item = it[i]
                var id = item.id
                item.apk.forEach {
                    id += it.packageName
                }
                // The key is the id, then each APK package name, then the index; for example, id
                // "g1" with packages "a.b" and "c.d" at index 3 gives "g1a.bc.d3". Entries are
                // never removed here, so keys from earlier data stay until clearIdPositions is
                // called.
                idPositions[id + i] = i
            }
        }
        super.setData(data)
    }

    fun clearIdPositions() = idPositions.clear()

    override fun areItemsTheSame(oldItem: GameEntity?, newItem: GameEntity?): Boolean {
        return oldItem?.id == newItem?.id
    }

    // 101: footer, 2: game item
    override fun getItemViewType(position: Int): Int {
        // Because getItemCount adds one, the last position is the footer; for an empty list the
        // count is 0, so no footer is requested.
        return if (position == itemCount - 1) {
            101
        } else {
            2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> {
                val binding = GameItemBinding.bind(mLayoutInflater.inflate(R.layout.game_item, parent, false))
                GameItemViewHolder(binding)
            }
            else -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        }
    }

    override fun getItemCount(): Int {
        // No footer row exists while the list is null or empty.
        return if (!mEntityList.isNullOrEmpty()) mEntityList.size + 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GameItemViewHolder -> {
                val game = mEntityList[position]
                holder.binding.game = game
                holder.bindGame(game)
                holder.binding.executePendingBindings()
                // The sequence is 1-based and goes into the download button's path string; the
                // click path computes position + 1 again, which gives the same number.
                val seq = position + 1
                game.sequence = seq

                // The first label is used when the view model sorts by download count (its
                // RECOMMENDED sort); otherwise the second label is used.
                val sortLabel = if ("download:-1" == mViewModel.sortParam()) {
                    "最热"
                } else {
                    "最新"
                }
                val categoryName = mViewModel.title
                val columnName = mViewModel.sourceType
                val keyword = mViewModel.category.name ?: ""

                val sources1 = mutableListOf<ExposureSource>()
                sources1.add(ExposureSource(columnName, keyword))
                sources1.add(ExposureSource("二级分类", "$keyword+$sortLabel"))
                game.sequence = seq
                val exposureEvent = ExposureEvent.createEvent(game, sources1, null, EventType.EXPOSURE)
                exposureEvents.put(position, exposureEvent)

                holder.itemView.setOnClickListener {
                    GameDetailActivity.startWithEntityEvent(mContext, game, StringUtils.concat(source, "+(", categoryName, ":列表[", keyword, "=", sortLabel, "=", (position + 1).toString(), "])"),
                            exposureEvent)
                }
                DownloadItemUtils.bindDownload(mContext, holder.binding.downloadBtn, game, position, this,
                        StringUtils.concat(StringUtils.concat(source, "+(", categoryName, ":列表[", keyword, "=", sortLabel, "=", seq.toString(), "])")), StringUtils.concat(keyword, ":", game.name), exposureEvent)
                DownloadItemUtils.updateItem(mContext, game, GameViewHolder(holder.binding), true)
            }
            is FooterViewHolder -> {
                holder.initItemPadding()
                holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver, R.string.ask_loadover_hint)
                holder.itemView.setOnClickListener {
                    // Tapping the footer reloads only after a network error; in the loading or
                    // finished states the tap does nothing.
                    if (mIsNetworkError) {
                        mViewModel.load(LoadType.RETRY)
                    }
                }
            }
        }
    }

    fun updateDownload(download: DownloadEntity) {
        for (key in idPositions.keys) {
            // Matching is by substring, so a key qualifies when it contains the download's game id
            // and package name anywhere; several keys can match, and each matching row is updated.
            if (key.contains(download.packageName) && key.contains(download.gameId)) {
                val position = idPositions[key] ?: continue
                mEntityList ?: continue
                // Skips positions that are left over from a longer earlier list whose keys were
                // not cleared.
                if (position >= mEntityList.size) continue
                mEntityList[position].entryMap[download.platform] = download
                notifyItemChanged(position)
            }
        }
    }

    fun updateDownloadStatus(status: EBDownloadStatus) {
        for (key in idPositions.keys) {
            if (key.contains(status.packageName) && key.contains(status.gameId)) {
                val position = idPositions[key] ?: continue
                mEntityList ?: continue
                if (position >= mEntityList.size) continue
                // Uses the same key matching as updateDownload, but removes this platform's entry
                // instead of storing one.
                mEntityList[position].entryMap.remove(status.platform)
                notifyItemChanged(position)
            }
        }
    }

    override fun getExposureEvent2(position: Int) = exposureEvents[position]

    override fun getExposureEvents(position: Int): MutableList<ExposureEvent>? = null

}
