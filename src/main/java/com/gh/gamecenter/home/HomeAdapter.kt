/*
 * Shows a home feed of HomeItemData rows in a RecyclerView, one view type per row kind, with a
 * load-more footer added after the last data row. The kind of each row comes from which of its
 * fields is non-null; rows that match none of the kinds handled here go to GameListDelegate, which
 * creates and binds them itself. Exposure events are built while binding and stored back on the
 * row data, so later clicks and exposure lookups by position read them from there. Download
 * changes come in by package name, are mapped to row positions through
 * viewModel.positionAndPackageMap, and refresh either the row itself or the nested list shown
 * inside it.
 */
package com.gh.gamecenter.home

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ghyx.game.R
import com.gh.common.exposure.ExposureEvent
import com.gh.common.exposure.ExposureSource
import com.gh.common.exposure.ExposureEventSource
import com.gh.common.util.AppRouter
import com.gh.common.util.TrackUtils2
import com.gh.common.util.dpToPx
import com.gh.common.util.safelyGetInRelease
import com.gh.common.util.setGoneIf
import com.gh.common.util.setVisibleIf
import com.gh.gamecenter.AboutActivity
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.adapter.viewholder.ClickableViewHolder
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.LoadStatus
import com.gh.gamecenter.databinding.HomeAmwayListBinding
import com.gh.gamecenter.databinding.HomeDividerItemBinding
import com.gh.gamecenter.databinding.HomeGameItemBinding
import com.gh.gamecenter.databinding.HomeRecommendItemBinding
import com.gh.gamecenter.databinding.HomeSlideListBinding
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.gamedetail.rating.RatingReplyActivity
import com.gh.gamecenter.home.amway.HomeAmwayListViewHolder
import com.gh.gamecenter.home.carousel.BannerAdapter
import com.gh.gamecenter.home.carousel.HomeSlideViewHolder
import com.gh.gamecenter.subject2.GameAndPosition
import com.gh.gamecenter.game.vertical.GameVerticalAdapter
import com.gh.gamecenter.video.detail.VideoDetailContainerViewModel
import com.fenrovio.assistant.fragment.game.PluggableGameAdapter
import com.fenvifen.download.DownloadEntity
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView

/**
 * layoutManager is used to find rows that are on screen, so nested adapters can be updated in
 * place, and to scroll back to the top from the footer.
 */
