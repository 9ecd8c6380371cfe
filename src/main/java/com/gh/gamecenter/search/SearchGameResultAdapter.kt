/*
 * A RecyclerView adapter that shows game search results, followed by one trailing row: a loading
 * footer while more pages may come, or a footer asking for missing games or features once the list
 * is over. setListData rebuilds a key-to-index map from each game's id and package names, and the
 * download callbacks scan that map to redraw the matching rows. Binding a game row stores an
 * exposure event under its adapter position, which getExposureEvent2 returns later. Taps and
 * download-button callbacks post EBSearch events and send search-click logs. setListData must run
 * before any row binds, because exposureEvents is created there and is read with !!.
 */
package com.gh.gamecenter.search

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.exposure.ExposureEvent
import com.gh.common.exposure.ExposureSource
import com.gh.common.exposure.EventType
import com.gh.common.exposure.IExposable
import com.gh.common.filter.RegionSettingHelper
import com.gh.common.util.DownloadItemUtils
import com.gh.common.util.EmptyCallback
import com.gh.common.util.LogUtils
import com.gh.common.util.StringUtils
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.SearchType
import com.gh.gamecenter.SuggestionActivity
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.adapter.viewholder.GameViewHolder
import com.gh.gamecenter.adapter.viewholder.SearchGameFooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.databinding.GameItemBinding
import com.gh.gamecenter.databinding.SearchGameFooterBinding
import com.gh.gamecenter.db.SearchHistoryDao
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBSearch
import com.gh.gamecenter.game.GameItemViewHolder
import com.gh.gamecenter.suggest.SuggestType
import com.ghyx.game.R
import com.fenvifen.download.DownloadEntity
import com.fenvifen.utils.Util_System_Keyboard
import org.greenrobot.eventbus.EventBus

/**
 * key and type go into the exposure sources, the entrance strings and every log upload. key is a
 * var, so rows bound after it changes use the new value.
 */
