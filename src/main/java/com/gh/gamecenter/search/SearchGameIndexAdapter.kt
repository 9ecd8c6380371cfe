/*
 * Shows search results as a RecyclerView list in which the first two rows are full game cards with
 * a download button and every later row shows only the game name. setData builds a map from a
 * composite key to row index and sets mirror flags, then hands the list to the base adapter.
 * onBindViewHolder creates one exposure event per bound position and stores it, then wires clicks
 * that post EBSearch events, open the game detail page, save search history and log.
 * updateDownloadEntry and updateDownloadStatus use the key map to change a row's entryMap and
 * redraw it. setData must run before any bind, because binding writes into the exposure array that
 * setData allocates.
 */
package com.gh.gamecenter.search

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.exposure.ExposureEvent
import com.gh.common.exposure.ExposureSource
import com.gh.common.exposure.EventType
import com.gh.common.exposure.IExposable
import com.gh.common.filter.RegionSettingHelper
import com.gh.common.util.DisplayUtils
import com.gh.common.util.DownloadItemUtils
import com.gh.common.util.EmptyCallback
import com.gh.common.util.LogUtils
import com.gh.common.util.StringUtils
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.SearchType
import com.gh.gamecenter.adapter.viewholder.GameViewHolder
import com.gh.gamecenter.adapter.viewholder.SearchHistoryViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.databinding.GameItemBinding
import com.gh.gamecenter.db.SearchHistoryDao
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBSearch
import com.gh.gamecenter.game.GameItemViewHolder
import com.ghyx.game.R
import com.fenvifen.download.DownloadEntity
import com.fenvifen.utils.Util_System_Keyboard
import org.greenrobot.eventbus.EventBus

