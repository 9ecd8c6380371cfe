/*
 * Feeds a RecyclerView on the game home screen from a flat list of GameItemData, and appends one
 * footer row whenever that list is non-empty. Each row's view type comes from whichever entity
 * field on its item is set first, checked in a fixed priority order. onCreateViewHolder maps that
 * type to a holder, and onBindViewHolder dispatches on the holder's class to a bind method. The
 * bind methods build exposure events and store them back on the item, where getExposureEvent2 and
 * getExposureEvents read them by position. Download changes find the affected rows through the
 * view model's positionMap, then refresh either the row itself or, for vertical-slide rows, the
 * nested list's adapter.
 */
package com.gh.gamecenter.game

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gh.base.OnViewClickListener
import com.gh.common.exposure.ExposureEvent
import com.gh.common.exposure.ExposureSource
import com.gh.common.exposure.EventType
import com.gh.common.exposure.IExposable
import com.gh.common.iinterface.IOffsetable
import com.gh.common.util.DataCollectionUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.DisplayUtils
import com.gh.common.util.DownloadItemUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.StringUtils
import com.gh.common.util.doOnPageSelected
import com.gh.common.util.doOnScrolledSpecificDistance
import com.gh.gamecenter.BlockActivity
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.MainActivity
import com.gh.gamecenter.adapter.ImagePagerAdapter
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.adapter.viewholder.GameHeadViewHolder
import com.gh.gamecenter.adapter.viewholder.GameImageViewHolder
import com.gh.gamecenter.adapter.viewholder.GameViewHolder
import com.gh.gamecenter.adapter.viewholder.GameViewPagerViewHolder
import com.gh.gamecenter.baselist.LoadStatus
import com.gh.gamecenter.category.CategoryDirectoryActivity
import com.gh.gamecenter.databinding.GameColumnCollectionListBinding
import com.gh.gamecenter.databinding.GameHeadItemBinding
import com.gh.gamecenter.databinding.GameHorizontalListBinding
import com.gh.gamecenter.databinding.GameImageItemBinding
import com.gh.gamecenter.databinding.GameImageSlideItemBinding
import com.gh.gamecenter.databinding.GameItemBinding
import com.gh.gamecenter.databinding.GameVerticalSlideItemBinding
import com.gh.gamecenter.databinding.GameViewpagerItemBinding
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.LinkEntity
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.game.columncollection.GameColumnCollectionViewHolder
import com.gh.gamecenter.game.data.GameItemData
import com.gh.gamecenter.game.gallery.GameGallerySlideViewHolder
import com.gh.gamecenter.game.gallery.GameGalleryViewHolder
import com.gh.gamecenter.game.horizontal.GameHorizontalListViewHolder
import com.gh.gamecenter.game.horizontal.GameHorizontalSlideListViewHolder
import com.gh.gamecenter.game.imageslide.GameImageSlideViewHolder
import com.gh.gamecenter.game.vertical.GameVerticalAdapter
import com.gh.gamecenter.game.vertical.GameVerticalSlideViewHolder
import com.gh.gamecenter.game.vertical.OnPagerSnapScrollListener
import com.gh.gamecenter.home.BlankDividerViewHolder
import com.gh.gamecenter.servers.GameServersActivity
import com.gh.gamecenter.subject.SubjectActivity
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter
import com.fenvifen.download.DownloadEntity

/**
 * layoutManager may be null. In that case vertical-slide rows (type 24) get no download refresh in
 * updateDownload or refreshItem, because their nested RecyclerView is found through it. viewModel
 * is cast to IOffsetable when binding types 23 and 26, so a GameViewModel that doesn't implement
 * it throws ClassCastException there.
 */
class GameFragmentAdapter(context: Context, private val viewModel: GameViewModel, private val layoutManager: LinearLayoutManager?) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context), IExposable {

    /**
     * setItems replaces this with a copy of the caller's list, so later changes to the caller's
     * list only show after setItems runs again. Indices here match adapter positions for data
     * rows; the footer sits at index size, one past the end.
     */
    private var itemDataList = mutableListOf<GameItemData>()
    /**
     * Stays null until setLoadStatus is first called. While null, bindFooter shows none of the
     * loading, failed or over states.
     */
    private var loadStatus: LoadStatus? = null
    /**
     * Built once, on first use, from the view model's subjectRecommend text, with an empty string
     * when that text is null or empty. Later changes to subjectRecommend are not picked up.
     * Exposure events built directly in this adapter list this source first.
     */
    private val basicExposureSourceLazy = lazy {
        ExposureSource("板块", if (viewModel.subjectRecommend?.text.isNullOrEmpty()) "" else viewModel.subjectRecommend?.text!!)
    }

    /**
     * Read on every bind and every touch of the banner pager. When false, bindViewPager stops auto
     * scroll and the touch listener leaves it stopped.
     */
    var autoScrollEnabled = true

