/*
 * Feeds the home screen's RecyclerView from a list of HomeItemData. Each item's row type comes
 * from whichever field is set, and items it does not recognise go to
 * LegacyHomeFragmentAdapterAssistant for type lookup, holder creation, binding and game lookup. A
 * footer row follows the data whenever the list is non-empty, and its look and click action follow
 * the LoadStatus passed to setLoadStatus. Binding stores exposure events back on the items, and
 * the IExposable getters read them by position. Download changes arrive through updateDownload and
 * updateDownloadStatus, which use the view model's positionMap to find affected rows, then refresh
 * either the row or the adapter of a nested list inside it.
 */
package com.gh.gamecenter.home

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ghyx.game.R
import com.gh.common.exposure.ExposureEvent
import com.gh.common.exposure.ExposureSource
import com.gh.common.exposure.EventType
import com.gh.common.exposure.IExposable
import com.gh.common.util.DirectUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.dpToPx
import com.gh.common.util.goneIf
import com.gh.gamecenter.AboutActivity
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.adapter.viewholder.ReuseViewHolder
import com.gh.gamecenter.baselist.DiffUtilAdapter
import com.gh.gamecenter.baselist.LoadStatus
import com.gh.gamecenter.databinding.HomeAmwayListBinding
import com.gh.gamecenter.databinding.HomeDividerItemBinding
import com.gh.gamecenter.databinding.HomeGameItemBinding
import com.gh.gamecenter.databinding.HomeRecommendItemBinding
import com.gh.gamecenter.databinding.HomeSlideListBinding
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.game.GameAndPosition
import com.gh.gamecenter.game.vertical.GameVerticalAdapter
import com.gh.gamecenter.gamedetail.rating.RatingReplyActivity
import com.gh.gamecenter.home.amway.HomeAmwayListViewHolder
import com.gh.gamecenter.home.slide.HomeSlideListAdapter
import com.gh.gamecenter.home.slide.HomeSlideListViewHolder
import com.gh.gamecenter.video.detail.VideoDetailContainerViewModel
import com.fenrovio.assistant.fragment.game.GamePluginAdapter
import com.fenvifen.download.DownloadEntity