class HomeAdapter(
    context: Context,
    val viewModel: HomeViewModel,
    val layoutManager: LinearLayoutManager,
) : ListAdapter<HomeItemData>(context), ExposureEventSource {

    /**
     * Starts empty and nothing in this class adds to it; the same list instance is handed to the
     * delegate and to every exposure event built here.
     */
    val exposureSources: List<ExposureSource> by lazy { arrayListOf<ExposureSource>() }

    /**
     * Stays null until setLoadStatus runs; the footer treats null like any status other than
     * loading, failed or over.
     */
    private var loadStatus: LoadStatus? = null

    /**
     * Created on first use and given this adapter, the inflater and the shared exposure sources.
     */
    private val childAdapter by lazy {
        GameListDelegate(mContext, this, mLayoutInflater, exposureSources)
    }

    /**
     * Indexes mEntityList directly, so the position must be below mEntityList.size; the footer
     * position has no entry.
     */
    override fun getEventByPosition(position: Int): ExposureEvent? {
        val itemData = mEntityList[position]
        return itemData.exposureEvent
    }

    override fun getEventListByPosition(position: Int): List<ExposureEvent>? {
        val itemData = mEntityList[position]
        return itemData.exposureEvents
    }

    /**
     * Walks every key of the view model's map and matches by substring, so a key that joins
     * several package names still matches one of them. Slide rows add the first slide whose game
     * has an APK with exactly this package; game rows add their linked game; other rows let the
     * delegate add entries. Example: map {"a.b,c.d" -> 3} and packageName "c.d" looks at row 3.
     */
    fun getGameEntityByPackage(packageName: String): List<GameAndPosition> {
        val result = arrayListOf<GameAndPosition>()
        val positionAndPackageMap: HashMap<String, Int> = viewModel.positionAndPackageMap
        outer@ for (packageKey in positionAndPackageMap.keys) {
            if (packageKey.contains(packageName)) {
                val position = positionAndPackageMap[packageKey]
                // A position past the end of the list makes the whole lookup return an empty list,
                // even if earlier keys had already matched.
                if (position!! >= mEntityList.size) {
                    return arrayListOf()
                }
                val itemData = mEntityList[position]
                val slides = itemData.slides
                if (slides != null) {
                    for (slideItem in slides) {
                        val linkGame = slideItem.linkGame
                        if (linkGame != null) {
                            for (apkEntity in linkGame.apk) {
                                if (apkEntity.packageName == packageName) {
                                    result.add(GameAndPosition(linkGame, position))
                                    // Moves on to the next map key, so a slide row adds at most
                                    // one result even if several slides link to the same package.
                                    continue@outer
                                }
                            }
                        }
                    }
                } else {
                    val entity = itemData.attachGame?.linkGame
                    if (entity != null) {
                        result.add(GameAndPosition(entity, position))
                    } else {
                        childAdapter.collectPackagePositions(result, itemData, packageName, position)
                    }
                }
            }

        }
        return result
    }

    /**
     * An empty list shows nothing at all, not even the footer; otherwise one extra position is
     * added for the footer.
     */
    override fun getItemCount(): Int {
        return if (mEntityList.isEmpty()) 0 else mEntityList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The footer check must come first, because position == mEntityList.size would go out of
        // range in the lookup below.
        if (itemCount == position + 1) {
            return 110
        }
        // The fields are checked in a fixed order and the first non-null one decides, so a row
        // with both slides and attachGame gets type 100.
        val itemData = mEntityList[position]
        if (itemData.slides != null) {
            // 轮播图
            return 100
        }
        if (itemData.recommends != null) {
            return 101
        }
        if (itemData.attachGame != null) {
            return 102
        }
        if (itemData.amway != null) {
            // 安利墙
            return 103
        }
        if (itemData.lineDivider != null) {
            return 114
        }
        if (itemData.unknownData != null) {
            return 111
        }
        // Any type the delegate returns must not reuse the codes 100 to 114 handled here, or
        // onCreateViewHolder would build the wrong holder.
        return childAdapter.getItemViewType(itemData)
    }

    /**
     * Two rows that both carry slides, recommends, games or any subject field never count as the
     * same item. The game id check comes before the subject checks, and two rows without a game
     * both give null ids, so they pass it.
     */
    override fun areItemsTheSame(oldItem: HomeItemData?, newItem: HomeItemData?): Boolean {
        if (oldItem?.slides != null && newItem?.slides != null) {
            return false
        }
        if (oldItem?.recommends != null && newItem?.recommends != null) {
            return false
        }

        if (oldItem?.games != null && newItem?.games != null) {
            return false
        }
        if (oldItem?.game?.id != newItem?.game?.id) {
            return false
        }

        if (oldItem?.subjectThree != null && newItem?.subjectThree != null) {
            return false
        }
        if (oldItem?.subjectTwo != null && newItem?.subjectTwo != null) {
            return false
        }
        if (oldItem?.subject != null && newItem?.subject != null) {
            return false
        }
        if (oldItem?.subjectFour != null && newItem?.subjectFour != null) {
            return false
        }
        return super.areItemsTheSame(oldItem, newItem)
    }

    /**
     * Pairs that both carry one of these list or subject fields count as having the same content;
     * all other pairs are left to the base class.
     */
    override fun areContentsTheSame(oldItem: HomeItemData?, newItem: HomeItemData?): Boolean {
        if (oldItem?.slides != null && newItem?.slides != null) {
            return true
        }
        if (oldItem?.recommends != null && newItem?.recommends != null) {
            return true
        }
        if (oldItem?.games != null && newItem?.games != null) {
            return true
        }
        if (oldItem?.subjectThree != null && newItem?.subjectThree != null) {
            return true
        }
        if (oldItem?.subjectTwo != null && newItem?.subjectTwo != null) {
            return true
        }
        if (oldItem?.subject != null && newItem?.subject != null) {
            return true
        }
        if (oldItem?.subjectFour != null && newItem?.subjectFour != null) {
            return true
        }
        return super.areContentsTheSame(oldItem, newItem)
    }

    /**
     * The entry keyed by platform is removed only when the game name matches, but every matched
     * position is refreshed anyway.
     */
    fun notifyItemAndRemoveDownload(status: EBDownloadStatus) {
        val list = getGameEntityByPackage(status.packageName)
        for (entity in list) {
            if (entity.entity != null && entity.entity.name == status.name) {
                entity.entity.entryMap.remove(status.platform)
            }
            refreshItem(entity.position)
        }
    }

    /**
     * Stores the download under its platform when the game name matches, then updates the row.
     * Types 18, 24 and 100 host a nested RecyclerView with id recycler_view, so its adapter is
     * told directly instead of rebinding the whole row.
     */
    fun notifyItemByDownload(download: DownloadEntity) {
        val list = getGameEntityByPackage(download.packageName)
        for (entity in list) {
            if (entity.entity != null && entity.entity.name == download.name) {
                entity.entity.entryMap[download.platform] = download
            }
            if (getItemViewType(entity.position) == 18 || getItemViewType(entity.position) == 24 || getItemViewType(
                    entity.position
                ) == 100
            ) {
                // findViewByPosition gives null for rows that are not laid out, so off-screen
                // nested rows are not updated here.
                val adapter = layoutManager.findViewByPosition(entity.position)
                    ?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter
                if (adapter is GameVerticalAdapter) {
                    adapter.updateDownloadState(download)
                } else if (adapter is PluggableGameAdapter) {
                    adapter.notifyItemByDownload(download)
                } else if (adapter is BannerAdapter) {
                    adapter.notifyItemByDownload(download)
                }
            } else {
                notifyItemChanged(entity.position)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HomeSlideViewHolder -> {
                // Set on every bind because holders are reused and may keep a margin from an
                // earlier bind.
                val margin =
                    if (viewModel.needsSlideTopMargin) 4F.dpToPx() else 0
                (holder.binding.recyclerView.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                    0,
                    margin,
                    0,
                    0
                )
                val slides = mEntityList[position]
                holder.bind(slides, exposureSources)
            }

            is HomeRecommendViewHolder -> {
                // Type 101 is chosen only when recommends is non-null, so the assertion holds for
                // this holder.
                val recommends = mEntityList[position].recommends!!
                holder.bind(recommends)
            }

            is HomeAmwayListViewHolder -> {
                bindAmwayHolder(holder, position)
            }

            is GameItemViewHolder -> {
                bindGameHolder(holder, position)
            }

            is FooterViewHolder -> {
                bindFooterHolder(holder)
            }

            is ClickableViewHolder -> {
                bindAboutHolder(holder)
            }

            is DividerViewHolder -> {
                // A null lineDivider gives a 1 dp line; a value of 8 gives an 8 dp high container.
                val height = mEntityList[position].lineDivider
                holder.setContainerHeight(height?.toFloat() ?: 1F)
            }

            else -> {
                // Holder types not listed above belong to the delegate, which binds them from the
                // row data and position.
                childAdapter.bindViewHolder(holder, mEntityList[position], position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each code here matches what getItemViewType returns, and 110 is the footer; unknown
        // codes are created by the delegate.
        return when (viewType) {
            100 -> {
                val itemBinding = HomeSlideListBinding.bind(
                    mLayoutInflater.inflate(
                        R.layout.home_slide_list, parent, false
                    )
                )
                HomeSlideViewHolder(itemBinding)
            }
            101 -> {
                val itemBinding = HomeRecommendItemBinding.bind(
                    mLayoutInflater.inflate(
                        R.layout.home_recommend_item, parent, false
                    )
                )
                HomeRecommendViewHolder(itemBinding)
            }
            103 -> {
                val itemBinding = HomeAmwayListBinding.bind(
                    mLayoutInflater.inflate(
                        R.layout.home_amway_list, parent, false
                    )
                )
                HomeAmwayListViewHolder(itemBinding)
            }
            110 -> {
                val footer =
                    mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
                FooterViewHolder(footer)
            }

            102 -> {
                val itemBinding = HomeGameItemBinding.bind(
                    mLayoutInflater.inflate(
                        R.layout.home_game_item, parent, false
                    )
                )
                GameItemViewHolder(itemBinding)
            }
            111 -> {
                // 未知属性
                val view = mLayoutInflater.inflate(R.layout.home_unknown_item, parent, false)
                ClickableViewHolder(view)
            }
            114 -> {
                // 分割线
                val view = mLayoutInflater.inflate(R.layout.home_divider_item, parent, false)
                DividerViewHolder(HomeDividerItemBinding.bind(view))
            }

            else -> {
                childAdapter.createViewHolder(parent, viewType)
            }
        }
    }

    fun setHomeItems(items: List<HomeItemData>) {
        setData(items)
    }

    override fun setLoadStatus(status: LoadStatus) {
        // On the first load the delegate's stored offsets are cleared before the footer row is
        // refreshed with the new status.
        if (status == LoadStatus.INIT_LOADED) {
            childAdapter.clearOffsets()
        }
        this.loadStatus = status
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Builds one exposure event per amway entry in list order and stores them on the row each time
     * it binds, so the click at index pos finds its event at the same index.
     */
    private fun bindAmwayHolder(holder: HomeAmwayListViewHolder, position: Int) {
        val itemData = mEntityList[position]
        val list = itemData.amway!!
        val events = arrayListOf<ExposureEvent>()
        list.forEach {
            events.add(
                ExposureEvent.createEventWithSourceConcat(
                    it.game.toGameEntity(),
                    exposureSources,
                    listOf(ExposureSource("安利墙", ""))
                )
            )
        }
        itemData.exposureEvents = events
        holder.bindAmwayList(list) { v, pos, amway ->
            TrackUtils2.logEvent(
                "首页_新", "点击",
                "内容" + itemData.position + "_安利墙${pos + 1}_" + amway.game.name
            )
            // A tap on the rating block opens the comment replies; a tap on any other part opens
            // the game detail page.
            if (v.id == R.id.rating_block) {
                // 点击评论内容
                val intent = RatingReplyActivity.createIntentByCommentIdAndKeyboard(
                    mContext, amway.game.id, amway.comment.id, false, "(首页安利墙)", ""
                )
                mContext.startActivity(intent)
            } else {
                GameDetailActivity.startWithIdEvent(
                    mContext, amway.game.id, "(首页安利墙)", itemData.exposureEvents?.safelyGetInRelease(pos)
                )
            }
        }
    }

    /**
     * The linked game must be non-null for a type 102 row. displayContent is copied from the
     * attach data onto the game object itself before binding.
     */
    private fun bindGameHolder(holder: GameItemViewHolder, position: Int) {
        val attachGame = mEntityList[position]
        val game = attachGame.attachGame?.linkGame!!.apply {
            // 完善displayContent字段
            displayContent = attachGame.attachGame?.displayContent ?: ""
        }
        holder.bind(game)
        attachGame.exposureEvent = ExposureEvent.createEventWithSourceConcat(
            game,
            exposureSources,
            listOf(ExposureSource("游戏", ""))
        )
        val textView = holder.binding.gameBrief
        textView.text = attachGame.attachGame?.recommendText
        // The icon and the video view swap: the video shows only when displayContent is "video"
        // and a top video exists, and the icon shows in every other case.
        holder.binding.iconImage.setVisibleIf(
            !(attachGame.attachGame?.displayContent == "video" && attachGame.attachGame?.linkGame?.topVideo != null)
        )

        holder.binding.autoVideoView.setGoneIf(
            !(attachGame.attachGame?.displayContent == "video" && attachGame.attachGame?.linkGame?.topVideo != null)
        )

        // The player is set up only when not already playing, so rebinding a row does not restart
        // a video that is running.
        if (!holder.binding.autoVideoView.isInPlayingState) {
            if (attachGame.attachGame?.displayContent == "video") {
                val entity = attachGame.attachGame?.linkGame?.topVideo
                entity?.let {
                    val homeSetting = attachGame.attachGame?.linkGame?.homeSetting
                    val gsyVideoOption = GSYVideoOptionBuilder().setIsTouchWiget(false)
                    gsyVideoOption.setUrl(entity.url ?: "").setRotateViewAuto(false)
                        .setCacheWithPlay(true).setRotateWithSystem(false)
                        .setReleaseWhenLossAudio(true).setLooping(false).setShowFullAnimation(false)
                        .build(holder.binding.autoVideoView)
                    holder.binding.autoVideoView.updateThumb(entity.poster ?: "")
                    holder.binding.autoVideoView.setData(
                        attachGame.attachGame?.linkGame, homeSetting?.placeholderColor ?: null
                    )
                    // Taps on the video and on its detail button are passed on to the row's own
                    // click handler, so they log and navigate the same way.
                    holder.binding.autoVideoView.detailBtn?.setOnClickListener {
                        holder.itemView.performClick()
                    }
                    holder.binding.autoVideoView.setOnVideoClickListener {
                        holder.itemView.performClick()
                    }
                }
            }
        }
        holder.binding.iconImage.setOnClickListener {
            // A link type of "video" opens video detail and needs linkId to be non-null; any other
            // link type opens game detail.
            if (attachGame.attachGame?.linkType == "video") {
                TrackUtils2.logEvent(
                    "首页_新", "点击",
                    "内容" + attachGame.position + "_" + game.name + "_视频详情"
                )
                AppRouter.directToVideoDetail(
                    mContext,
                    attachGame.attachGame?.linkId!!,
                    VideoDetailContainerViewModel.Location.VIDEO_CHOICENESS.value,
                    false,
                    null,
                    "(首页-游戏[${game.name}])",
                    "新首页-内容管理"
                )
            } else {
                TrackUtils2.logEvent(
                    "首页_新", "点击",
                    "内容" + attachGame.position + "_" + game.name + "_游戏详情"
                )
                GameDetailActivity.startWithIdEvent(
                    mContext, game.id, "(首页-游戏[${game.name}])", attachGame.exposureEvent
                )
            }
        }

        // Always opens game detail first, then logs a separate detail click if the video is
        // playing or has finished.
        holder.itemView.setOnClickListener {
            TrackUtils2.logEvent(
                "首页_新", "点击",
                "内容" + attachGame.position + "_" + game.name
            )
            GameDetailActivity.startWithIdEvent(
                mContext, game.id, "(首页-游戏[${game.name}])", attachGame.exposureEvent)
            if (holder.binding.autoVideoView.isInPlayingState) {
                holder.binding.autoVideoView.trackDetailClick(
                    "游戏详情-播放点击",
                    holder.binding.autoVideoView.detailBtn?.visibility == View.VISIBLE
                )
            } else if (holder.binding.autoVideoView.currentState == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                holder.binding.autoVideoView.trackDetailClick(
                    "游戏详情-完播点击",
                    holder.binding.autoVideoView.detailBtn?.visibility == View.VISIBLE
                )
            }
        }
    }

    /**
     * Only LIST_OVER and LIST_FAILED give the footer click an action: scroll to the top, or reload
     * the next page and redraw the footer so it shows loading again.
     */
    private fun bindFooterHolder(holder: FooterViewHolder) {
        val isLoading = loadStatus == LoadStatus.LIST_LOADING
        val isError = loadStatus == LoadStatus.LIST_FAILED
        val isAllLoaded = loadStatus == LoadStatus.LIST_OVER

        holder.initFooterViewHolder(isLoading, isError, isAllLoaded, R.string.load_over_with_click_hint) {
            if (loadStatus == LoadStatus.LIST_OVER) {
                layoutManager.scrollToPosition(0)
            } else if (loadStatus == LoadStatus.LIST_FAILED) {
                viewModel.loadContents(false)
                notifyItemChanged(itemCount - 1)
            }
        }
    }

    /**
     * Rows of unknown kind open the About screen when tapped.
     */
    private fun bindAboutHolder(holder: ClickableViewHolder) {
        holder.itemView.setOnClickListener {
            mContext.startActivity(AboutActivity.newIntent(mContext, true))
        }
    }

    /**
     * Same type split as notifyItemByDownload, but the nested adapter is fully redrawn; if the row
     * is not on screen nothing happens for these types.
     */
    fun refreshItem(position: Int) {
        if (getItemViewType(position) == 18 || getItemViewType(position) == 24 || getItemViewType(
                position
            ) == 100
        ) {

            val adapter = layoutManager.findViewByPosition(position)
                ?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter
            adapter?.notifyDataSetChanged()
        } else {
            notifyItemChanged(position)
        }
    }

    /**
     * Sets the root layout's height from a dp value, converting it to pixels first.
     */
    class DividerViewHolder(private val binding: HomeDividerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun setContainerHeight(height: Float) {
            val layoutParams = binding.rootLayout.layoutParams
            layoutParams.height = height.dpToPx()
            binding.rootLayout.layoutParams = layoutParams
        }
    }
}