class SearchGameIndexAdapter(context: Context,
                             private val fragment: SearchGameIndexFragment,
                             val entrance: String,
                             val type: String,
                             val key: String) : ListAdapter<GameEntity>(context), IExposable {
    private val historyDao: SearchHistoryDao = SearchHistoryDao(mContext)
    /**
     * Maps game id to name for each game already clicked in this adapter. The first click on an id
     * posts "search" and later clicks post "click". setData does not clear this map, so it lasts
     * across result sets.
     */
    private var clickedGames = ArrayMap<String, String>()
    /**
     * Public, and rebuilt on every setData, so its indices always refer to the current list.
     */
    val positionMap = HashMap<String, Int>()
    /**
     * Stays null until setData allocates it. Entries are filled as positions are bound.
     */
    private var exposureEvents: SparseArray<ExposureEvent>? = null

    override fun setData(data: MutableList<GameEntity>?) {
        // A fresh array on every setData drops the events stored for the previous list.
        exposureEvents = SparseArray<ExposureEvent>(data?.size ?: 0)
        positionMap.clear()
        data?.forEachIndexed { index, it ->
            // key is game id + all apk package names + list index, used to locate the row on download updates
            var entries = it.id

            it.apk.forEach { apk ->
                entries += apk.packageName
            }

            // Example: id "g1" with packages "a.b" and "c.d" at index 3 gives the key "g1a.bc.d3",
            // which maps to 3. Adding the index keeps the keys distinct when the same game appears
            // at two positions.
            positionMap[entries + index] = index
            val mirrorCategory = it.category ?: ""
            // A null category is checked as an empty string. The flag is only ever set to true
            // here, never reset.
            if (RegionSettingHelper.isChannelCategory(mirrorCategory)) {
                it.useMirrorInfo = true
            }
        }

        // Runs last, so the key map and the mirror flags are already set when the base adapter
        // receives the list.
        super.setData(data)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        // Type 2 comes from getItemViewType for positions 0 and 1. Any other type gets a name-only
        // row.
        return if (type == 2) {
            val binding = GameItemBinding.bind(LayoutInflater.from(viewGroup.context).inflate(R.layout.game_item, viewGroup, false))
            GameItemViewHolder(binding)
        } else {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.fm_search_history_item, viewGroup, false)
            SearchHistoryViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mEntityList[position]

        val source = ArrayList<ExposureSource>()
        source.add(ExposureSource("首页搜索", ""))
        source.add(ExposureSource(SearchType.fromString(type).toChinese(), key))
        val event = ExposureEvent.createEvent(item, source, null, EventType.EXPOSURE)
        // Keyed by position so getExposureEvent2 can return it. A rebind of the same position
        // replaces the earlier event.
        exposureEvents!!.put(position, event)

        if (holder is GameItemViewHolder) {
            // The first row gets 20dp of top padding and every other row gets 8dp. The side and
            // bottom padding are the same for all rows.
            if (position == 0) {
                holder.itemView.setPadding(DisplayUtils.dip2px(16f), DisplayUtils.dip2px(20f), DisplayUtils.dip2px(20f), DisplayUtils.dip2px(8f))
            } else {
                holder.itemView.setPadding(DisplayUtils.dip2px(16f), DisplayUtils.dip2px(8f), DisplayUtils.dip2px(20f), DisplayUtils.dip2px(8f))
            }

            holder.binding.game = item
            holder.bindGame(item)
            holder.binding.executePendingBindings()
            // Opens the detail page with the same event that was stored for exposure. It then adds
            // the name without its suffix to history and logs the click.
            holder.itemView.setOnClickListener {
                if (clickedGames[item.id] == null) {
                    EventBus.getDefault().post(EBSearch("search", item.id, item.name))
                    clickedGames.put(item.id, item.name)
                } else {
                    EventBus.getDefault().post(EBSearch("click", item.id, item.name))
                }

                SearchType.fromString(type)
                val placeholder = SearchType.AUTO
                GameDetailActivity.startWithEntityEvent(mContext, item,
                        StringUtils.buildString(entrance, "+(搜索-列表[", key, "=", "$type=", (holder.getAdapterPosition() + 1).toString(), "])"), event)
                historyDao.addItem(item.nameWithoutSuffix)

                LogUtils.searchEventLog("search_click", "搜索页", key, SearchType.fromString(type).toChinese(), item.id, item.name)
            }

            val divider = "搜索-列表"
            val path = StringUtils.buildString(entrance, "+(${divider}[", key, "=", type, "=", (holder.getAdapterPosition() + 1).toString(), "])")
            // The download button gets the same event and a path built with the same pattern. Its
            // callback hides the keyboard and posts "search" only on the first click of an id.
            // Unlike the row click, it never posts "click".
            DownloadItemUtils.setOnClickListener(mContext, holder.binding.downloadBtn, item, holder.getAdapterPosition(), this, path, "${divider}:${item.name!!}", event, EmptyCallback {
                Util_System_Keyboard.hideSoftKeyboard(mContext, holder.binding.downloadBtn.windowToken)
                if (clickedGames[item.id] == null) {
                    EventBus.getDefault().post(EBSearch("search", item.id, item.name))
                    clickedGames.put(item.id, item.name)
                }
                SearchType.fromString(type)
                val placeholder = SearchType.AUTO
                LogUtils.searchEventLog("search_click", "搜索页", key, SearchType.fromString(type).toChinese(), item.id, item.name)
            })
            // Refreshes the button from the item's entryMap through a GameViewHolder that wraps
            // the same binding.
            DownloadItemUtils.updateItem(mContext, item, GameViewHolder(holder.binding), true)
        } else if (holder is SearchHistoryViewHolder) {
            holder.searchHistoryName.text = item.name
            // Name rows hide their separator line.
            holder.searchHistoryLine.visibility = View.GONE
            holder.itemView.setOnClickListener {
                if (clickedGames[item.id] == null) {
                    EventBus.getDefault().post(EBSearch("search", item.id, item.name))
                    clickedGames.put(item.id, item.name)
                } else {
                    EventBus.getDefault().post(EBSearch("click", item.id, item.name))
                }

                GameDetailActivity.startWithEntityEvent(mContext, item,
                        StringUtils.buildString(entrance, "+(搜索-列表[", key, "=", type, "=", (holder.getAdapterPosition() + 1).toString(), "])")
                        , event)
                historyDao.addItem(item.nameWithoutSuffix)

                LogUtils.searchEventLog("search_click", "搜索页", key, SearchType.fromString(type).toChinese(), item.id, item.name)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // the first two rows are full game items, the rest are plain name rows
        return when (position) {
            // Any type other than 2 makes onCreateViewHolder build a name row, so 12 is only
            // compared against 2.
            0, 1 -> 2
            else -> 12
        }
    }

    override fun getItemCount(): Int {
        return mEntityList.size
    }

    override fun getExposureEvent2(position: Int): ExposureEvent {
        // Returns the event saved when this position was last bound.
        return exposureEvents!!.get(position)
    }

    override fun getExposureEvents(position: Int): MutableList<ExposureEvent>? {
        // Exposure is reported one event per position through getExposureEvent2, not as a list.
        return null
    }

    fun updateDownloadEntry(download: DownloadEntity) {
        // Keys are matched by substring, so one download can update every row whose id and package
        // names contain its package name and game id. Keys from earlier data sets are cleared in
        // setData; the position is still checked against the current list size.
        positionMap.keys.forEach {
            // Example: the key "g1a.bc.d3" matches a download with package "a.b" and game id "g1".
            if (it.contains(download.packageName) && it.contains(download.gameId)) {
                val position: Int = positionMap[it] ?: return@forEach
                if (position < mEntityList.size) {
                    // Stored under the download's platform, so the rebind started by
                    // notifyItemChanged shows its state through updateItem.
                    mEntityList[position].entryMap[download.platform] = download
                    notifyItemChanged(position)
                }
            }
        }
    }

    fun updateDownloadStatus(status: EBDownloadStatus) {
        positionMap.keys.forEach {
            // Uses the same substring match as updateDownloadEntry, but removes that platform's
            // entry instead of storing one.
            if (it.contains(status.getPackageName()) && it.contains(status.getGameId())) {
                val position: Int = positionMap[it] ?: return@forEach
                if (position < mEntityList.size) {
                    mEntityList[position].entryMap.remove(status.getPlatform())
                    notifyItemChanged(position)
                }
            }
        }
    }

}