class HomeFragmentAdapter(context: Context,
                          val viewModel: HomeViewModel,
                          val layoutManager: LinearLayoutManager) : DiffUtilAdapter<HomeItemData>(context), IExposable {

    /**
     * Lazy so that it is built on first use, after construction. It reads mBasicExposureSource,
     * which is declared below and would not yet be set up if this were an eager initializer.
     */
    private val mLegacyHomeFragmentAdapterAssistant by lazy { LegacyHomeFragmentAdapterAssistant(mContext, this, mLayoutInflater, mBasicExposureSource) }

    /**
     * Root exposure source shared by every event this adapter creates; block-specific sources are
     * listed after it.
     */
    private val mBasicExposureSource by lazy { ExposureSource("新首页", "") }

    /**
     * Null until setLoadStatus is first called, and while null the footer shows none of its
     * loading, failed or over states.
     */
    private var loadStatus: LoadStatus? = null

    /**
     * Slide, recommend and always-refresh items match each other by kind alone, so DiffUtil
     * updates such a row in place instead of removing and inserting it. Other items fall back to
     * the base comparison.
     */
    override fun areItemsTheSame(oldItem: HomeItemData, newItem: HomeItemData): Boolean {
        if (oldItem.slideList != null && newItem.slideList != null) return true
        if (oldItem.recommendList != null && newItem.recommendList != null) return true
        if (oldItem.alwaysRefreshItem != null && newItem.alwaysRefreshItem != null) return true
        return super.areItemsTheSame(oldItem, newItem)
    }

    /**
     * Rows of those same three kinds always report changed contents, so they are rebound on every
     * list update. Items whose game ids differ also count as changed, for example game 12 replaced
     * by game 15. Two items without a game both give null ids and reach the base check.
     */
    override fun areContentsTheSame(oldItem: HomeItemData, newItem: HomeItemData): Boolean {
        when {
            oldItem.slideList != null && newItem.slideList != null -> return false
            oldItem.recommendList != null && newItem.recommendList != null -> return false
            oldItem.alwaysRefreshItem != null && newItem.alwaysRefreshItem != null -> return false
            oldItem.game?.id != newItem.game?.id -> return false
            else -> return super.areContentsTheSame(oldItem, newItem)
        }
    }

    /**
     * INIT_LOADED marks a fresh first load, so the assistant's stored offsets are cleared. Then
     * the footer, always the last adapter position, is redrawn with the new status.
     */
    fun setLoadStatus(status: LoadStatus) {
        if (status == LoadStatus.INIT_LOADED) {
            mLegacyHomeFragmentAdapterAssistant.clearOffsets()
        }
        loadStatus = status
        notifyItemChanged(itemCount - 1)
    }

    /**
     * The last position is always the footer, since getItemCount adds one row after the data. The
     * first set field wins in the order below, so an item with both slideList and homeContent
     * becomes a slide row. Anything else must be a LegacyHomeItemData, or the cast fails.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            itemCount == position + 1 -> LOADING
            mDataList[position].slideList != null -> HOME_SLIDE
            mDataList[position].recommendList != null -> HOME_RECOMMEND
            mDataList[position].homeContent != null -> HOME_GAME_ITEM
            mDataList[position].amwayList != null -> HOME_AMWAY
            mDataList[position].dividerHeight != null -> HOME_DIVIDER
            mDataList[position].unsupportedItem != null -> HOME_RESUE
            else -> mLegacyHomeFragmentAdapterAssistant.getItemType(mDataList[position] as LegacyHomeItemData)
        }
    }

    /**
     * Each new-home type inflates its layout into the parent without attaching it and wraps it in
     * the matching holder. View types not listed here come from the assistant's getItemType and
     * are created by the assistant.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            LOADING -> {
                val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
                viewHolder = FooterViewHolder(view)
            }
            HOME_RESUE -> {
                val view = mLayoutInflater.inflate(R.layout.home_unknown_item, parent, false)
                viewHolder = ReuseViewHolder(view)
            }
            HOME_DIVIDER -> {
                val view = mLayoutInflater.inflate(R.layout.home_divider_item, parent, false)
                val binding = HomeDividerItemBinding.bind(view)
                viewHolder = HomeDividerViewHolder(binding)
            }
            HOME_SLIDE -> {
                val view = mLayoutInflater.inflate(R.layout.home_slide_list, parent, false)
                val binding = HomeSlideListBinding.bind(view)
                viewHolder = HomeSlideListViewHolder(binding)
            }
            HOME_RECOMMEND -> {
                val view = mLayoutInflater.inflate(R.layout.home_recommend_item, parent, false)
                val binding = HomeRecommendItemBinding.bind(view)
                viewHolder = HomeRecommendItemViewHolder(binding)
            }
            HOME_GAME_ITEM -> {
                val view = mLayoutInflater.inflate(R.layout.home_game_item, parent, false)
                val binding = HomeGameItemBinding.bind(view)
                viewHolder = HomeGameItemViewHolder(binding)
            }
            HOME_AMWAY -> {
                val view = mLayoutInflater.inflate(R.layout.home_amway_list, parent, false)
                val binding = HomeAmwayListBinding.bind(view)
                viewHolder = HomeAmwayListViewHolder(binding)
            }
            else -> {
                return mLegacyHomeFragmentAdapterAssistant.createViewHolder(parent, viewType)
            }
        }
        return viewHolder
    }

    /**
     * An empty data list shows no footer either. Otherwise, for example, 10 items give 11 rows,
     * and the eleventh is the footer.
     */
    override fun getItemCount(): Int {
        return if (mDataList.isEmpty()) 0 else mDataList.size + 1
    }

    /**
     * Holders are dispatched by class rather than by view type. Any holder not matched below is
     * bound by the assistant, with the item cast to LegacyHomeItemData. A divider with no height
     * set gets 1 dp.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HomeSlideListViewHolder -> holder.bindItems(mDataList[position], mBasicExposureSource)
            is HomeRecommendItemViewHolder -> holder.bindRecommendList(mDataList[position].recommendList!!)
            is HomeAmwayListViewHolder -> bindAmway(holder, position)
            is HomeGameItemViewHolder -> bindGameItem(holder, position)
            is FooterViewHolder -> bindFooter(holder)
            is ReuseViewHolder -> bindReuse(holder)
            is HomeDividerViewHolder -> holder.setHeight(mDataList[position].dividerHeight ?: 1f)
            else -> mLegacyHomeFragmentAdapterAssistant.bindViewHolder(holder, mDataList[position] as LegacyHomeItemData, position)
        }
    }

    /**
     * The unknown-item row opens AboutActivity, passing true to its intent builder.
     */
    private fun bindReuse(holder: ReuseViewHolder) {
        holder.itemView.setOnClickListener { mContext.startActivity(AboutActivity.getIntent(mContext, true)) }
    }

    // 安利墙
    private fun bindAmway(holder: HomeAmwayListViewHolder, position: Int) {
        // Builds one exposure event per amway entry, in list order, and stores the list on the
        // item. getExposureEvents can then report it, and a click at index pos passes the event at
        // that same index.
        val homeItemData = mDataList[position]
        val amways = homeItemData.amwayList!!

        val amwayExposureSource = ExposureSource("安利墙", "")
        val events = arrayListOf<ExposureEvent>()

        amways.forEach {
            events.add(ExposureEvent.createEvent(it.game.toGameEntity(), listOf(mBasicExposureSource, amwayExposureSource)))
        }

        homeItemData.exposureEventList = events

        // The click report numbers entries from 1, so pos 0 is reported as the first. A click on
        // the rating block opens the reply screen for that entry's comment; any other view opens
        // the game detail.
        holder.bindAmwayList(amways) { view, pos, amway ->
            MtaHelper.reportEvent("首页_新", "点击", "内容${homeItemData.blockPosition}_安利墙${pos + 1}_${amway.game.name}")

            if (view.id == com.ghyx.game.R.id.rating_block) {
                mContext.startActivity(
                        RatingReplyActivity.getIntent(mContext, amway.game.id, amway.comment.id,
                                false, "(首页安利墙)", ""))
            } else {
                GameDetailActivity.startWithIdEvent(mContext, amway.game.id, "(首页安利墙)", homeItemData.exposureEventList!![pos])
            }
        }
    }

    private fun bindGameItem(holder: HomeGameItemViewHolder, position: Int) {
        val data = mDataList[position]
        val mGame = data.homeContent?.linkGame!!

        holder.bindGame(mGame)

        // Stored on the item so getExposureEvent can return it, and both click handlers below pass
        // this same event to the detail screen.
        data.exposureEvent = ExposureEvent.createEvent(mGame, listOf(mBasicExposureSource, ExposureSource("游戏", "")), null, EventType.EXPOSURE)

        // The play badge shows only for content whose link type is video. This matches the image
        // click below, which opens the video by linkId in that case and the game detail otherwise.
        holder.binding.videoPlay.goneIf(data.homeContent?.linkType != "video")
        holder.binding.gameImage.setOnClickListener {
            if (data.homeContent?.linkType == "video") {
                MtaHelper.reportEvent("首页_新", "点击", "内容${data.blockPosition}_${mGame.name}_视频详情")
                DirectUtils.openVideoWithReferer(mContext, data.homeContent?.linkId!!,
                        VideoDetailContainerViewModel.Location.VIDEO_CHOICENESS.value, false, null,
                        "(首页-游戏[${mGame.name}])", "新首页-内容管理", null)
            } else {
                MtaHelper.reportEvent("首页_新", "点击", "内容${data.blockPosition}_${mGame.name}_游戏详情")
                GameDetailActivity.startWithIdEvent(mContext, mGame.id,"(首页-游戏[${mGame.name}])", data.exposureEvent)
            }
        }


        // A click anywhere else on the row always opens the game detail, whatever the link type.
        holder.itemView.setOnClickListener {
            MtaHelper.reportEvent("首页_新", "点击", "内容${data.blockPosition}_${mGame.name}")
            GameDetailActivity.startWithIdEvent(mContext, mGame.id, "(首页-游戏[${mGame.name}])", data.exposureEvent)
        }
    }

    /**
     * The footer state follows loadStatus. A click scrolls back to the top once the list is over,
     * or retries loading after a failure and redraws the footer. In any other status a click does
     * nothing.
     */
    private fun bindFooter(holder: FooterViewHolder) {
        holder.initFooterViewHolder(loadStatus == LoadStatus.LIST_LOADING,
                loadStatus == LoadStatus.LIST_FAILED,
                loadStatus == LoadStatus.LIST_OVER,
                View.OnClickListener {
                    when (loadStatus) {
                        LoadStatus.LIST_OVER -> layoutManager.scrollToPosition(0)
                        LoadStatus.LIST_FAILED -> {
                            viewModel.loadContents(false)
                            notifyItemChanged(itemCount - 1)
                        }
                    }
                })
    }

    /**
     * Copies the download entity into each matching game's entryMap under its platform, but only
     * where the game name equals the download's name. Rows holding a nested list are refreshed
     * through that list's adapter, found by the recycler_view id inside the row's on-screen view.
     * If the row is not laid out, findViewByPosition gives null and nothing is redrawn. Other rows
     * are rebound whole.
     */
    fun updateDownload(downloadEntity: DownloadEntity) {
        val gameWithPosition = findPositionsByPackage(downloadEntity.packageName)
        gameWithPosition.forEach {
            // 更新游戏详情
            it.entity?.let { gameEntity ->
                if (gameEntity.name == downloadEntity.name) {
                    gameEntity.entryMap[downloadEntity.platform] = downloadEntity
                }
            }

            if (getItemViewType(it.position) == RECYCLER_VIEW_SINGLE_ROW ||
                    getItemViewType(it.position) == GAME_PLUGIN ||
                    getItemViewType(it.position) == HOME_SLIDE) {
                val recyclerView = layoutManager.findViewByPosition(it.position)?.findViewById<RecyclerView>(com.ghyx.game.R.id.recycler_view)
                val adapter = recyclerView?.adapter
                if (adapter is GameVerticalAdapter) {
                    adapter.notifyItemByDownload(downloadEntity)
                } else if (adapter is GamePluginAdapter) {
                    adapter.refreshItemByDownload(downloadEntity)
                } else if (adapter is HomeSlideListAdapter) {
                    adapter.refreshDownloadState(downloadEntity)
                }
            } else {
                notifyItemChanged(it.position)
            }
        }
    }

    /**
     * The reverse of updateDownload: the platform entry is removed from matching games, then each
     * row is refreshed through refreshItem.
     */
    fun updateDownloadStatus(downloadStatus: EBDownloadStatus) {
        val gameWithPosition = findPositionsByPackage(downloadStatus.packageName)

        gameWithPosition.forEach {
            // 更新游戏详情
            it.entity?.let { gameEntity ->
                if (gameEntity.name == downloadStatus.name) {
                    gameEntity.entryMap.remove(downloadStatus.platform)
                }
            }

            refreshItem(it.position)
        }
    }

    /**
     * For nested-list rows the whole inner adapter is redrawn, since no single inner item is known
     * here; other rows are rebound by position.
     */
    fun refreshItem(position: Int) {
        if (getItemViewType(position) == RECYCLER_VIEW_SINGLE_ROW ||
                getItemViewType(position) == GAME_PLUGIN ||
                getItemViewType(position) == HOME_SLIDE) {
            val recyclerView = layoutManager.findViewByPosition(position)?.findViewById<RecyclerView>(com.ghyx.game.R.id.recycler_view)
            recyclerView?.adapter?.notifyDataSetChanged()
        } else {
            notifyItemChanged(position)
        }
    }

    /**
     * Walks every positionMap key that contains the package name as a substring and collects each
     * affected game with its row position.
     */
    fun findPositionsByPackage(packageName: String): List<GameAndPosition> {
        val positions = arrayListOf<GameAndPosition>()

        viewModel.positionMap.keys.forEach keyLoop@{
            if (it.contains(packageName)) {
                val position = viewModel.positionMap[it]!!
                // When a stored position is not below the data list size, the method returns a new
                // empty list at once.
                if (position >= mDataList.size) return arrayListOf()

                val item = mDataList[position]
                // In a slide row, only the first slide whose game has an apk with exactly this
                // package name is recorded; the labelled return then moves on to the next key.
                if (item.slideList != null) {
                    item.slideList!!.forEach { slide ->
                        if (slide.linkGame != null) {
                            slide.linkGame!!.apk.forEach { apkEntity ->
                                if (apkEntity.packageName == packageName) {
                                    positions.add(GameAndPosition(slide.linkGame!!, position))
                                    // 已找到匹配的游戏，继续查找下一个位置
                                    return@keyLoop
                                }
                            }
                        }
                    }
                } else if (item.homeContent?.linkGame != null) {
                    // A single-game row is recorded without checking its apk list, relying on the
                    // key match alone.
                    positions.add(GameAndPosition(item.homeContent!!.linkGame!!, position))
                } else {
                    // Any other item is handed to the assistant, which may add entries to the same
                    // positions list.
                    mLegacyHomeFragmentAdapterAssistant.collectGamePositions(positions, mDataList[position] as LegacyHomeItemData, packageName, position)
                }
            }
        }

        return positions
    }

    /**
     * Returns whatever bindGameItem stored, so it stays null for rows that have not been bound.
     */
    override fun getExposureEvent(position: Int): ExposureEvent? {
        return mDataList[position].exposureEvent
    }

    override fun getExposureEvents(position: Int): MutableList<ExposureEvent>? {
        return mDataList[position].exposureEventList
    }

    /**
     * Sets the divider container's height, given in dp and converted to pixels. Assigning the
     * layout params back makes the view pick up the new height.
     */
    class HomeDividerViewHolder(private val binding: HomeDividerItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun setHeight(height: Float) {
            val params = binding.container.layoutParams
            params.height = height.dpToPx()
            binding.container.layoutParams = params
        }
    }

    /**
     * New-home view types start at 100, while the legacy types below are small numbers. The two
     * sets must not overlap, or a type from the assistant's getItemType would be created and bound
     * as a new-home row instead of reaching the assistant.
     */
    companion object {
        private const val HOME_SLIDE = 100
        private const val HOME_RECOMMEND = 101
        private const val HOME_GAME_ITEM = 102
        private const val HOME_AMWAY = 103
        private const val LOADING = 110
        private const val HOME_RESUE = 111
        private const val HOME_DIVIDER = 114

        // 旧版首页中带内嵌列表的版块类型
        private const val RECYCLER_VIEW_SINGLE_ROW = 24
        private const val GAME_PLUGIN = 18
    }
}