class SearchGameResultAdapter(context: Context,
                              private val fragment: SearchGameResultFragment,
                              private val listViewModel: NormalListViewModel<GameEntity>,
                              val entrance: String,
                              val type: String,
                              var key: String) : ListAdapter<GameEntity>(context), IExposable {

    /**
     * Each key is the game id, then every apk package name, then the row index. For example, id
     * "g1" with packages "a.b" and "c.d" at index 3 gives "g1a.bc.d3" mapped to 3. The download
     * callbacks match against these keys by substring.
     */
    val gameIndexMap: HashMap<String, Int>

    /**
     * Holds one event per bound adapter position. It stays null until the first setListData call.
     */
    private var exposureEvents: SparseArray<ExposureEvent>? = null

    //一次打开搜索页后，只统计一次第一个相同的搜索词对应的游戏
    private var searchedGames: ArrayMap<String, String> = ArrayMap()

    /**
     * Stores the name of each tapped game in search history.
     */
    private var searchHistoryDao: SearchHistoryDao = SearchHistoryDao(mContext)

    init {
        gameIndexMap = HashMap()
    }

    override fun setListData(newEntities: List<GameEntity>?) {
        // It is recreated on every new list, so events from old positions do not carry over. A
        // null list gives capacity 0.
        this.exposureEvents = SparseArray(newEntities?.size ?: 0)
        gameIndexMap.clear()
        newEntities?.forEachIndexed { index, gameEntity ->
            var gameKey = gameEntity.id
            gameEntity.apk.forEach { gameKey += it.packageName }
            // The index suffix keeps two entries with the same id and packages from sharing one
            // key.
            gameIndexMap["$gameKey$index"] = index
            // Games in a channel category are flagged to use mirror info before the parent stores
            // the list.
            if (RegionSettingHelper.isChannelCategory(gameEntity.category.orEmpty())) {
                gameEntity.useMirrorInfo = true
            }
        }
        super.setListData(newEntities)
    }

    /**
     * 109 marks the end-of-list footer. getItemViewType also returns 100 for game rows and 101 for
     * the loading footer.
     */
    private val footerViewType = 109

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any type other than 100 or 101, which in practice is 109, gets the request footer.
            100 -> GameItemViewHolder(GameItemBinding.bind(mLayoutInflater.inflate(R.layout.game_item, viewGroup, false)))
            101 -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, viewGroup, false))
            else -> SearchGameFooterViewHolder(SearchGameFooterBinding.bind(mLayoutInflater.inflate(R.layout.search_game_footer, viewGroup, false)))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameItemViewHolder) {
            bindGameItem(holder)
        } else if (holder is FooterViewHolder) {
            // The footer's look follows the loading, network-error and over flags.
            holder.initFooterViewHolder(listViewModel, mIsLoading, mIsNetworkError, mIsOver)
        } else if (holder is SearchGameFooterViewHolder) {
            // 绑定占位点击事件
            bindFooter(holder)
        }
    }

    /**
     * 绑定占位点击事件
     */
    private fun bindFooter(holder: SearchGameFooterViewHolder) {
        holder.binding.skipFunction.setOnClickListener {
            LogUtils.uploadAskForMore("ask_more_func", " 搜索页", key, SearchType.fromString(type).toChinese())
            SuggestionActivity.startWithType(mContext, SuggestType.functionSuggest, "求功能：")
        }
        holder.binding.skipGame.setOnClickListener {
            LogUtils.uploadAskForMore("ask_more_games", " 搜索页", key, SearchType.fromString(type).toChinese())
            SuggestionActivity.startWithType(mContext, SuggestType.gameCollect, "求游戏：")
        }
        // The fragment fills the footer's hint text every time this footer binds.
        fragment.showEmptyHint(holder.binding.hintText, true)
    }

    private fun bindGameItem(holder: GameItemViewHolder) {
        val binding = holder.binding
        // Game rows occupy positions 0 to size-1, so the adapter position is also the entity
        // index.
        val gameEntity = mEntityList[holder.adapterPosition]
        binding.game = gameEntity
        holder.bindGame(gameEntity)
        binding.executePendingBindings()

        val sources = arrayListOf(
                ExposureSource("首页搜索", ""),
                ExposureSource(SearchType.fromString(type).toChinese(), key)
        )
        val exposureEvent = ExposureEvent.createEvent(gameEntity, sources, null, EventType.EXPOSURE)
        // Keyed by position so that getExposureEvent2 can return this row's event.
        exposureEvents!!.put(holder.adapterPosition, exposureEvent)
        binding.root.setOnClickListener {
            // The first tap on a game since the adapter was created posts "search"; later taps on
            // the same game post "click".
            if (searchedGames[gameEntity.id] == null) {
                EventBus.getDefault().post(EBSearch("search", gameEntity.id, gameEntity.name))
                searchedGames[gameEntity.id] = gameEntity.name
            } else {
                EventBus.getDefault().post(EBSearch("click", gameEntity.id, gameEntity.name))
            }
            // With entrance "E", key "abc", type "t" and position 0, the entrance becomes
            // "E+(搜索-列表[abc=t=1])", using a 1-based row number.
            GameDetailActivity.startWithEntityEvent(mContext, gameEntity, StringUtils.concat(entrance, "+(搜索-列表[", key, "=", type, "=", (holder.adapterPosition + 1).toString(), "])"), exposureEvent)
            searchHistoryDao.addItem(gameEntity.nameWithoutSuffix)
            if (SearchType.fromString(type) != SearchType.AUTO) {
                LogUtils.uploadSearchClick("search_click", "搜索页", key, SearchType.fromString(type).toChinese(), gameEntity.id, gameEntity.name)
            } else {
                LogUtils.uploadSearchClick("search_click", "搜索页", key, SearchType.fromString(type).toChinese(), gameEntity.id, gameEntity.name)
            }
        }
        val downloadBtn = binding.downloadBtn
        // This is the same entrance string as the tap path builds, here handed to the download
        // helper.
        val concat = StringUtils.concat(entrance, "+(搜索-列表[", key, "=", type, "=", (holder.adapterPosition + 1).toString(), "])")
        val transEntrance = "搜索-列表:" + gameEntity.name!!
        DownloadItemUtils.setOnClickListener(mContext, downloadBtn, gameEntity, holder.adapterPosition, this, concat, transEntrance, exposureEvent, object : EmptyCallback{
            override fun onCallback() {
                Util_System_Keyboard.hideSoftKeyboard(mContext, binding.downloadBtn.windowToken)
                // The download path only posts "search", on a game's first use; unlike a tap, it
                // never posts "click".
                if (searchedGames[gameEntity.id] == null) {
                    EventBus.getDefault().post(EBSearch("search", gameEntity.id, gameEntity.name))
                    searchedGames[gameEntity.id] = gameEntity.name
                }
                if (SearchType.fromString(type) != SearchType.AUTO) {
                    LogUtils.uploadSearchClick("search_click", "搜索页", key, SearchType.fromString(type).toChinese(), gameEntity.id, gameEntity.name)
                } else {
                    LogUtils.uploadSearchClick("search_click", "搜索页", key, SearchType.fromString(type).toChinese(), gameEntity.id, gameEntity.name)
                }
            }
        })
        // Redraws the download button from the game's current download entries.
        DownloadItemUtils.updateItem(mContext, gameEntity, GameViewHolder(binding), true)
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // The last position is always a footer; mIsOver decides which kind.
            itemCount - 1 -> if (mIsOver) footerViewType else 101
            else -> 100
        }
    }

    override fun getItemCount(): Int {
        // An empty list shows nothing, not even a footer; otherwise there is one extra row.
        return if (mEntityList.isNotEmpty()) mEntityList.size + 1 else 0
    }

    override fun getExposureEvents(position: Int): List<ExposureEvent>? {
        // Returns no list; this adapter supplies exposure only through getExposureEvent2.
        return null
    }

    override fun getExposureEvent2(position: Int): ExposureEvent? {
        // Returns null for positions never bound, such as the footer. It throws if setListData has
        // not run yet.
        return exposureEvents!!.get(position)
    }

    fun onDownloadUpdate(download: DownloadEntity) {
        // Every key containing both the download's package name and game id counts as a match, so
        // several rows can update. Each match stores the download under its platform and redraws
        // that row.
        for (key in gameIndexMap.keys) {
            if (key.contains(download.packageName) && key.contains(download.gameId)) {
                val index = gameIndexMap[key]
                if (index != null && mEntityList != null && index < mEntityList.size) {
                    mEntityList[index].entryMap[download.platform] = download
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Uses the same substring lookup, but removes the platform's entry so the row redraws without
     * that download.
     */
    fun onDownloadStatus(status: EBDownloadStatus) {
        for (key in gameIndexMap.keys) {
            if (key.contains(status.packageName) && key.contains(status.gameId)) {
                val index = gameIndexMap[key]
                if (index != null && mEntityList != null && index < mEntityList.size) {
                    mEntityList[index].entryMap.remove(status.platform)
                    notifyItemChanged(index)
                }
            }
        }
    }

    fun isOver(): Boolean = mIsOver
}