    fun setItems(items: MutableList<GameItemData>) {
        val oldSize = itemDataList.size
        // oldCount includes the footer, while oldSize does not.
        val oldCount = itemCount
        itemDataList = items.toMutableList()
        // When the list shrinks, a range change cannot remove the surplus rows, so a full refresh
        // is used. When the list grows or keeps its size, the rows shown before (the footer
        // included) are marked changed and the rows past them, up to the footer's new position,
        // inserted.
        if (oldSize > items.size) {
            notifyDataSetChanged()
        } else {
            // Worked example: going from 3 items (count 4) to 5 items (count 6) marks positions 0
            // to 3 changed and inserts 2 rows at position 4. From an empty list, oldCount is 0, so
            // only the insert has any effect.
            notifyItemRangeChanged(0, oldCount)
            notifyItemRangeInserted(oldCount, itemCount - oldCount)
        }
    }

    /**
     * Only the last row, the footer, is rebound, so it can show the new status.
     */
    fun setLoadStatus(status: LoadStatus) {
        loadStatus = status
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Priority matters. An item with both gameEntity and rating set is type 2, not 29. An item
     * with none of the checked fields set also falls back to 14, which gets a footer holder.
     */
    override fun getItemViewType(position: Int): Int {
        // The last position is always the footer (14)
        if (itemCount == position + 1) {
            return 14
        }
        itemDataList[position].apply {
            // Either list marks the combined banner-and-entrance row that bindViewPager fills.
            if (this.linkList != null || subjectRecommendList != null) {
                return 1
            }
            if (subjectEntity != null) {
                return 0
            }
            if (gameEntity != null) {
                return 2
            }
            if (secondGameEntity != null) {
                return 4
            }
            if (secondSubjectEntity != null) {
                return 19
            }
            if (fourthSubjectEntity != null) {
                return 26
            }
            if (thirdGameEntity != null) {
                return 23
            }
            if (thirdSubjectEntity != null) {
                return 24
            }
            if (fifthSubjectEntity != null) {
                return 25
            }
            if (sixthSubjectEntity != null) {
                return 28
            }
            if (seventhSubjectEntity != null) {
                return 27
            }
            if (rating != null) {
                return 29
            }
        }
        return 14
    }

    /**
     * Type numbers here must match getItemViewType. An unknown type falls to the else branch and
     * gets a plain game item holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            14 -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            0 -> GameHeadViewHolder(GameHeadItemBinding.bind(mLayoutInflater.inflate(R.layout.game_head_item, parent, false)))
            1 -> {
                val screenWidth = mContext.resources.displayMetrics.widthPixels
                GameViewPagerViewHolder(GameViewpagerItemBinding.bind(mLayoutInflater.inflate(R.layout.game_viewpager_item, parent, false)), screenWidth)
            }
            2 -> {
                val binding = GameItemBinding.bind(mLayoutInflater.inflate(R.layout.game_item, parent, false))
                // Inside MainActivity, the icon view gets tag_show_gif set to false. In any other
                // host the tag is left unset. Type 4 below does the same.
                if (mContext is MainActivity) {
                    binding.iconView.setTag(com.ghyx.game.R.id.tag_show_gif, false)
                }
                GameItemViewHolder(binding)
            }
            4 -> {
                val binding = GameImageItemBinding.bind(mLayoutInflater.inflate(R.layout.game_image_item, parent, false))
                if (mContext is MainActivity) {
                    binding.iconView.setTag(com.ghyx.game.R.id.tag_show_gif, false)
                }
                GameImageViewHolder(binding)
            }
            19 -> GameHorizontalListViewHolder(GameHorizontalListBinding.bind(mLayoutInflater.inflate(R.layout.game_horizontal_list, parent, false)))
            26 -> GameHorizontalSlideListViewHolder(GameHorizontalListBinding.bind(mLayoutInflater.inflate(R.layout.game_horizontal_list, parent, false)))
            23 -> GameImageSlideViewHolder(GameImageSlideItemBinding.bind(mLayoutInflater.inflate(R.layout.game_image_slide_item, parent, false)))
            24 -> GameVerticalSlideViewHolder(GameVerticalSlideItemBinding.bind(mLayoutInflater.inflate(R.layout.game_vertical_slide_item, parent, false)))
            25 -> GameColumnCollectionViewHolder(GameColumnCollectionListBinding.bind(mLayoutInflater.inflate(R.layout.game_column_collection_list, parent, false)))
            27 -> GameGallerySlideViewHolder(DataBindingUtil.inflate(mLayoutInflater, R.layout.game_gallery_slide_item, parent, false))
            28 -> GameGalleryViewHolder(DataBindingUtil.inflate(mLayoutInflater, R.layout.game_gallery_item, parent, false))
            29 -> BlankDividerViewHolder(DataBindingUtil.inflate(mLayoutInflater, R.layout.item_blank_divider, parent, false))
            else -> GameItemViewHolder(GameItemBinding.bind(mLayoutInflater.inflate(R.layout.game_item, parent, false)))
        }
    }

    /**
     * Dispatch goes by holder class rather than by view type, and the first matching is-check
     * wins.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameHeadViewHolder) {
            bindGameHead(holder, position)
        } else if (holder is GameItemViewHolder) {
            bindGameItem(holder, position)
        } else if (holder is GameViewPagerViewHolder) {
            bindViewPager(holder, position)
        } else if (holder is FooterViewHolder) {
            bindFooter(holder)
        } else if (holder is GameImageViewHolder) {
            bindGameImage(holder, position)
        } else if (holder is GameHorizontalListViewHolder) {
            bindHorizontalList(holder, position)
        } else if (holder is GameHorizontalSlideListViewHolder) {
            bindHorizontalSlideList(holder, position)
        } else if (holder is GameImageSlideViewHolder) {
            bindImageSlide(holder, position)
        } else if (holder is GameVerticalSlideViewHolder) {
            bindVerticalSlide(holder, position)
        } else if (holder is GameColumnCollectionViewHolder) {
            bindColumnCollection(holder, position)
        } else if (holder is GameGallerySlideViewHolder) {
            bindGallerySlide(holder, position)
        } else if (holder is GameGalleryViewHolder) {
            bindGallery(holder, position)
        } else if (holder is BlankDividerViewHolder) {
            // Type 29 is returned only when rating is non-null, so the !! holds for every row
            // typed by getItemViewType.
            holder.bindView(itemDataList[position].rating!!)
        }
    }

    /**
     * Resets the row's exposure list to a fresh empty list on every bind, so events from an
     * earlier bind of this position don't carry over. The holder receives the item through the
     * closures.
     */
    private fun bindGallery(holder: GameGalleryViewHolder, position: Int) {
        val item = itemDataList[position]
        item.exposureEvents = ArrayList()

        val entity = item.sixthSubjectEntity!!

        holder.bind(entity, basicExposureSource, GameFragmentAdapterBindGalleryClosure(item))

        holder.binding.root.setOnClickListener(GameFragmentAdapterBindGalleryClosure2(item, holder))
    }

    /**
     * Same reset as bindGallery, but for the seventh subject, and with a fixed entrance string
     * passed to the holder.
     */
    private fun bindGallerySlide(holder: GameGallerySlideViewHolder, position: Int) {
        val item = itemDataList[position]
        item.exposureEvents = ArrayList()

        val entity = item.seventhSubjectEntity!!

        holder.bind(entity, basicExposureSource, "(游戏-专题)", GameFragmentAdapterBindGallerySlideClosure(item))
    }

    /**
     * For style "top", a tap opens the collection at the tapped pager page. For any other style it
     * opens the tapped entry's own link. The same split is wired again below for the single-image
     * case.
     */
    private fun bindColumnCollection(holder: GameColumnCollectionViewHolder, position: Int) {
        val subject = itemDataList[position].fifthSubjectEntity!!
        holder.bind(subject) { pagerPosition, game ->
            if (subject.style == "top") {
                MtaHelper.reportEvent("游戏专题合集", "首页合集图片", subject.name)
                DirectUtils.openColumnCollection(mContext, subject.id
                        ?: "", pagerPosition, "(首页游戏)")
            } else {
                MtaHelper.reportEvent("游戏专题合集", "首页合集图片", game.name)
                DirectUtils.openLink(mContext, LinkEntity(link = game.link, type = game.type), "(首页游戏)", "游戏-专题")
            }
        }
        val data = subject.data!!
        // With exactly one entry, the image gets its own click listener; in the "top" case that
        // path reports no MtaHelper event, unlike the pager callback. With more entries, a
        // one-time action runs after the list scrolls 24dp.
        if (data.size == 1) {
            val entity = data[0]
            holder.binding.image.setOnClickListener {
                if (subject.style == "top") {
                    DirectUtils.openColumnCollection(mContext, subject.id
                            ?: "", 0, "(首页游戏)")
                } else {
                    MtaHelper.reportEvent("游戏专题合集", "首页合集图片", entity.name)
                    DirectUtils.openLink(mContext, LinkEntity(link = entity.link, type = entity.type), "(首页游戏)", "游戏-专题")
                }
            }
        } else {
            holder.binding.columnCollectionList.doOnScrolledSpecificDistance(DisplayUtils.dp2px(24F), singleTimeEvent = true, action = GameFragmentAdapterBindColumnCollectionClosure2(subject))
        }
    }

    /**
     * Shows a subject as pages of subject.list games each. Exposure events are built per page,
     * starting with page 0 at bind time, and the snap scroll listener carries the page callback
     * for later pages.
     */
    private fun bindVerticalSlide(holder: GameVerticalSlideViewHolder, position: Int) {
        // Holds only the current page's events. It is indexed by the in-page index that the item
        // click callback receives. exposureEvents below instead collects every page's events for
        // this bind.
        val tempExposureEvents = mutableListOf<ExposureEvent>()
        val onSubjectGameItemClickListener: (Int, GameEntity) -> Unit = { index, item ->
            val subjectData = item.subjectData
            DataCollectionUtils.reportClickItem(mContext, "${subjectData?.name}-列表", "游戏-专题", item.name)
            GameDetailActivity.startWithEntityEvent(mContext, item,
                    StringUtils.buildString("(游戏-专题:", subjectData?.name, "-列表[", subjectData?.position.toString(), "])"),
                    tempExposureEvents[index])
        }
        val subject = itemDataList[position].thirdSubjectEntity!!
        val binding = holder.binding
        val snapHelper = holder.bindSubject(subject, onSubjectGameItemClickListener, mContext !is MainActivity)

        val exposureEvents = mutableListOf<ExposureEvent>()
        val onPositionClickListener: (Int) -> Unit = { currentPosition ->
            val adapter = binding.recyclerView.adapter as GameVerticalAdapter
            val data = subject.data!!
            tempExposureEvents.clear()
            var start = subject.list * currentPosition + adapter.offset
            val end = if (start + subject.list >= data.size) data.size else start + subject.list
            while (start < end) {
                // Worked example: list 4, page 2 and offset 1 give start 9 and end min(13,
                // data.size). Every game on that page gets sequence 4*2-1 = 7, the same value for
                // the whole page.
                data[start].sequence = subject.list * currentPosition - adapter.offset
                tempExposureEvents.add(ExposureEvent.createEvent(data[start], listOf(basicExposureSource, ExposureSource("专题", subject.name!!)), null, EventType.EXPOSURE))
                start++
            }
            exposureEvents.addAll(tempExposureEvents)
        }
        // Page 0 is exposed right away, so the first visible page has events before any scroll.
        onPositionClickListener(0)

        binding.recyclerView.addOnScrollListener(
                OnPagerSnapScrollListener(
                        snapHelper,
                        GameFragmentAdapterBindVerticalSlideClosure(subject, onPositionClickListener))
        )

        // The list is shared with the page callback. Later pages keep appending to what
        // getExposureEvents returns for this row.
        itemDataList[position].exposureEvents = exposureEvents
    }

    private fun bindImageSlide(holder: GameImageSlideViewHolder, position: Int) {
        val binding = holder.binding
        val subject = itemDataList[position].thirdGameEntity

        // The scroll action is attached only while the column list has no adapter. A recycled
        // holder whose list already has one does not get a second action.
        if (binding.columnList.adapter == null) {
            binding.columnList.doOnScrolledSpecificDistance(DisplayUtils.dp2px(24F), singleTimeEvent = true, action = GameFragmentAdapterBindGameImageSlideClosure(subject))
        }

        // The first event is for the subject itself. After it comes one event per game, and each
        // of those is also stored on its game's exposureEvent.
        val exposureEvents = mutableListOf<ExposureEvent>()

        exposureEvents.clear()
        exposureEvents.add(
                ExposureEvent.createEvent(
                        subject, listOf(
                        basicExposureSource,
                        ExposureSource("专题", "${subject?.name}-大图")
                )
                )
        )
        val games = subject?.games ?: mutableListOf()
        games.forEach {
            val event = ExposureEvent.createEvent(
                    it, listOf(
                    basicExposureSource,
                    ExposureSource("专题", "${subject?.name}-大图")
            )
            )
            it.exposureEvent = event
            exposureEvents.add(event)
        }
        itemDataList[position].exposureEvents = exposureEvents

        // A tap reports the click, then opens the subject's link and type as a LinkEntity, passing
        // the subject's own exposureEvent.
        val clickListener = View.OnClickListener {
            DataCollectionUtils.reportClick(mContext, "${subject?.name}-大图", "游戏-专题")
            MtaHelper.reportEvent("游戏专题", "底部图片", subject?.name)
            val link = LinkEntity()
            link.link = subject?.link
            link.type = subject?.type
            DirectUtils.openLinkWithEvent(mContext, link, "(游戏-专题:${subject?.name}-大图)", "首页游戏", subject?.exposureEvent)
        }

        // The subject is forced non-null here, and viewModel is cast to IOffsetable.
        holder.bindImage(subject!!, clickListener, "游戏-专题", mContext !is MainActivity, viewModel as IOffsetable)
    }

    /**
     * Indices start at the adapter's headerCount and stop at the smaller of data.size and
     * itemCount + headerCount. Worked example: headerCount 1, itemCount 5 and 10 games give events
     * for indices 1 to 5, and each game's sequence is set to its index.
     */
    private fun bindHorizontalList(holder: GameHorizontalListViewHolder, position: Int) {
        val subject = itemDataList[position].secondSubjectEntity!!
        val adapter = holder.bindAdapter(subject, mContext !is MainActivity)
        // Only subjects whose type isn't "game_horizontal" get the one-time 24dp scroll action.
        if (subject.type != "game_horizontal") {
            holder.binding.horizontalRv.doOnScrolledSpecificDistance(DisplayUtils.dp2px(24F), singleTimeEvent = true, action = GameFragmentAdapterBindGameHorizontalListViewClosure(subject))
        }
        val exposureEventList = mutableListOf<ExposureEvent>()
        // With no data, the method returns before storing events, so the row keeps whatever
        // exposureEvents it had.
        val data = subject.data ?: return
        // Any exception while building events, including a null subject name, is printed. The
        // row's and adapter's event lists then stay as they were, because both assignments come
        // after the loop.
        try {
            var i = adapter.headerCount
            while (i < adapter.itemCount + adapter.headerCount && i < data.size) {
                data[i].sequence = i
                exposureEventList.add(ExposureEvent.createEvent(data[i], listOf(basicExposureSource, ExposureSource("专题", subject.name!!)), null, EventType.EXPOSURE))
                i++
            }
            itemDataList[position].exposureEvents = exposureEventList
            adapter.exposureList = exposureEventList
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike the plain horizontal list, this loop has no data.size bound. Indices from imageOffset
     * to itemCount + imageOffset - 1 must exist in data. An index past the end is caught below,
     * and the row's events stay unchanged.
     */
    private fun bindHorizontalSlideList(holder: GameHorizontalSlideListViewHolder, position: Int) {
        val subject = itemDataList[position].fourthSubjectEntity!!
        val adapter = holder.bindSubject(subject, mContext !is MainActivity, viewModel as IOffsetable)
        val exposureEventList = mutableListOf<ExposureEvent>()
        val data = subject.data ?: return
        try {
            var i = adapter.imageOffset
            while (i < adapter.itemCount + adapter.imageOffset) {
                data[i].sequence = i
                exposureEventList.add(ExposureEvent.createEvent(data[i], listOf(basicExposureSource, ExposureSource("专题", subject.name!!)), null, EventType.EXPOSURE))
                i++
            }
            itemDataList[position].exposureEvents = exposureEventList
            adapter.exposureEvents = exposureEventList
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * An exposure event is made only when the game's type is "game". For other types, the item's
     * exposureEvent keeps its earlier value, and the click passes that value on.
     */
    private fun bindGameImage(holder: GameImageViewHolder, position: Int) {
        val gameEntity = itemDataList[position].secondGameEntity!!
        holder.bindGame(gameEntity)
        val name = gameEntity.subjectData?.name
        val link = gameEntity.link
        if (gameEntity.type == "game") {
            itemDataList[position].exposureEvent = ExposureEvent.createEvent(gameEntity, listOf(basicExposureSource, ExposureSource("专题", "${gameEntity.subjectData?.name}-大图")), null, EventType.EXPOSURE)
            holder.binding.exposureEvent = itemDataList[position].exposureEvent
        }
        // Copies link, type, text, name, community and display into a LinkEntity and opens it. The
        // entrance is the subjectRecommend name, or an empty string when that is null.
        holder.binding.coverImage.setOnClickListener {
            DataCollectionUtils.reportClick(mContext, "$name-大图", "游戏-专题")
            MtaHelper.reportEvent("游戏专题", "大图", "$name:${gameEntity.name}")
            val linkEntity = LinkEntity()
            linkEntity.link = link
            linkEntity.type = gameEntity.type
            linkEntity.text = gameEntity.text
            linkEntity.name = gameEntity.name
            linkEntity.community = gameEntity.community
            linkEntity.display = gameEntity.display
            DirectUtils.openLinkWithEvent(mContext, linkEntity, "(游戏-专题:$name-大图)", viewModel.subjectRecommend?.name
                    ?: "", itemDataList[position].exposureEvent)
        }
    }

    /**
     * The three flags come straight from loadStatus, so a null or any other status shows none of
     * them. When the list is over, a tap reports an event and calls a(null) on messageLiveData. In
     * any other state, a tap asks the view model for more columns and rebinds the footer.
     */
    private fun bindFooter(holder: FooterViewHolder) {
        holder.bindLoadStatus(loadStatus == LoadStatus.LIST_LOADING, loadStatus == LoadStatus.LIST_FAILED, loadStatus == LoadStatus.LIST_OVER, View.OnClickListener {
            if (loadStatus == LoadStatus.LIST_OVER) {
                MtaHelper.reportEvent("首页_点击", "底部", "点击回到顶部")
                viewModel.messageLiveData.a(null)
            } else {
                viewModel.loadColumns(false)
                notifyItemChanged(itemCount - 1)
            }
        })
    }

    /**
     * Binds the recommend entrances and the image banner in one row. The banner adapter and its
     * indicator dots are rebuilt only when there is no adapter yet, or when the
     * ImagePagerAdapter's realCount differs from linkList's size. Otherwise the existing adapter
     * just gets updateData.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindViewPager(holder: GameViewPagerViewHolder, position: Int) {
        val subjectRecommendList = itemDataList[position].subjectRecommendList
        holder.binding.apply {
            entities = subjectRecommendList

            clickListener = object : OnViewClickListener<Int> {
                // A non-null integer is the tapped entrance index. Null means a failure view was
                // tapped, and the view's id picks which load to retry.
                override fun onClick(view: View, integer: Int?) {
                    if (integer != null) {
                        // The event is reported with the 1-based index before the bounds check, so
                        // a tap past the list's end is still reported and then ignored.
                        MtaHelper.reportEvent("推荐入口", viewModel.subjectRecommend?.name, (integer + 1).toString())
                        if (integer >= subjectRecommendList!!.size) return

                        val entity = subjectRecommendList[integer]
                        // The entrance type picks the destination. A type not listed here falls
                        // through to a generic LinkEntity built from the entrance's fields.
                        if (entity.type == "column_collection") {
                            DirectUtils.openColumnCollection(mContext, entity.link!!, -1, "(推荐入口)")

                        } else if (entity.type == "block") {
                            mContext.startActivity((BlockActivity.getIntent(mContext, entity, "(推荐入口)")))

                        } else if (entity.type == "category") {
                            mContext.startActivity((CategoryDirectoryActivity.getIntent(mContext, entity.link!!, entity.text!!)))

                        } else if (entity.type == "column") {
                            // The entrance string embeds the 1-based index; for example, index 2
                            // gives "[1-3]".
                            SubjectActivity.startSubjectActivity(mContext, entity.link, entity.text, entity.order,
                                    StringUtils.buildString("(游戏-专题:", entity.name, "[1-", (integer + 1).toString(), "]", ")"))

                        } else if (entity.type == "game") {
                            GameDetailActivity.startWithGameId(mContext, entity.link, "(推荐入口)")

                        } else if (entity.type == "community") {
                            DirectUtils.openCommunity(mContext, CommunityEntity(entity.link!!, entity.text!!))

                        } else if (entity.type == "top_game_comment") {
                            DirectUtils.openAmway(mContext, null, "(推荐入口)", "")
                        } else if (entity.type == "server") {
                            mContext.startActivity(GameServersActivity.getIntent(mContext, "(推荐入口)", ""))
                        } else {
                            DirectUtils.openLink(mContext, LinkEntity(
                                    name = entity.name,
                                    link = entity.link,
                                    text = entity.text,
                                    type = entity.type,
                                    display = entity.display
                            ), "(推荐入口)", "")
                        }
                    } else {
                        if (view.id == com.ghyx.game.R.id.home_subject_failure) {
                            viewModel.loadRecommends(false)
                        } else if (view.id == com.ghyx.game.R.id.viewpager_tv_failure) {
                            viewModel.loadSlides(false)
                        }
                    }
                }
            }

        }

        val linkEntity = itemDataList[position]
        val list = linkEntity.linkList
        val viewPager = holder.binding.viewPager
        val adapter = viewPager.adapter
        // Rebuild case: there is no adapter yet, or the number of links changed since the last
        // build.
        if (list != null && !list.isEmpty()
                && (adapter == null || adapter is ImagePagerAdapter && adapter.realCount != list.size)) {
            holder.binding.hintContainer.removeAllViews()
            // Dots are 6dp squares spaced one dot width apart. Only the first starts with
            // oval_hint_up; for example, 4 links give one oval_hint_up dot followed by three
            // oval_hint_dn dots.
            val imageSize = DisplayUtils.dip2px(mContext, 6F)
            val totalSize = list.size
            for (i in 0 until totalSize) {
                val imageView = ImageView(mContext)
                val lp = LinearLayout.LayoutParams(imageSize, imageSize)
                if (i == 0) {
                    imageView.setImageResource(R.drawable.oval_hint_up)
                } else {
                    imageView.setImageResource(R.drawable.oval_hint_dn)
                }
                if (i != 0) {
                    lp.leftMargin = imageSize
                }
                imageView.layoutParams = lp
                holder.binding.hintContainer.addView(imageView)
            }
            // The third argument is true for any linkList size other than one.
            holder.binding.viewPager.adapter = ImagePagerAdapter(
                    mContext, linkEntity,
                    linkEntity.linkList == null || linkEntity.linkList!!.size != 1,
                    basicExposureSource, viewModel.subjectRecommend?.name)

            holder.binding.viewPager.apply {
                interval = 3000
                startAutoScroll()
            }

            holder.binding.viewPager.doOnPageSelected(GameFragmentAdapterBindGameViewPagerViewClosure2(holder.binding))

            // While autoScrollEnabled is true, a press or drag pauses auto scroll, and any other
            // action, such as a lift or cancel, resumes it. Returning false leaves the event
            // unconsumed, so the pager still handles the swipe itself.
            holder.binding.viewPager.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    if (autoScrollEnabled) {
                        if (event!!.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                            holder.binding.viewPager.stopAutoScroll()
                        } else {
                            holder.binding.viewPager.startAutoScroll()
                        }
                    }
                    return false
                }
            })
        } else if (list != null && !list.isEmpty() && adapter != null) {
            (adapter as ImagePagerAdapter).updateData(linkEntity)
        } else if (list == null || list.isEmpty()) {
            // Without links, the pager's adapter is dropped.
            holder.binding.viewPager.adapter = null
        }

        // The banner container hides when linkList is empty, and the entrance container hides when
        // subjectRecommendList is empty.
        holder.binding.viewpagerContainer.visibility = if (list!!.isEmpty()) View.GONE else View.VISIBLE
        holder.binding.entranceContainer.visibility = if (!subjectRecommendList!!.isEmpty()) View.VISIBLE else View.GONE

        // This runs on every bind, so a change to autoScrollEnabled takes effect the next time
        // this row binds.
        if (autoScrollEnabled) {
            holder.binding.viewPager.startAutoScroll()
        } else {
            holder.binding.viewPager.stopAutoScroll()
        }
    }

    /**
     * itemCount here is the data size without the footer. Bottom padding is 8dp when the next item
     * is also a plain game and 16dp otherwise, so a run of game rows gets the wider gap only after
     * its last row.
     */
    private fun bindGameItem(holder: GameItemViewHolder, position: Int) {
        val item = itemDataList[position]
        val subjectGameItem = item.gameEntity!!
        val subjectData = subjectGameItem.subjectData!!
        val itemCount = itemDataList.size

        if (itemCount != position + 1 && itemDataList[position + 1].gameEntity != null) {
            holder.itemView.setPadding(DisplayUtils.dp2px(16F), DisplayUtils.dp2px(8F), DisplayUtils.dp2px(16F), DisplayUtils.dp2px(8F))
        } else {
            holder.itemView.setPadding(DisplayUtils.dp2px(16F), DisplayUtils.dp2px(8F), DisplayUtils.dp2px(16F), DisplayUtils.dp2px(16F))
        }

        holder.binding.game = subjectGameItem
        holder.binding.showIcon = subjectData.isShowSuffix
        holder.binding.label = subjectData.briefStyle

        holder.bindGame(subjectGameItem)
        // Applies the pending binding values now, so they are in the views before the download
        // helpers below change those views.
        holder.binding.executePendingBindings()
        // 关联专题
        val subjectPagerName = subjectGameItem.subjectName ?: subjectData.name!!
        item.exposureEvent = ExposureEvent.createEvent(subjectGameItem, listOf(basicExposureSource, ExposureSource("专题", subjectPagerName)), null, EventType.EXPOSURE)
        // The download button's source string uses the 1-based adapter position; for example,
        // position 4 gives "-列表[5]". The row click below uses subjectData.position instead.
        DownloadItemUtils.setOnClickListener(mContext, holder.binding.titleView, subjectGameItem, position, this,
                StringUtils.buildString("(游戏-专题:", subjectData.name, "-列表[", (position + 1).toString(), "])"),
                StringUtils.buildString("游戏-专题-", subjectData.name, ":", subjectGameItem.name), item.exposureEvent)
        DownloadItemUtils.updateItem(mContext, subjectGameItem, GameViewHolder(holder.binding), !subjectGameItem.isPluggable, subjectData.briefStyle)
        holder.itemView.setOnClickListener {
            DataCollectionUtils.reportClickItem(mContext, "${subjectData.name}-列表", "游戏-专题", subjectGameItem.name)
            // 跳转到游戏详情页
            if (subjectGameItem.isPluggable) {
                val name = StringUtils.buildString("(游戏-专题:插件化-列表[", subjectData.position.toString(), "])")
                GameDetailActivity.startWithIdEvent(mContext, subjectGameItem.id, name, item.exposureEvent)
            } else {
                val name = StringUtils.buildString("(游戏-专题:", subjectData.name, "-列表[", subjectData.position.toString(), "])")
                GameDetailActivity.startWithEntityEvent(mContext, subjectGameItem, name, item.exposureEvent)
            }
        }
    }

    /**
     * The head's more button has three outcomes, checked in this order. A subject whose home is
     * "change" shows the progress bar and reloads its games in place. A column_collection type
     * opens the collection. Anything else opens the full subject list.
     */
    private fun bindGameHead(holder: GameHeadViewHolder, position: Int) {
        val subject = itemDataList[position].subjectEntity!!
        holder.bindSubject(subject)
        holder.binding.headMore.setOnClickListener {
            if ("change" == subject.home) {
                MtaHelper.reportEvent("游戏专题", "换一批", subject.name)
                holder.binding.headPb.visibility = View.VISIBLE
                viewModel.loadSubjectGames(subject.id!!)
            } else if (subject.type == "column_collection") {
                MtaHelper.reportEvent("游戏专题合集", "全部", subject.name)
                DirectUtils.openColumnCollection(mContext, subject.id!!, -1, "(推荐入口)")
            } else {
                MtaHelper.reportEvent("游戏专题", "全部", subject.name)
                SubjectActivity.startSubjectActivity(mContext, subject.id, subject.filterName, subject.isOrder, "(游戏-专题:" + subject.name + "-全部)")
            }
        }
    }

    /**
     * Adds one footer row only when there is data, so an empty list shows no rows at all.
     */
    override fun getItemCount(): Int {
        return if (itemDataList.size > 0) itemDataList.size + 1 else itemDataList.size
    }

    /**
     * Finds rows through getGameAndPositions by package name. When the game name matches, it
     * stores the download in that game's entryMap under its platform, then refreshes the row.
     * Vertical-slide rows (type 24) instead have their nested GameVerticalAdapter notified, and
     * only while that row's view is laid out.
     */
    fun updateDownload(download: DownloadEntity) {
        val type = download.packageName

        getGameAndPositions(type).forEach {
            it.entity?.apply {
                if (name == download.name) {
                    entryMap[download.platform] = download
                }
            }
            if (getItemViewType(it.position) == 24) {
                val subjectItemView = layoutManager?.findViewByPosition(it.position)
                val recyclerView = subjectItemView?.findViewById<RecyclerView>(com.ghyx.game.R.id.recycler_view)
                if (recyclerView?.adapter is GameVerticalAdapter) {
                    (recyclerView.adapter as GameVerticalAdapter).notifyItemByDownload(download)
                }
            } else {
                notifyItemChanged(it.position)
            }
        }
    }

    /**
     * Does the reverse of updateDownload by removing the platform entry, then refreshes through
     * refreshItem. For type 24, that rebinds the whole nested list rather than one item.
     */
    fun onDownloadStatusChanged(status: EBDownloadStatus) {
        getGameAndPositions(status.packageName).forEach {
            it.entity?.apply {
                if (name == status.name) {
                    entryMap.remove(status.platform)
                }
            }
            refreshItem(it.position)
        }
    }

    /**
     * For type 24, the nested list is reached through layoutManager's view at that position. If
     * that view isn't laid out, or layoutManager is null, nothing is notified.
     */
    fun refreshItem(position: Int) {
        if (getItemViewType(position) == 24) {
            val subjectItemView = layoutManager?.findViewByPosition(position)
            val recyclerView = subjectItemView?.findViewById<RecyclerView>(com.ghyx.game.R.id.recycler_view)
            recyclerView?.adapter?.notifyDataSetChanged()
        } else {
            notifyItemChanged(position)
        }
    }

    /**
     * Matches keys by substring, so every positionMap key containing packageName counts. For each
     * matched position, the first non-null of gameEntity, secondSubjectEntity, thirdSubjectEntity
     * and secondGameEntity decides the result: the game, a null entity, each image-less subject
     * game whose apk list has the package, or the second game.
     */
    fun getGameAndPositions(packageName: String): MutableList<GameAndPosition> {
        val result = mutableListOf<GameAndPosition>()
        val positionMap = viewModel.positionMap
        positionMap.keys.forEach { it ->
            if (it.contains(packageName)) {
                val position = positionMap[it]!!
                // This return leaves the whole method, not just the lambda, because forEach is
                // inline. One position past the list's end therefore yields an empty list, even if
                // earlier keys matched.
                if (position >= itemDataList.size) return mutableListOf()
                itemDataList[position].gameEntity?.let {
                    result.add(GameAndPosition(it, position))
                } ?: run {
                    itemDataList[position].secondSubjectEntity?.let {
                        // Horizontal-list rows carry no entity, so callers skip the entryMap
                        // update and only refresh the row.
                        result.add(GameAndPosition(null, position))
                    } ?: run {
                        itemDataList[position].thirdSubjectEntity?.let { subjectEntity ->
                            subjectEntity.data!!.forEachIndexed { _, gameEntity ->
                                // 过滤大图游戏
                                if (gameEntity.image.isNullOrEmpty()) {
                                    // A game with several apk entries for that package is added
                                    // once per entry.
                                    gameEntity.apk.forEach { apkEntity ->
                                        if (apkEntity.packageName == packageName) {
                                            result.add(GameAndPosition(gameEntity, position))
                                        }
                                    }
                                }
                            }
                        } ?: run {
                            itemDataList[position].secondGameEntity?.let { game ->
                                result.add(GameAndPosition(game, position))
                            }
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Reads by adapter position into the item list and returns whatever the last bind stored
     * there.
     */
    override fun getExposureEvent2(i: Int): ExposureEvent? {
        return itemDataList[i].exposureEvent
    }

    override fun getExposureEvents(i: Int): List<ExposureEvent>? {
        return itemDataList[i].exposureEvents
    }

    /**
     * Bounds-checked against the data list, so the footer position and anything beyond it return
     * null.
     */
    fun getItemData(i: Int): GameItemData? {
        return if (i >= itemDataList.size) null else itemDataList[i]
    }

    /**
     * Reads the lazy above, so the source is built on first access and reused afterwards.
     */
    private val basicExposureSource: ExposureSource
        get() = basicExposureSourceLazy.value
}
