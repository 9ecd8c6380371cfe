/*
 * Shows a paged list of games for the current tag, with a load-more footer as the last row. It
 * also attaches exposure tracking and live download state to each row. setListData fills
 * keyPositionMap, and the two download callbacks search that map to find which row to update.
 * onBindViewHolder creates one ExposureEvent per position and stores it for getExposureEvent2.
 * Tag, sort and paging state are all read from TagsListViewModel.
 */
package com.gh.gamecenter.tag

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.exposure.ExposureEvent
import com.gh.common.exposure.ExposureSource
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

class TagsListAdapter(context: Context,
                      private val mViewModel: TagsListViewModel,
                      private val sourceName: String?) : ListAdapter<GameEntity>(context), IExposable {

    /**
     * Holds each row's event, keyed by adapter position. It is filled during binding, and a
     * rebound position overwrites its earlier event.
     */
    private val exposureEvents = SparseArray<ExposureEvent>()

    /**
     * Each key is the game id, then every apk package name, then the position. For example, id
     * "a1" with packages "p.x" and "p.y" at position 3 gives "a1p.xp.y3" → 3. Entries build up
     * across setListData calls until clearKeyPositionMap is called.
     */
    val keyPositionMap = HashMap<String, Int>()

    override fun setListData(list: List<GameEntity>?) {
        list?.forEachIndexed { position, entity ->
            var id = entity.id
            entity.apk.forEach { id += it.packageName }
            keyPositionMap[id + position] = position
        }
        super.setListData(list)
    }

    fun clearKeyPositionMap() {
        keyPositionMap.clear()
    }

    /**
     * Items count as the same when their ids match. Two null items also count as the same.
     */
    override fun areItemsTheSame(oldItem: GameEntity?, newItem: GameEntity?): Boolean = oldItem?.id == newItem?.id

    override fun getItemViewType(position: Int): Int {
        // 101: footer, 2: game item
        return if (position == itemCount - 1) 101 else 2
    }

    /**
     * Any view type other than 2 gets a footer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 2) {
            val view = mLayoutInflater.inflate(R.layout.game_item, parent, false)
            GameItemViewHolder(GameItemBinding.bind(view))
        } else {
            val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
            FooterViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        // A footer row is added only when there is data. For example, 5 games give 6 rows, and
        // position 5 is the footer.
        return if (mEntityList.isNullOrEmpty()) 0 else mEntityList.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GameItemViewHolder -> {
                val gameEntity = mEntityList[position]
                holder.binding.game = gameEntity
                holder.bindGame(gameEntity)
                holder.binding.executePendingBindings()

                // The sequence is 1-based and is written again on every bind.
                gameEntity.sequence = position + 1

                val exposureSourceName = "${mViewModel.tag.name} + ${mViewModel.getSortTypeName()}"
                val exposureSource = ExposureSource("标签详情", exposureSourceName)

                // The list is handed to createEvent empty. It is then filled with the view model's
                // sources, followed by the tag-and-sort source for this page.
                val exposureSources = java.util.ArrayList<ExposureSource>()
                val exposureEvent = ExposureEvent.createEvent(gameEntity, exposureSources)
                exposureSources.addAll(mViewModel.exposureSources)
                exposureSources.add(exposureSource)

                gameEntity.exposureEvent = exposureEvent
                exposureEvents.append(position, exposureEvent)

                holder.itemView.setOnClickListener {
                    GameDetailActivity.startWithEntityEvent(
                        mContext,
                        gameEntity,
                        sourceName,
                        exposureEvent
                    )
                }

                // For example, with sourceName "S", tag "T" and position 0, this gives
                // "S+(标签详情[T]:列表[1])".
                val downloadPosition = StringUtils.combineString(sourceName, "+(标签详情[", mViewModel.tag.name, "]:列表[", (position + 1).toString(), "])")
                val downloadTrace = StringUtils.combineString(mViewModel.tag.name, ":", gameEntity.name)

                DownloadItemUtils.setupDownloadButton(mContext,
                        holder.binding.downloadBtn,
                        gameEntity,
                        position,
                        this,
                        downloadPosition,
                        downloadTrace,
                        exposureEvent)

                // The same binding is wrapped in a GameViewHolder because the progress helper
                // takes that type.
                DownloadItemUtils.setupDownloadProgress(mContext,
                        gameEntity,
                        GameViewHolder(holder.binding),
                        true)
            }
            is FooterViewHolder -> {
                // The footer's look comes from the loading, error and end-of-list flags kept by
                // ListAdapter.
                holder.initItemPadding()
                holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver, R.string.ask_loadover_hint)

                holder.itemView.setOnClickListener {
                    // A retry is only requested after a failed page, so tapping the footer in
                    // any other state does nothing.
                    if (mIsNetworkError) {
                        mViewModel.load(LoadType.RETRY)
                    }
                }
            }
        }
    }

    fun onDownloadChanged(download: DownloadEntity) {
        // Every key that contains both the package name and the game id is updated. Keys left from
        // an older list may point past the current list, and the size check skips those.
        keyPositionMap.keys.forEach { key ->
            if (key.contains(download.packageName) && key.contains(download.gameId)) {
                val position = keyPositionMap[key]
                if (position != null && mEntityList != null && position < mEntityList.size) {
                    // The download is stored under its platform, so the rebind shows its state.
                    // onDownloadStatusChanged removes the same entry.
                    mEntityList[position].entryMap[download.platform] = download
                    notifyItemChanged(position)
                }
            }
        }
    }

    fun onDownloadStatusChanged(status: EBDownloadStatus) {
        keyPositionMap.keys.forEach { key ->
            if (key.contains(status.packageName) && key.contains(status.gameId)) {
                val position = keyPositionMap[key]
                if (position != null && mEntityList != null && position < mEntityList.size) {
                    mEntityList[position].entryMap.remove(status.platform)
                    notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Gives null for any position that has not been bound yet.
     */
    override fun getExposureEvent2(position: Int): ExposureEvent? = exposureEvents[position]

    /**
     * Only single events per position are given, through getExposureEvent2.
     */
    override fun getExposureEvents(position: Int): MutableList<ExposureEvent>? {
        return null
    }
}
