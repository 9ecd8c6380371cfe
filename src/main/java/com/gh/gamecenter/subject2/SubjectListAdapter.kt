/*
 * Turns a list of SubjectExposureData rows into a mixed RecyclerView list that ends with one
 * load-more footer row. getItemViewType picks an integer view type from whichever field of a row
 * is set, onCreateViewHolder inflates the matching binding, and onBindViewHolder dispatches on the
 * holder's class to one bind method. Each bind method fills its views, wires click handlers that
 * record tracking data and then open another screen, and stores the exposure events it builds back
 * on the row, where getEventByPosition and getEventListByPosition read them. Download changes
 * enter through notifyItemByDownload and notifyItemAndRemoveDownload, which find affected rows
 * through the view model's package-to-position map. setItemDataList and setLoadStatus are the
 * calls that change what the list shows.
 */
package com.gh.gamecenter.subject2

import com.gh.base.OnViewClickListener
import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.ItemClickListener
import com.fenvifen.adapter.BaseRecyclerAdapter
import com.gh.common.exposure.EventType
import com.gh.common.exposure.ExposureEvent
import com.gh.common.exposure.ExposureEventSource
import com.gh.common.exposure.ExposureSource
import com.gh.common.util.ActivityDataCache
import com.gh.common.util.BbsTracker
import com.gh.common.util.BrowserLauncher
import com.gh.common.util.DensityUtils
import com.gh.common.util.DownloadTracker
import com.gh.common.util.GameDownloadUtils
import com.gh.common.util.StringUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.TrackerUtils
import com.gh.common.util.doOnPageSelected
import com.gh.common.util.doOnScrolledSpecificDistance
import com.gh.gamecenter.BlockActivity
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.MainActivity
import com.gh.gamecenter.adapter.viewholder.BannerViewHolder
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.adapter.viewholder.GameImageViewHolder
import com.gh.gamecenter.adapter.viewholder.GameViewHolder
import com.gh.gamecenter.adapter.viewholder.SubjectHeadViewHolder
import com.gh.gamecenter.baselist.LoadStatus
import com.gh.gamecenter.catalog.CatalogActivity
import com.gh.gamecenter.category.CategoryDirectoryActivity
import com.gh.gamecenter.databinding.GameColumnCollectionListBinding
import com.gh.gamecenter.databinding.GameGalleryItemBinding
import com.gh.gamecenter.databinding.GameGallerySlideItemBinding
import com.gh.gamecenter.databinding.GameHeadItemBinding
import com.gh.gamecenter.databinding.GameHorizontalListBinding
import com.gh.gamecenter.databinding.GameImageItemBinding
import com.gh.gamecenter.databinding.GameImageSlideItemBinding
import com.gh.gamecenter.databinding.GameItemBinding
import com.gh.gamecenter.databinding.GameVerticalSlideItemBinding
import com.gh.gamecenter.databinding.GameViewpagerItemBinding
import com.gh.gamecenter.databinding.ItemBlankDividerBinding
import com.gh.gamecenter.home.DividerViewHolder
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.LinkEntity
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.adapter.ImagePagerAdapter
import com.gh.gamecenter.game.data.GameItemData
import com.gh.gamecenter.servers.GameServersActivity
import com.gh.gamecenter.subject.SubjectActivity
import com.gh.gamecenter.subject.column.ColumnCollectionViewHolder
import com.gh.gamecenter.subject.data.SubjectExposureData
import com.gh.gamecenter.game.gallery.GameGalleryViewHolder
import com.gh.gamecenter.subject.gallery.SubjectGalleryHolder
import com.gh.gamecenter.subject.horizontal.HorizontalSubjectViewHolder
import com.gh.gamecenter.subject.horizontal.SubjectHorizontalHolder
import com.gh.gamecenter.column.viewholder.ColumnViewHolder
import com.gh.gamecenter.game.vertical.GameVerticalAdapter
import com.gh.gamecenter.game.vertical.OnPagerSnapScrollListener
import com.gh.gamecenter.subject.vertical.VerticalSlideViewHolder
import com.ghyx.game.R
import com.fenvifen.download.DownloadEntity

/**
 * The view model supplies the load calls, recommendEntity, eventLiveData and
 * positionAndPackageMap. layoutManager may be null; in that case the in-place updates of
 * vertical-slide rows (type 24) find no view and change nothing.
 */
class SubjectListAdapter(context: Context,
                         @JvmField val viewModel: SubjectViewModel,
                         private val exposureSources: List<ExposureSource>,
                         private val layoutManager: LinearLayoutManager?) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context), ExposureEventSource {

    /**
     * Read only by bindFooter and its click handler. Null matches none of the three states, so the
     * footer then gets false for loading, failed and finished.
     */
    @JvmField
    var loadStatus: LoadStatus? = null
    /**
     * Holds data rows only. The footer has no entry here and sits at index itemDataList.size, so
     * code that indexes this list must not be given the footer position.
     */
    @JvmField
    var itemDataList: List<SubjectExposureData> = ArrayList()
    /**
     * Gates banner auto-scroll, both at the end of bindViewPager and inside the pager's touch
     * listener; changed only through setAutoScroll.
     */
    private var autoScroll = true

    /**
     * Returns the single event set by bindGame or bindGameImage; null for rows whose bind method
     * does not set it. The footer position, itemDataList.size, is out of range for the list.
     */
    override fun getEventByPosition(position: Int): ExposureEvent? {
        return itemDataList[position].exposure
    }

    /**
     * Returns the list a bind method stored on the row. It stays null until the row has been bound
     * by a method that assigns it.
     */
    override fun getEventListByPosition(position: Int): List<ExposureEvent>? {
        return itemDataList[position].exposureList
    }

    /**
     * Keys of positionAndPackageMap are matched by substring, so a key holding several package
     * names, or a longer name that contains the given one, also matches. Each matching key maps to
     * one row position, and what gets added depends on the first set field of that row: the single
     * game, a horizontal list (no entity, only the position), the banner games that carry an apk
     * with exactly this package, or the related-game image.
     */
    fun getGameEntityByPackage(packageName: String): List<GameAndPosition> {
        val list = arrayListOf<GameAndPosition>()
        for (key in viewModel.positionAndPackageMap.keys) {
            if (key.contains(packageName)) {
                val position: Int = viewModel.positionAndPackageMap[key]!!
                // One stale position beyond the current list discards the whole result, including
                // entries already collected for earlier keys, and returns an empty list.
                if (position >= itemDataList.size) {
                    return arrayListOf()
                }
                if (itemDataList[position].game != null) {
                    list.add(GameAndPosition(itemDataList[position].game!!, position))
                } else if (itemDataList[position].parentSubject != null) {
                    // The entity is null, so download callers only refresh this position and skip
                    // their entryMap update.
                    list.add(GameAndPosition(null, position))
                } else if (itemDataList[position].subjectBanner != null) {
                    val verticalSubject = itemDataList[position].subjectBanner!!
                    val count = verticalSubject.data!!.size
                    for (n in 0 until count) {
                        val gameEntity: GameEntity = verticalSubject.data!![n]
                        // Only banner games without an image are checked. A game whose apk list
                        // holds the same package twice is added twice, once per matching apk.
                        if (gameEntity.image.isNullOrEmpty()) {
                            for (apkEntity in gameEntity.apk) {
                                if (apkEntity.packageName == packageName) {
                                    list.add(GameAndPosition(gameEntity, position))
                                }
                            }
                        }
                    }
                } else if (itemDataList[position].relatedGame != null) {
                    // The same row can be added again if another key in the map also maps to this
                    // position.
                    list.add(GameAndPosition(itemDataList[position].relatedGame!!, position))
                }
            }
        }
        return list
    }

    /**
     * The footer adds one row after the data; an empty list gives zero rows and no footer. For
     * example, 10 data rows give 11 rows, with the footer at position 10.
     */
    override fun getItemCount(): Int {
        return if (itemDataList.size > 0) itemDataList.size + 1 else itemDataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Checked first because the last position has no entry in itemDataList; 14 is the footer
        // type.
        if (itemCount == position + 1) {
            return 14
        }
        val subjectExposureData: SubjectExposureData = itemDataList[position]
        // Rows with links or recommendList are banners (type 1) no matter what else is set.
        // Otherwise the first non-null field in this fixed order wins, so a row with both subject
        // and game becomes a head row (0).
        if (subjectExposureData.links == null && subjectExposureData.recommendList == null) {
            return if (subjectExposureData.subject != null) {
                0
            } else if (subjectExposureData.game != null) {
                2
            } else if (subjectExposureData.relatedGame != null) {
                4
            } else if (subjectExposureData.parentSubject != null) {
                19
            } else if (subjectExposureData.childSubject != null) {
                26
            } else if (subjectExposureData.currentGame != null) {
                23
            } else if (subjectExposureData.subjectBanner != null) {
                24
            } else if (subjectExposureData.subjectTop != null) {
                25
            } else if (subjectExposureData.subjectBottom != null) {
                28
            } else if (subjectExposureData.subjectSide != null) {
                27
            } else if (subjectExposureData.score != null) {
                29
            } else {
                // A row with none of these fields also gets type 14, which creates and binds a
                // footer holder for it.
                14
            }
        }
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Kotlin's when takes the first branch whose type test matches. Holders of a class not
        // listed here are left unbound. The divider row requires a non-null score, which type 29
        // guarantees.
        when (holder) {
            is SubjectHeadViewHolder -> bindHead(holder, position)
            is GameKaifuViewHolder -> bindGame(holder, position)
            is BannerViewHolder -> bindViewPager(holder, position)
            is FooterViewHolder -> bindFooter(holder)
            is GameImageViewHolder -> bindGameImage(holder, position)
            is SubjectHorizontalHolder -> bindHorizontalList(holder, position)
            is HorizontalSubjectViewHolder -> bindSubjectHorizontal(holder, position)
            is ColumnViewHolder -> bindImageSlide(holder, position)
            is VerticalSlideViewHolder -> bindVerticalSlide(holder, position)
            is ColumnCollectionViewHolder -> bindColumnCollection(holder, position)
            is SubjectGalleryHolder -> bindGallerySlide(holder, position)
            is GameGalleryViewHolder -> bindGalleryItem(holder, position)
            is DividerViewHolder -> holder.setDividerStyle(itemDataList[position].score!!, -1)
        }
    }

    /**
     * The codes here must stay in step with getItemViewType. Any code not listed falls back to a
     * plain game row with a GameKaifuViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val headBinding = GameHeadItemBinding.bind(mLayoutInflater.inflate(R.layout.game_head_item, parent, false))
                SubjectHeadViewHolder(headBinding)
            }
            1 -> {
                // The banner holder is given the full screen width in pixels.
                val width = mContext.resources.displayMetrics.widthPixels
                val viewpagerBinding = GameViewpagerItemBinding.bind(mLayoutInflater.inflate(R.layout.game_viewpager_item, parent, false))
                BannerViewHolder(viewpagerBinding, width)
            }
            2 -> {
                val binding = GameItemBinding.bind(mLayoutInflater.inflate(R.layout.game_item, parent, false))
                // The tag_show_gif tag is set to false only when the host context is MainActivity;
                // elsewhere it is left unset.
                if (mContext is MainActivity) {
                    binding.avatarView.setTag(R.id.tag_show_gif, false)
                }
                GameKaifuViewHolder(binding)
            }
            4 -> {
                val binding = GameImageItemBinding.bind(mLayoutInflater.inflate(R.layout.game_image_item, parent, false))
                // Same MainActivity check as for game rows, applied to the image container.
                if (mContext is MainActivity) {
                    binding.container.setTag(R.id.tag_show_gif, false)
                }
                GameImageViewHolder(binding)
            }
            14 -> {
                val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
                FooterViewHolder(view)
            }
            19 -> {
                val binding = GameHorizontalListBinding.bind(mLayoutInflater.inflate(R.layout.game_horizontal_list, parent, false))
                SubjectHorizontalHolder(binding)
            }
            23 -> {
                val binding = GameImageSlideItemBinding.bind(mLayoutInflater.inflate(R.layout.game_image_slide_item, parent, false))
                ColumnViewHolder(binding)
            }
            24 -> {
                val binding = GameVerticalSlideItemBinding.bind(mLayoutInflater.inflate(R.layout.game_vertical_slide_item, parent, false))
                VerticalSlideViewHolder(binding)
            }
            25 -> {
                val binding = GameColumnCollectionListBinding.bind(mLayoutInflater.inflate(R.layout.game_column_collection_list, parent, false))
                ColumnCollectionViewHolder(binding)
            }
            // Uses the same layout as type 19 but a different holder class and bind method.
            26 -> {
                val binding = GameHorizontalListBinding.bind(mLayoutInflater.inflate(R.layout.game_horizontal_list, parent, false))
                HorizontalSubjectViewHolder(binding)
            }
            27 -> {
                val binding = DataBindingUtil.inflate<GameGallerySlideItemBinding>(mLayoutInflater, R.layout.game_gallery_slide_item, parent, false)
                SubjectGalleryHolder(binding)
            }
            28 -> {
                val binding = DataBindingUtil.inflate<GameGalleryItemBinding>(mLayoutInflater, R.layout.game_gallery_item, parent, false)
                GameGalleryViewHolder(binding)
            }
            29 -> {
                val binding = DataBindingUtil.inflate<ItemBlankDividerBinding>(mLayoutInflater, R.layout.item_blank_divider, parent, false)
                DividerViewHolder(binding)
            }
            else -> {
                val binding = GameItemBinding.bind(mLayoutInflater.inflate(R.layout.game_item, parent, false))
                GameKaifuViewHolder(binding)
            }
        }
    }

    /**
     * Requires subjectTop, which type 25 guarantees. The callback handles taps on collection
     * entries: style "top" opens the collection at the tapped index, and any other style caches
     * recommend-page data and opens the tapped entry's own link.
     */
    private fun bindColumnCollection(holder: ColumnCollectionViewHolder, position: Int) {
        val subjectData = itemDataList[position].subjectTop!!
        holder.bindColumnCollection(subjectData) { collectionPosition: Int, entity: GameEntity ->
            if (subjectData.style == "top") {
                TrackUtils2.onEvent("游戏专题合集", "首页合集图片", subjectData.name)
                BrowserLauncher.directToColumnCollection(mContext, subjectData.id ?: "", collectionPosition, "(首页游戏)")
            } else {
                TrackUtils2.onEvent("游戏专题合集", "首页合集图片", entity.name)
                trackRecommendPage()
                val link = LinkEntity().apply { link = entity.link; type = entity.type }
                BrowserLauncher.directToLinkPage(mContext, link, "(首页游戏)", "游戏-专题")
            }
        }

        // The collection data must be non-null.
        val list = subjectData.data!!
        // With exactly one entry the single image gets its own click handler; its "top" branch
        // opens index 0 without sending the tracking event the callback sends. With more entries,
        // a tracking action fires once after the list scrolls 24dp.
        if (list.size == 1) {
            val entity = list[0]
            holder.binding.columnCollectionImage.setOnClickListener {
                if (subjectData.style == "top") {
                    BrowserLauncher.directToColumnCollection(mContext, subjectData.id ?: "", 0, "(首页游戏)")
                } else {
                    TrackUtils2.onEvent("游戏专题合集", "首页合集图片", entity.name)
                    trackRecommendPage()
                    val link = LinkEntity().apply { link = entity.link; type = entity.type }
                    BrowserLauncher.directToLinkPage(mContext, link, "(首页游戏)", "游戏-专题")
                }
            }
        } else {
            holder.binding.columnCollectionList.doOnScrolledSpecificDistance(DensityUtils.dip2px(24f), singleTimeEvent = true, action = SubjectCollectionTrack(subjectData))
        }
    }

    /**
     * Maps loadStatus onto the three footer flags. The click handler reads loadStatus again at
     * click time, so a status change after binding decides what the click does.
     */
    private fun bindFooter(holder: FooterViewHolder) {
        val loaded = loadStatus == LoadStatus.LIST_LOADING
        val failed = loadStatus == LoadStatus.LIST_FAILED
        val finished = loadStatus == LoadStatus.LIST_OVER

        holder.initFooterViewHolder(loaded, failed, finished, R.string.load_over_with_click_hint) {
            if (loadStatus == LoadStatus.LIST_OVER) {
                TrackUtils2.onEvent("首页_点击", "底部", "点击回到顶部")
                // When the list is over, a click sets eventLiveData to null after sending a
                // tracking event.
                viewModel.eventLiveData.value = null
            } else {
                // In any other state a click asks for more data and redraws the footer, which is
                // the last row.
                viewModel.loadSubjects(false)
                notifyItemChanged(itemCount - 1)
            }
        }
    }

    /**
     * Requires subjectBottom (type 28). The row's list is replaced with a new empty one on every
     * bind, before the holder and ExposureEventAdder receive the row, so events from an earlier
     * bind are not kept.
     */
    private fun bindGalleryItem(holder: GameGalleryViewHolder, position: Int) {
        val item = itemDataList[position]
        item.exposureList = arrayListOf()
        val subject = item.subjectBottom!!
        holder.bind(subject, exposureSources, ExposureEventAdder(item))
        // The click handler reads subjectBottom again at click time through safe calls and passes
        // an empty id if it is missing.
        holder.binding.root.setOnClickListener {
            TrackUtils2.onEvent("游戏专题", "全部", item.subjectBottom?.name)
            trackRecommendPage()
            BrowserLauncher.directToGalleryDetail(holder.binding.root.context, item.subjectBottom?.id ?: "", item.subjectBottom?.name, "(游戏-专题)")
        }
    }

    /**
     * Same reset-then-bind pattern as bindGalleryItem, for subjectSide rows (type 27), with
     * ExposureEventCollector given the row.
     */
    private fun bindGallerySlide(holder: SubjectGalleryHolder, position: Int) {
        val item = itemDataList[position]
        item.exposureList = arrayListOf()
        val subject = item.subjectSide!!
        holder.bind(subject, exposureSources, "(游戏-专题)", ExposureEventCollector(item))
    }

    /**
     * Requires parentSubject (type 19). The boolean is true when the host is not MainActivity.
     * Scroll tracking is attached only for subject types other than "game_horizontal".
     */
    private fun bindHorizontalList(holder: SubjectHorizontalHolder, position: Int) {
        val topSubject = itemDataList[position].parentSubject!!
        val horizontalAdapter = holder.bindGames(topSubject, mContext !is MainActivity)

        if (topSubject.type != "game_horizontal") {
            holder.binding.horizontalRv.doOnScrolledSpecificDistance(DensityUtils.dip2px(24f), singleTimeEvent = true, action = SubjectClickTrack(topSubject))
        }

        val exposureEvents = arrayListOf<ExposureEvent>()
        val list = topSubject.data
        if (list != null) {
            // Events cover data indices from the adapter's image offset up to offset plus its item
            // count. For example, an offset of 1 and 5 items give indices 1 to 5, each getting its
            // index as sequence. If any step throws, such as an index at or past the list size,
            // the row and the adapter keep whatever events they had before.
            val start = horizontalAdapter.getImageOffset()
            try {
                for (i in start until start + horizontalAdapter.itemCount) {
                    list[i].sequence = i
                    // The subject name must be non-null here; a null name throws and lands in the
                    // catch.
                    val e: ExposureEvent = ExposureEvent.createEventWithSourceConcat(list[i], exposureSources, listOf(ExposureSource("专题", topSubject.name!!)), null, EventType.EXPOSURE)
                    exposureEvents.add(e)
                }
                itemDataList[position].exposureList = exposureEvents
                horizontalAdapter.exposureEvents = exposureEvents
            } catch (ignored: Throwable) {

            }
        }
    }

    /**
     * Requires childSubject (type 26). The loop starts after the adapter's header count and
     * assigns events to both the row and the adapter only when every step succeeds.
     */
    private fun bindSubjectHorizontal(holder: HorizontalSubjectViewHolder, position: Int) {
        val subject = itemDataList[position].childSubject!!
        val horizontalAdapter = holder.bind(subject, mContext !is MainActivity, viewModel)

        val exposureList = arrayListOf<ExposureEvent>()
        val list = subject.data
        if (list != null) {
            val start = horizontalAdapter.getHeaderCount()
            try {
                for (i in start until start + horizontalAdapter.itemCount) {
                    list[i].sequence = i
                    // The source type depends only on remark being null, while the path appends
                    // "-remark" only when remark is not blank. For example, name "A" with an empty
                    // remark gets the second type label but the path "A".
                    val type = if (subject.remark == null) "专题" else "开测表"
                    val path = if (!subject.remark.isNullOrBlank()) subject.name!! + "-" + subject.remark else subject.name!!

                    exposureList.add(ExposureEvent.createEventWithSourceConcat(list[i], exposureSources, listOf(ExposureSource(type, path)), null, EventType.EXPOSURE))
                }

                itemDataList[position].exposureList = exposureList
                horizontalAdapter.exposureList = exposureList
            } catch (ignored: Throwable) {

            }
        }
    }

    /**
     * Requires currentGame (type 23), although the lines before holder.bind read it through safe
     * calls.
     */
    private fun bindImageSlide(holder: ColumnViewHolder, position: Int) {
        val binding = holder.binding
        val entity = itemDataList[position].currentGame

        val recyclerView = binding.columnList
        if (recyclerView.adapter == null) {
            // The scroll tracker is attached only while the child list has no adapter.
            recyclerView.doOnScrolledSpecificDistance(DensityUtils.dip2px(24f), singleTimeEvent = true, action = GameClickTrack(entity))
        }

        val exposureList = arrayListOf<ExposureEvent>()
        exposureList.clear()
        val gameList = entity?.games ?: arrayListOf()

        // Each game's event is stored both on the entity and in the row's list.
        gameList.forEach {
            val event = ExposureEvent.createEventWithSourceConcat(it, exposureSources, listOf(ExposureSource("专题", "${entity?.name}-大图")))
            it.exposureEvent = event
            exposureList.add(event)
        }
        itemDataList[position].exposureList = exposureList

        // On click the handler records the click, caches page data for the next screen, and passes
        // the entity's own exposureEvent.
        val onClick = View.OnClickListener {
            DownloadTracker.trackClick(mContext, entity?.name + "-大图", "游戏-专题")
            TrackUtils2.onEvent("游戏专题", "底部图片", entity?.name)
            val link = LinkEntity().apply { this.link = entity?.link; this.type = entity?.type }
            val data = HashMap<String, String>()
            data["page_business_type"] = "游戏专题-大图"
            data["page_business_name"] = entity?.subjectName ?: ""
            ActivityDataCache.cacheData(data)
            BrowserLauncher.directToLinkPageWithExposure(mContext, link, "(游戏-专题:${entity?.name}-大图)", "首页游戏", entity?.exposureEvent)
        }

        holder.bind(entity!!, onClick, "游戏-专题", mContext !is MainActivity, viewModel)
    }

    /**
     * Requires relatedGame (type 4). An exposure event is built only when the entity's type is
     * "game"; for other types the row's exposure keeps its earlier value, which the click handler
     * then passes on.
     */
    private fun bindGameImage(holder: GameImageViewHolder, position: Int) {
        val entity = itemDataList[position].relatedGame!!
        holder.bindGame(entity)
        val specialName: String? = entity.subjectData?.name
        val link = entity.link
        if (entity.type == "game") {
            itemDataList[position].exposure = ExposureEvent.createEventWithSourceConcat(entity, exposureSources,
                    listOf(ExposureSource("专题", "${entity.subjectData?.name}-大图")), null, EventType.EXPOSURE)
            holder.binding.exposureEvent = itemDataList[position].exposure
        }

        // Builds a LinkEntity from the entity's link, type, text and name, and caches the
        // recommend-page data before opening it.
        holder.binding.gameImageIcon.setOnClickListener {
            DownloadTracker.trackClick(mContext, specialName + "-大图", "游戏-专题")
            TrackUtils2.onEvent("游戏专题", "大图", specialName + ":" + entity.name)
            val type = entity.type
            val text = entity.text
            val name = entity.name
            val linkEntity = LinkEntity().also {
                it.link = link
                it.type = type
                it.text = text
                it.name = name
            }
            trackRecommendPage()
            val subjectEntity = viewModel.recommendEntity
            BrowserLauncher.directToLinkPageWithExposure(mContext, linkEntity, "(游戏-专题:$specialName-大图)", subjectEntity?.name
                    ?: "", itemDataList[position].exposure)
        }
    }

    /**
     * Requires a game with non-null subjectData, which the !! on the next line enforces.
     */
    private fun bindGame(holder: GameKaifuViewHolder, position: Int) {
        val itemData = itemDataList[position]
        val gameEntity = itemData.game
        val subjectData = gameEntity?.subjectData!!
        // Adjacent game rows share a smaller bottom padding
        if (itemDataList.size != position + 1 && itemDataList[position + 1].game != null) {
            holder.itemView.setPadding(DensityUtils.dip2px(16f), DensityUtils.dip2px(8f), DensityUtils.dip2px(16f), DensityUtils.dip2px(8f))
        } else {
            holder.itemView.setPadding(DensityUtils.dip2px(16f), DensityUtils.dip2px(8f), DensityUtils.dip2px(16f), DensityUtils.dip2px(16f))
        }
        holder.binding.game = gameEntity
        holder.binding.setShowFollow(subjectData.isShowSuffix)
        holder.binding.setGameName(subjectData.briefStyle)
        holder.updateKaifuType(gameEntity)
        holder.binding.executePendingBindings()

        // The exposure source names the game's own subjectName, falling back to the subject's
        // name, which must then be non-null.
        itemData.exposure = ExposureEvent.createEventWithSourceConcat(gameEntity, exposureSources,
                listOf(ExposureSource("专题", gameEntity.subjectName ?: subjectData.name!!)), null, EventType.EXPOSURE)

        // The download label uses the 1-based adapter position, so position 0 gives "[1]", while
        // the row click path below uses subjectData.position instead.
        GameDownloadUtils.setOnClickListener(mContext, holder.binding.downloadBtn, gameEntity, position, this,
                StringUtils.buildString("(游戏-专题:", subjectData.name, "-列表[", (position + 1).toString(), "])"),
                StringUtils.buildString("游戏-专题-", subjectData.name, ":", gameEntity.name), itemData.exposure)
        // Wraps the same binding in a GameViewHolder for the download update. Plugin games pass
        // false for the third argument.
        GameDownloadUtils.updateItem(mContext, gameEntity, GameViewHolder(holder.binding), !gameEntity.isPluggable, subjectData.briefStyle)

        holder.itemView.setOnClickListener {
            DownloadTracker.trackClick(mContext, subjectData.name + "-列表", "游戏-专题", gameEntity.name)
            // Plugin games are opened by id; all other games are opened with the full entity.
            if (gameEntity.isPluggable) {
                GameDetailActivity.startWithIdEvent(mContext, gameEntity.id,
                        StringUtils.buildString("(游戏-专题:插件化-列表[", subjectData.position.toString(), "])"), itemData.exposure)
            } else {
                GameDetailActivity.startWithEntityEvent(mContext, gameEntity,
                        StringUtils.buildString("(游戏-专题:", subjectData.name, "-列表[", subjectData.position.toString(), "])"), itemData.exposure)
            }
        }
    }

    /**
     * Binds two independent parts of the banner row: the entrance list from recommendList, and the
     * image pager from links.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindViewPager(holder: BannerViewHolder, position: Int) {
        val subjectList = itemDataList[position].recommendList
        val binding = holder.binding
        binding.entities = subjectList
        binding.clickListener = OnViewClickListener<Any> { v, clickPosition ->
            if (clickPosition is Int) {
                TrackUtils2.onEvent("推荐入口", viewModel.recommendEntity?.name, (clickPosition + 1).toString())
                // recommendList must be non-null when an entrance is tapped, and positions at or
                // past its size are ignored.
                if (clickPosition < subjectList?.size!!) {
                    val entity = subjectList!![clickPosition]
                    TrackerUtils.logRecommendEntranceClick("版块:" + (viewModel.recommendEntity?.text ?: ""), entity.name, entity.type, entity.text, clickPosition)
                    // Each known entrance type opens its own destination. The known types other
                    // than "column" and "game" use !! on link, and some also on text.
                    when (entity.type) {
                        "column_collection" -> {
                            BrowserLauncher.directToColumnCollection(mContext, entity.link!!, -1, "(推荐入口)")
                        }
                        "block" -> {
                            mContext.startActivity(BlockActivity.launcher.createIntent(mContext, entity, "(推荐入口)"))
                        }
                        "category" -> {
                            mContext.startActivity(CategoryDirectoryActivity.companion.createIntent(mContext, entity.link!!, entity.text!!))
                        }
                        "catalog" -> {
                            mContext.startActivity(CatalogActivity.getIntent(mContext, entity.link!!, entity.text!!, "(推荐入口)"))
                        }
                        "column" -> {
                            SubjectActivity.startSubjectPage(mContext, entity.link, entity.text, entity.order,
                                    StringUtils.buildString("(游戏-专题:", entity.name, "[1-", (clickPosition + 1).toString(), "]", ")"))
                        }
                        "game" -> {
                            GameDetailActivity.startWithGameId(mContext, entity.link, "(推荐入口)")
                        }
                        "community" -> {
                            BrowserLauncher.directToCommunity(mContext, CommunityEntity(entity.link!!, entity.text!!))
                        }
                        "top_game_comment" -> {
                            BrowserLauncher.directToTopGameComment(mContext, null, "(推荐入口)", "")
                        }
                        "server" -> {
                            mContext.startActivity(GameServersActivity.createIntent(mContext, "(推荐入口)", ""))
                        }
                        else -> {
                            val linkEntity = LinkEntity().also {
                                it.name = entity.name
                                it.link = entity.link
                                it.type = entity.type
                                it.text = entity.text
                                it.display = entity.display
                            }
                            trackRecommendPage(false)
                            BrowserLauncher.directToLinkPage(mContext, linkEntity, "(推荐入口)", "")
                        }
                    }
                }
            } else {
                if (v.id == R.id.home_subject_failure) {
                    viewModel.loadSubjects(false)
                } else if (v.id == R.id.viewpager_tv_failure) {
                    viewModel.loadLinks(false)
                }
            }
        }

        val itemData = itemDataList[position]
        val links = itemData.links
        val adapter = binding.viewPager.adapter
        // A new adapter and a fresh set of dots are built when there is no adapter yet or when the
        // ImagePagerAdapter's count differs from the link count. For example, an adapter holding 3
        // links given 4 links is rebuilt, while one given 3 again takes the next branch.
        if (links != null && links.isNotEmpty()
                && (adapter == null || adapter is ImagePagerAdapter && adapter.dataCount != links.size)) {
            binding.viewpagerLlHint.removeAllViews()
            // Each dot is 6dp square.
            val hintSize = DensityUtils.dp2px(mContext, 6f)
            for (i in 0 until links.size) {
                val hintView = ImageView(mContext)
                val params = LinearLayout.LayoutParams(hintSize, hintSize)
                // The first dot starts with the up drawable and the rest with the down drawable;
                // every dot after the first gets a left margin equal to its size.
                if (i == 0) {
                    hintView.setImageResource(R.drawable.oval_hint_up)
                } else {
                    hintView.setImageResource(R.drawable.oval_hint_dn)
                }
                if (i != 0) {
                    params.leftMargin = hintSize
                }
                hintView.layoutParams = params
                binding.viewpagerLlHint.addView(hintView)
            }
            // A single banner does not loop
            // The pager reads its links from a GameItemData; the row keeps the exposure list the
            // pager fills.
            val pagerData = GameItemData().apply { linkList = itemData.links }
            // The first exposure source is passed, or null if the list is empty.
            binding.viewPager.adapter = ImagePagerAdapter(mContext, pagerData, itemData.links?.size != 1,
                    exposureSources.firstOrNull(), viewModel.recommendEntity?.name)
            itemData.exposureList = pagerData.exposureEvents
            // The pager advances every 3000 ms while auto-scroll runs.
            binding.viewPager.setInterval(3000L)
            binding.viewPager.startAutoScroll()
            binding.viewPager.doOnPageSelected(BannerHintUpdater(binding))
            // While autoScroll is on, down and move stop the pager and any other action, such as
            // up or cancel, restarts it. Returning false leaves the touch to the pager.
            binding.viewPager.setOnTouchListener { _, event ->
                if (isAutoScroll()) {
                    if (event.action != MotionEvent.ACTION_DOWN && event.action != MotionEvent.ACTION_MOVE) {
                        binding.viewPager.startAutoScroll()
                    } else {
                        binding.viewPager.stopAutoScroll()
                    }
                }
                false
            }
        } else if (links != null && links.isNotEmpty() && adapter != null) {
            // With the same link count the adapter is kept and only its data is swapped, so the
            // dots built before stay in place.
            val pagerData = GameItemData().apply { linkList = itemData.links }
            (adapter as ImagePagerAdapter).setItemData(pagerData)
            itemData.exposureList = pagerData.exposureEvents
        } else if (links == null || links.isEmpty()) {
            binding.viewPager.adapter = null
        }

        // Each container is hidden when its list is empty. Both lists must be non-null at this
        // point.
        binding.viewpagerContainer.visibility = if (links!!.isEmpty()) View.GONE else View.VISIBLE
        binding.entranceContainer.visibility = if (subjectList!!.isEmpty()) View.GONE else View.VISIBLE
        // Applied last, so a disabled autoScroll overrides the startAutoScroll call made during
        // setup.
        if (autoScroll) {
            binding.viewPager.startAutoScroll()
        } else {
            binding.viewPager.stopAutoScroll()
        }
    }

    /**
     * Requires subject (type 0). The click checks home first ("change", then "more"), then the
     * type "column_collection", and only then the custom top-right link or the subject page.
     */
    private fun bindHead(holder: SubjectHeadViewHolder, position: Int) {
        val subjectData = itemDataList[position].subject!!
        holder.bindSubject(subjectData)
        holder.binding.headMore.setOnClickListener {
            val view = it as TextView
            if ("change" == subjectData.home) {
                TrackUtils2.onEvent("游戏专题", "换一批", subjectData.name)
                // The progress bar is shown here and not hidden in this method; the reload goes
                // through the view model.
                holder.binding.headPb.visibility = View.VISIBLE
                viewModel.loadSubject(subjectData.id!!)
            } else if ("more" == subjectData.home) {
                val moreLink = subjectData.moreLink
                // With home "more" and no moreLink, the click does nothing except the log below.
                if (moreLink != null) {
                    BrowserLauncher.directToLinkPage(view.context, moreLink, "(板块)", "(游戏-专题:" + subjectData.name + "-全部)")
                }
            } else if ("column_collection" == subjectData.type) {
                TrackUtils2.onEvent("游戏专题合集", "全部", subjectData.name)
                BrowserLauncher.directToColumnCollection(mContext, subjectData.id!!, -1, "(推荐入口)")
            } else {
                if (subjectData.indexRightTopLink != null) {
                    //自定义跳转
                    val link = subjectData.indexRightTopLink!!
                    trackRecommendPage()
                    // The tracker called depends on whether the button's current text contains the
                    // literal tested here.
                    if (holder.binding.headMore.text.contains("更多")) {
                        TrackerUtils.logMoreClick(link.text, subjectData.remark, link.type, link.link)
                    } else {
                        TrackerUtils.logRightTopClick(link.text, subjectData.remark)
                    }
                    BrowserLauncher.directToLinkPage(mContext, link, "(游戏-专题:" + subjectData.name + "-全部)", "")
                } else {
                    SubjectActivity.startSubjectPage(mContext, subjectData.id, subjectData.getFilterName(), subjectData.isOrder, "(游戏-专题:" + subjectData.name + "-全部)")
                }
                TrackUtils2.onEvent("游戏专题", "全部", subjectData.name)
            }
            val bbsLog = subjectData.name
            // Logged on every click, whatever branch ran above, using the button's text.
            BbsTracker.logLinkEvent(view.text.toString(), bbsLog, subjectData.moreLink)
        }
    }

    /**
     * Requires subjectBanner (type 24). Exposure events are built one page at a time, starting
     * with the first page on bind and adding later pages as the pager turns.
     */
    private fun bindVerticalSlide(holder: VerticalSlideViewHolder, position: Int) {
        val exposureList = arrayListOf<ExposureEvent>()
        // Clicks record the click and open the game's detail page with the event stored on that
        // game.
        val clickCallback = { _: Int, gameEntity: GameEntity ->
            val subjectData = gameEntity.subjectData
            DownloadTracker.trackClick(mContext, subjectData?.name + "-列表", "游戏-专题", gameEntity.name)
            GameDetailActivity.startWithEntityEvent(mContext, gameEntity,
                    StringUtils.buildString("(游戏-专题:", subjectData?.name, "-列表[", subjectData?.position.toString(), "])"),
                    gameEntity.exposureEvent)
        }
        val currentSubject = itemDataList[position].subjectBanner!!
        val binding = holder.binding
        val verticalSlideController = holder.bindSlide(currentSubject, clickCallback, mContext !is MainActivity)
        val allExposureList = arrayListOf<ExposureEvent>()

        // Collects exposure events for the games shown on the given page
        val action: (Int) -> Unit = {
            val adapter = binding.recyclerView.adapter as GameVerticalAdapter
            val list = currentSubject.data!!
            exposureList.clear()
            val start = it * currentSubject.list + adapter.getHeaderCount()
            val end = if (currentSubject.list + start >= list.size) list.size else currentSubject.list + start
            for (i in start until end) {
                // Events use the adapter's base sources plus the subject name, which must be
                // non-null.
                val event = ExposureEvent.createEventWithSourceConcat(list[i], getBasicExposureSource(), listOf(ExposureSource("专题", currentSubject.name!!)), null, EventType.EXPOSURE)
                list[i].exposureEvent = event
                exposureList.add(event)
            }
            allExposureList.addAll(exposureList)
        }

        // The first page is recorded at once; later pages go through the scroll listener and
        // SubjectPageChangeTrack.
        action(0)

        binding.recyclerView.addOnScrollListener(OnPagerSnapScrollListener(verticalSlideController, SubjectPageChangeTrack(currentSubject, action)))

        // The row holds the same list object that the action keeps appending to, so pages reached
        // later show up in it. Visiting a page again adds its events again.
        itemDataList[position].exposureList = allExposureList
    }

    /**
     * Returns null for the footer position and for any index past the data.
     */
    fun getItemData(position: Int): SubjectExposureData? {
        return if (position >= itemDataList.size) null else itemDataList[position]
    }

    /**
     * Returns the list given to the constructor, not a copy.
     */
    fun getBasicExposureSource(): List<ExposureSource> {
        return exposureSources
    }

    fun isAutoScroll(): Boolean {
        return autoScroll
    }

    /**
     * The platform entry is removed only from an entity whose name matches the status. Every
     * matched position is refreshed, including horizontal rows that have no entity.
     */
    fun notifyItemAndRemoveDownload(status: EBDownloadStatus) {
        getGameEntityByPackage(status.packageName).forEach { node ->
            if (node.entity != null && node.entity?.name == status.name) {
                node.entity?.entryMap?.remove(status.platform)
            }
            refreshItem(node.position)
        }
    }

    /**
     * Stores the download under its platform on the entity whose name matches. Banner rows update
     * only their child adapter through the visible view, so an off-screen banner row gets no
     * update; other rows are redrawn through notifyItemChanged.
     */
    fun notifyItemByDownload(download: DownloadEntity) {
        getGameEntityByPackage(download.packageName).forEach { node ->
            if (node.entity != null && node.entity?.name == download.name) {
                node.entity?.entryMap?.put(download.platform, download)
            }

            if (getItemViewType(node.position) == 24) {
                val itemView = layoutManager?.findViewByPosition(node.position)
                val childRecyclerView = itemView?.findViewById<RecyclerView>(R.id.recycler_view)
                if (childRecyclerView?.adapter is GameVerticalAdapter) {
                    (childRecyclerView.adapter as GameVerticalAdapter).updateDownloadState(download)
                }
            } else {
                notifyItemChanged(node.position)
            }
        }
    }

    /**
     * Caches the business type and the recommend entity's name, or an empty name. The click
     * handlers call it right before they navigate.
     */
    fun trackRecommendPage(isSubjectRecommend: Boolean = true) {
        val map = HashMap<String, String>()
        val recommendText = if (isSubjectRecommend) "版块-内容列表" else "版块-推荐位"
        map["page_business_type"] = recommendText
        map["page_business_name"] = viewModel.recommendEntity?.name ?: ""
        ActivityDataCache.cacheData(map)
    }

    /**
     * Banner rows refresh their whole child adapter when the row is visible and are otherwise left
     * alone; every other row goes through notifyItemChanged.
     */
    fun refreshItem(position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == 24) {
            val view = layoutManager?.findViewByPosition(position)
            val childRecyclerView = view?.findViewById<RecyclerView>(R.id.recycler_view)
            childRecyclerView?.adapter?.notifyDataSetChanged()
        } else {
            notifyItemChanged(position)
        }
    }

    fun setAutoScroll(autoScroll: Boolean) {
        this.autoScroll = autoScroll
    }

    fun setItemDataList(itemDataList: List<SubjectExposureData>) {
        val oldList = this.itemDataList.size
        val oldCount = itemCount
        // toCollection copies the caller's list into a new ArrayList, so later changes to the
        // caller's list do not reach the adapter.
        this.itemDataList = itemDataList.toCollection(ArrayList())

        // A shrinking list needs a full refresh, because ranges past the new size would be stale.
        // Otherwise the rows shown before are marked changed and the rows past them inserted. For
        // example, going from 10 to 12 items (11 to 13 rows with the footer) marks rows 0 to 10
        // changed and inserts rows 11 and 12.
        if (oldList > itemDataList.size) notifyDataSetChanged() else {
            // oldCount includes the old footer. Starting from an empty list, oldCount is 0, so
            // nothing is marked changed and all new rows, footer included, are inserted; for
            // example, 5 items insert rows 0 to 5.
            notifyItemRangeChanged(0, oldCount)
            notifyItemRangeInserted(oldCount, itemCount - oldCount)
        }
    }

    /**
     * Stores the state and redraws only the last row, which is the footer whenever the list has
     * data.
     */
    fun setLoadStatus(loadStatus: LoadStatus) {
        this.loadStatus = loadStatus
        notifyItemChanged(itemCount - 1)
    }
}
