/*
 * Renders the description tab of a game detail page as a RecyclerView of mixed sections, one row
 * for each DetailEntity in descItemList. getItemViewType turns each entry's section type into a
 * fixed integer, onCreateViewHolder inflates the binding for that integer, and onBindViewHolder
 * switches on the holder class to a bind method that fills the row. Many bind methods attach a
 * nested RecyclerView adapter on the first bind and reuse it on later binds. Three sparse arrays
 * keyed by adapter position keep expanded text, expanded tags and measured line counts, so these
 * states survive a row being rebound. Clicks lead to AppRouter, startActivity or EventBus posts,
 * and most of them, along with item exposures, are reported through TrackUtils2 and
 * ExposureReporter.
 */
package com.gh.gamecenter.gamedetail.desc

import android.content.Context
import android.text.TextUtils
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvifen.adapter.BaseRecyclerAdapter
import com.gh.base.ListClickListener
import com.gh.common.exposure.ExposureEvent
import com.gh.common.exposure.ExposureReporter
import com.gh.common.exposure.ExposureSource
import com.gh.common.util.ActivityDataCache
import com.gh.common.util.AppRouter
import com.gh.common.util.DensityUtils
import com.gh.common.util.DialogUtils
import com.gh.common.util.ExpandTextHtmlHandler
import com.gh.common.util.HighlightTextUtils
import com.gh.common.util.HtmlListTagHandler
import com.gh.common.util.PreferenceUtils
import com.gh.common.util.StringUtils
import com.gh.common.util.TrackUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.setGoneIf
import com.gh.common.util.setTextWithInterceptingInternalUrl
import com.gh.common.util.setVisibleIf
import com.gh.common.view.ExpandTextView
import com.gh.common.view.GridSpacingItemColorDecoration
import com.gh.common.view.divider.DividerItemDecoration.ItemDecorationBuilder
import com.gh.gamecenter.GameNewsActivity
import com.gh.gamecenter.SuggestionActivity
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.databinding.ExpandTextBinding
import com.gh.gamecenter.databinding.GameColumnBinding
import com.gh.gamecenter.databinding.InterceptRecyclerBinding
import com.gh.gamecenter.databinding.LinkItemBinding2
import com.gh.gamecenter.databinding.ListFilterBinding
import com.gh.gamecenter.databinding.ListItemCountBinding
import com.gh.gamecenter.databinding.MarqueeItemBinding
import com.gh.gamecenter.databinding.RecyclerTitleBinding
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.LinkEntity
import com.gh.gamecenter.eventbus.EBReuse
import com.gh.gamecenter.gamedetail.entity.CustomColumn
import com.gh.gamecenter.gamedetail.entity.DetailEntity
import com.gh.gamecenter.gamedetail.entity.NewGameDetailEntity
import com.gh.gamecenter.gamedetail.fuli.kaifu.ServersCalendarActivity
import com.gh.gamecenter.gamedetail.history.HistoryApkListActivity
import com.gh.gamecenter.subject.horizontal.SubjectGameAdapter
import com.gh.gamecenter.suggest.SuggestType
import com.ghyx.game.R
import org.greenrobot.eventbus.EventBus

/**
 * entrance is the route prefix built into every navigation and tracking source string. callback is
 * only handed to LibaoAdapter. detailEntity is only read for its me field, when the server
 * calendar is opened.
 */
class GameDetailDescAdapter(
    context: Context,
    private val entrance: String,
    private val viewModel: DescViewModel,
    private val callback: ListClickListener?,
    private val detailEntity: NewGameDetailEntity?,
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * Read once at construction, so a later change to viewModel.gameEntity does not reach it. With
     * the "unknown" fallback it is never null, even though it is typed as nullable.
     */
    val gameName: String? = viewModel.gameEntity?.name ?: "unknown"

    /**
     * Assigning a new list is the only way to refresh the rows, because the setter calls
     * notifyDataSetChanged; changing the list in place does not notify the adapter.
     */
    var descItemList = ArrayList<DetailEntity>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * True for a position once its text has been expanded. bindCustomColumnContent and
     * bindUpdateContent read it to choose Int.MAX_VALUE lines, so a rebound row stays open.
     */
    private val expandedPositions = SparseBooleanArray()
    /**
     * True for a position whose custom-column tags show as a single-column list instead of the
     * three-column grid. It is set by a tap on the tag area or when the list layout is chosen.
     */
    private val expandedTagPositions = SparseBooleanArray()
    /**
     * Filled by the ExpandTextView self-calculation callback in bindCustomColumnContent. On a
     * rebind, the stored value takes the place of showDesRowNum as the collapsed line count.
     */
    private val maxLinesByPosition = SparseIntArray()  // 记录文本展示行数

    /**
     * noticeList!! throws when a NOTICE entry has no list. The marquee gets only the titles, and a
     * click maps the displayed child index back into noticeList to find the id, so both lists must
     * stay in the same order.
     */
    private fun bindNotice(holder: NoticeViewHolder, item: DetailEntity) {
        item.run {
            val list = noticeList!!
            val notices = ArrayList<String>().apply {
                list.forEach { add(it.title) }
            }
            holder.binding.marqueeView.startWithList(notices)
            // The two bound-with-neighbour flags and the two padding values go into binding
            // variables. How they show on screen is decided by the layout, not by this code.
            holder.binding.showBadge = shouldBoundTogetherWithNextItem
            holder.binding.showTag = shouldBoundTogetherWithPreviousItem
            holder.binding.index = paddingTop
            holder.binding.count = paddingBottom
            holder.binding.executePendingBindings()
            // Rounds only the corners that do not touch a bound neighbour, so consecutive bound
            // rows look like one card.
            setItemBackground(holder.binding.badgeContainer,
                shouldBoundTogetherWithPreviousItem, shouldBoundTogetherWithNextItem)
            holder.binding.marqueeView.enableSingleLineText()
            holder.binding.marqueeView.setOnClickListener {
                // displayedChild is the marquee's current page, and it works as an index into both
                // noticeList and marqueeView.notices.
                val index = holder.binding.marqueeView.displayedChild
                val id = list[index].id
                AppRouter.openNewsDetail(mContext, id,
                    StringUtils.buildString(entrance, "游戏详情[", gameName, "]:公告"))
                TrackUtils2.track("游戏详情_新", "详情_公告",
                    "$gameName+${holder.binding.marqueeView.notices[index]}")
            }
        }
    }

    /**
     * customColumn!! throws for a column entry with no data. The holder's adapterPosition is the
     * key for all expand and line-count state, so that state follows the row and not the data
     * object.
     */
    private fun bindCustomColumn(holder: CustomColumnViewHolder, item: DetailEntity) {
        val customColumn = item.customColumn!!
        val position = holder.adapterPosition
        bindCustomColumnContent(customColumn, position,
            holder.binding.timeText, holder.binding.descText, holder.binding.recyclerView,
            holder.binding.ratingView, holder.binding.avatar, holder.binding.nameText,
            holder.binding.icon, holder.binding.tagLayout)
        holder.binding.run {
            column = customColumn
            showTitle = item.shouldBoundTogetherWithNextItem
            showMore = item.shouldBoundTogetherWithPreviousItem
            columnCount = item.paddingTop
            columnIndex = item.paddingBottom
            executePendingBindings()
            setItemBackground(headerLayout, item.shouldBoundTogetherWithPreviousItem, item.shouldBoundTogetherWithNextItem)
        }
    }

    /**
     * info!! throws when a GAME_INFO entry has no info. Up to four top tags are rebuilt on every
     * bind, but the inner list adapter is created only on the holder's first bind and keeps the
     * info it was built with.
     */
    private fun bindGameInfo(holder: GameInfoViewHolder, item: DetailEntity) {
        val info = item.info
        holder.binding.run {
            endIndex = item.paddingTop
            startIndex = item.paddingBottom
            executePendingBindings()
            // When topTags is null or empty, footerLayout is neither shown nor cleared here.
            if (!info!!.topTags.isNullOrEmpty()) {
                footerLayout.visibility = View.VISIBLE
                footerLayout.removeAllViews()
                // With six tags, only the first four are added: index 0 has no left divider, and
                // indexes 1 to 3 each get one, so four equal-width cells sit in the row.
                info.topTags.take(4).forEachIndexed { index, tag ->
                    footerLayout.addView(createTagView(tag.name, index != 0))
                }
            }
            listView.isNestedScrollingEnabled = false
            expandedFlag = item.shouldBoundTogetherWithNextItem
            // Passing false for the previous neighbour means this row always keeps rounded top
            // corners; only its bottom depends on shouldBoundTogetherWithNextItem.
            setItemBackground(headerLayout, false, item.shouldBoundTogetherWithNextItem)
            if (listView.adapter == null) {
                val gameInfoAdapter = GameInfoAdapter(mContext, info, viewModel, gameName ?: "")
                listView.apply {
                    adapter = gameInfoAdapter
                    layoutManager = LinearLayoutManager(context)
                }
                // The divider is hidden when either there are no tags or the inner adapter has no
                // info rows.
                dividerView.setGoneIf(info.topTags.isEmpty() || gameInfoAdapter.infos.isEmpty())
            }
        }
    }

    /**
     * Gets the position instead of the entry and reads descItemList itself. The margins are set
     * again on every bind, while exposure reporting and grid setup run only when the nested list
     * has no adapter yet.
     */
    private fun bindRecommendedGames(holder: RecommendedGamesViewHolder, position: Int) {
        holder.binding.run {
            recyclerView.isNestedScrollingEnabled = false
            executePendingBindings()
            recyclerView.apply {
                val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = 6F.dpToPxFromApp()
                layoutParams.rightMargin = 20F.dpToPxFromApp()
                this.layoutParams = layoutParams
            }
            // When recommendedGames is null, the nested list is left as it is and only the header
            // texts below are set.
            val games = descItemList[position].recommendedGames

            if (games != null) {
                // On the first bind, at most four games are numbered by sequence, reported as
                // exposures once and handed with their events to a new SubjectGameAdapter. Later
                // binds only pass the new data to updateSubject. games.data!! throws if the data
                // is null.
                if (recyclerView.adapter == null) {
                    val exposureEvents: MutableList<ExposureEvent> = mutableListOf()
                    for ((i, game) in games.data!!.take(4).withIndex()) {
                        game.sequence = i
                        val exposureSource = listOf(ExposureSource("游戏详情", gameName ?: ""),
                            ExposureSource("大家都在玩"))
                        val how = ExposureEvent.create(game, exposureSource)
                        exposureEvents.add(how)
                        ExposureReporter.report(how)
                    }
                    recyclerView.apply {
                        layoutManager = GridLayoutManager(mContext, 4)
                        (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
                        // The gap is the width left after two 20dp edges and four 64dp cells,
                        // split across the three gaps. For example, a 1080px screen at density 3
                        // gives (1080 - 120 - 768) / 3 = 64px, or about 21dp, for each gap.
                        val width =
                            (DensityUtils.getScreenWidth() - 20F.dpToPxFromApp() * 2 - 64F.dpToPxFromApp() * 4) / 3
                        val paddingHorizontalDp = DensityUtils.pxToDp(mContext, width)
                        val itemDecoration = GridSpacingItemColorDecoration(mContext,
                            paddingHorizontalDp,
                            0,
                            R.color.transparent)
                        addItemDecoration(itemDecoration)
                        adapter = SubjectGameAdapter(mContext, games, true).apply {
                            sourceName = gameName ?: ""
                            sourceTitle = entrance
                            this.exposureEvents = exposureEvents
                        }
                    }
                } else {
                    (holder.binding.recyclerView.adapter as SubjectGameAdapter).updateSubject(
                        games)
                }
            }
            subtitleView.text = "大家都在玩"
            titleView.visibility = View.GONE
        }
    }

    /**
     * Fills the image section: the page values come from the entry's padding fields, and the
     * horizontal gallery adapter is built once with gallery set and videos null.
     * viewModel.gameEntity!! throws if the game has not been loaded.
     */
    private fun bindGallery(holder: GalleryViewHolder, item: DetailEntity) {
        val gallery = item.gallery
        holder.binding.run {
            recyclerView.isNestedScrollingEnabled = false
            pageSize = item.paddingTop
            pageIndex = item.paddingBottom
            executePendingBindings()
            if (recyclerView.adapter == null) {
                recyclerView.apply {
                    // 横向列表去掉左右边距
                    val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.leftMargin = 0
                    layoutParams.rightMargin = 0
                    this.layoutParams = layoutParams

                    // The list scrolls horizontally and is not reversed, so the first image sits
                    // at the left.
                    layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                    adapter = GameGalleryAdapter(mContext, null, gallery, viewModel.gameEntity!!,
                        StringUtils.buildString(entrance, "+(游戏详情[", gameName, "]:图片)"))
                }
            }
            subtitleView.text = "图片"
            titleView.visibility = View.GONE
        }
    }

    /**
     * The click listener is set again on every bind, so it always uses the entry that was bound
     * last.
     */
    private fun bindImage(holder: ImageViewHolder, item: DetailEntity) {
        val c = item.imageRecommend
        holder.binding.run {
            link = c
            linkCount = item.paddingTop
            linkIndex = item.paddingBottom
            executePendingBindings()
            holder.binding.root.setOnClickListener {
                TrackUtils2.track("游戏详情_新","图片推荐","$gameName+${c?.title}")
                // If the link carries a communityId, a CommunityEntity with that id and an empty
                // name is attached to it before routing. c!! throws if the entry has no
                // imageRecommend.
                if (!TextUtils.isEmpty(c?.communityId)) {
                    c!!.community = CommunityEntity(c.communityId!!, "")
                }
                AppRouter.openLinkEntity(mContext, c!!, entrance, "游戏详情")
            }
        }
    }

    /**
     * c!! throws for a server entry with no data. With a non-empty calendar, the list is shown and
     * its adapter is built once; with an empty one, the title is hidden and the subtitle shows
     * only when total is above zero.
     */
    private fun bindServices(holder: ServiceViewHolder, item: DetailEntity) {
        val c = item.server
        holder.binding.run {
            recyclerView.isNestedScrollingEnabled = false
            index = item.paddingTop
            count = item.paddingBottom
            executePendingBindings()
            if (c!!.calendar.isNullOrEmpty().not()) {
                recyclerView.visibility = View.VISIBLE
                if (holder.binding.recyclerView.adapter == null) {
                    recyclerView.apply {
                        layoutManager = LinearLayoutManager(mContext)
                        // Spacing between calendar rows is a transparent 12dp divider, which is
                        // added only together with the first adapter, so rebinds do not stack
                        // dividers.
                        adapter = LatestServiceAdapter(mContext, c.calendar)
                        val builder = ItemDecorationBuilder(mContext).apply {
                            setDividerSize(DensityUtils.dpToPx(12f))
                            setColor(ContextCompat.getColor(mContext, R.color.transparent))
                        }
                        addItemDecoration(builder.build())
                    }
                }
            } else {
                titleView.visibility = View.GONE
                subtitleView.setVisibleIf(c.total > 0)
            }
            titleView.setOnClickListener {
                TrackUtils2.track("开服日历表", "进入", gameName)
                TrackUtils2.track("游戏详情_新", "最新开服_更多", gameName)
                // The calendar screen gets the full server entity and the me field of the detail
                // entity, which may be null.
                val intent = ServersCalendarActivity.createIntent(mContext,
                    viewModel.gameEntity!!, c, detailEntity?.me)
                mContext.startActivity(intent)
            }

            // The info icon and its dialog are turned on only when showDes is set and des has
            // text.
            if (c.showDes && c.des.isNotEmpty()) {
                iconView.visibility = View.VISIBLE
                iconView.setOnClickListener {
                    TrackUtils2.track("游戏详情_新", "最新开服_开服说明", gameName)
                    DialogUtils.showDescDialog(mContext, c.des, gameName)
                }
            }
        }
    }

    /**
     * libao!! is only reached when no adapter exists yet, so a null libao throws only on the
     * holder's first bind. The background and a new LinearLayoutManager are set on every bind.
     */
    private fun bindLibao(holder: LibaoViewHolder, item: DetailEntity) {
        val libao = item.libao
        holder.binding.run {
            pageSize = item.paddingTop
            pageIndex = item.paddingBottom
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.apply {
                setBackground(
                    ContextCompat.getDrawable(mContext, R.drawable.background_shape_white_radius_5))
                layoutManager = LinearLayoutManager(mContext)
                // 已有adapter时复用
                adapter = adapter ?: LibaoAdapter(mContext, libao!!, gameName ?: "", callback)
                // RecyclerView keeps every decoration it is given, so without this check each
                // rebind would add one more 0.5dp divider and thicken the lines.
                if (itemDecorationCount == 0) {
                    val builder = ItemDecorationBuilder(mContext).apply {
                        setDividerSize(DensityUtils.dpToPx(0.5f))
                        setOffset(DensityUtils.dpToPx(16f))
                        setColor(ContextCompat.getColor(mContext, R.color.text_f5f5f5))
                    }
                    addItemDecoration(builder.build())
                }
            }
            subtitleView.text = "游戏礼包"
            titleView.visibility = View.GONE
        }
    }

    /**
     * The horizontal guide list adapter is built once with article!!. The header link either opens
     * the full guide list or posts an event, depending on the zone style of the game.
     */
    private fun bindInfoGuide(holder: InfoGuideViewHolder, item: DetailEntity) {
        val article = item.article
        holder.binding.run {
            recyclerView.isNestedScrollingEnabled = false
            pageSize = item.paddingTop
            pageIndex = item.paddingBottom
            executePendingBindings()
            if (recyclerView.adapter == null) {
                recyclerView.apply {
                    // 横向列表去掉左右边距
                    val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.leftMargin = 0
                    layoutParams.rightMargin = 0
                    this.layoutParams = layoutParams

                    layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                    adapter = GameNewsAdapter(mContext, article!!, entrance, viewModel.gameEntity)
                }
            }
            subtitleView.text = "新手攻略"
            // A zone counts as a link zone only if its status is not "off" and its style is
            // "link". A null zone gives null for both, so it does not count.
            val isLinkZone = viewModel.gameEntity?.zone?.status != "off"
                && viewModel.gameEntity?.zone?.style == "link"
            if (isLinkZone) {
                titleView.text = "进入攻略专区"
                titleView.visibility = View.VISIBLE
            } else {
                titleView.text = "更多"
                // Elvis binds tighter than <, so this is (size ?: 0) < 3: two articles or a null
                // list hide the link, and three or more show it.
                titleView.setGoneIf(article?.size ?: 0 < 3)
            }
            titleView.setOnClickListener {
                TrackUtils2.track("游戏详情_新", "新手攻略卡片_更多", gameName)
                // The branch is chosen by the label text set above, so the literal here must match
                // the one given to titleView.text in the non-link case.
                if (titleView.text == "更多") {
                    val intent = GameNewsActivity.getIntent(mContext, viewModel.gameEntity?.name,
                        viewModel.gameEntity?.id,
                        "$entrance+(游戏详情[${viewModel.gameEntity?.name}]:新手攻略-全部)")
                    mContext.startActivity(intent)
                } else {
                    EventBus.getDefault().post(EBReuse("skipFuli"))
                }
                TrackUtils.trackClick(viewModel.gameId, gameName, titleView.text.toString())
            }
        }
    }

    /**
     * The horizontal video adapter is built on the first bind with videos set and gallery null.
     * videoCount, passed in by onBindViewHolder from the entry, drives both the subtitle and the
     * more link.
     */
    private fun bindVideos(holder: VideoViewHolder, item: DetailEntity, videoCount: Int) {
        val videos = item.video
        holder.binding.run {
            pageSize = item.paddingTop
            pageIndex = item.paddingBottom
            executePendingBindings()
            recyclerView.isNestedScrollingEnabled = false
            if (recyclerView.adapter == null) {
                recyclerView.apply {
                    // 横向列表去掉左右边距
                    val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.leftMargin = 0
                    layoutParams.rightMargin = 0
                    this.layoutParams = layoutParams

                    layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                    adapter = GameGalleryAdapter(mContext, videos, null, viewModel.gameEntity!!,
                        StringUtils.buildString(entrance, "+(游戏详情[", gameName, "]:视频)"))
                }
            }

            // 监听RecyclerView的滑动
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // 滑动停止时记录
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        TrackUtils2.track("游戏详情_新", "视频_滑动", gameName)
                    }
                }
            })

            // The subtitle shows the count in parentheses; for example, a count of 5 ends the
            // label with (5).
            subtitleView.text = "视频($videoCount)"
            // The more link, which opens the full video page, shows only for three or more videos.
            titleView.setVisibleIf(videoCount >= 3)
            titleView.setOnClickListener {
                TrackUtils2.track("游戏详情_新", "视频_更多", gameName)
                AppRouter.openGameVideo(mContext, viewModel.gameId ?: "",
                    entrance, "游戏详情")
            }
        }
    }

    /**
     * Sets the entry's paddingBottom to 16dp in pixels before binding, so pageIndex always gets
     * that value (48 at density 3), and the entry in descItemList keeps the change.
     */
    private fun bindRelatedVersions(holder: RelatedVersionViewHolder, item: DetailEntity) {
        val relatedVersion = item.relatedVersion
        item.paddingBottom = DensityUtils.dpToPx(16F)
        holder.binding.run {
            pageSize = item.paddingTop
            pageIndex = item.paddingBottom
            recyclerView.isNestedScrollingEnabled = false

            // Background, 16dp padding, adapter, white 16dp divider and exposures are all set up
            // only on the first bind, guarded by adapter == null; relatedVersion!! throws at that
            // point if the entry has none.
            recyclerView.apply {
                if (adapter == null) {
                    setBackground(
                        ContextCompat.getDrawable(mContext,
                            R.drawable.background_shape_white_radius_5))
                    setPadding(16F.dpToPxFromApp(), 16F.dpToPxFromApp(),
                        16F.dpToPxFromApp(), 16F.dpToPxFromApp())
                    layoutManager = LinearLayoutManager(mContext)
                    val relateVersionAdapter = RelatedVersionAdapter(mContext, gameName ?: "",
                        relatedVersion!!, entrance)
                    adapter = relateVersionAdapter
                    val builder = ItemDecorationBuilder(mContext).apply {
                        setDividerSize(DensityUtils.dpToPx(16f))
                        setColor(ContextCompat.getColor(mContext, R.color.white))
                    }
                    addItemDecoration(builder.build())

                    // 相关游戏曝光埋点
                    relateVersionAdapter.exposureEvents.clear()
                    for ((index, version) in relatedVersion.withIndex()) {
                        val entity = version.game?.toGameEntity()
                        entity?.sequence = index
                        val me = ExposureSource("游戏详情", gameName ?: "")
                        val source = ExposureSource("相关游戏")
                        val how = ExposureEvent.create(entity, listOf(me, source))
                        relateVersionAdapter.exposureEvents.add(how)
                        ExposureReporter.report(how)
                    }
                }
            }
            subtitleView.text = "相关游戏"
            titleView.visibility = View.GONE
        }
    }

    /**
     * Shows update notes in an ExpandTextView and offers a history link. The visibility of that
     * link depends on the update's history fields.
     */
    private fun bindUpdateContent(holder: UpdateContentViewHolder, item: DetailEntity) {
        val update = item.update
        holder.binding.run {
            pageSize = item.paddingTop
            pageIndex = item.paddingBottom
            contentView.text = update?.updateDes ?: ""

            // 默认状态为4行，需要展开的时候将其重置为无穷大
            val maxLines = if (!expandedPositions[holder.adapterPosition]) 4 else Int.MAX_VALUE
            contentView.setExpandMaxLines(maxLines)
            contentView.setIsExpanded(Int.MAX_VALUE == maxLines)
            executePendingBindings()
            contentView.setExpandCallback(object : ExpandTextView.ExpandCallback {
                override fun onExpand() {
                    expandedPositions.put(holder.adapterPosition, true)
                    TrackUtils2.track("游戏详情_新", "展开更新内容", gameName)
                }
            })
            moreView.setOnClickListener {
                TrackUtils2.track("历史版本", "进入", gameName)
                TrackUtils2.track("游戏详情_新", "更新内容_历史版本", gameName)
                // Falls back to an empty GameEntity when the view model has no game, so the
                // history screen always gets an entity.
                val intent = HistoryApkListActivity.createIntent(mContext,
                    viewModel.gameEntity ?: GameEntity(), entrance, "游戏详情[$gameName]:更新内容")
                mContext.startActivity(intent)
            }
            // The history link shows only when historyApkStatus is "on" and at least one old APK
            // exists; a null update hides it.
            moreView.visibility =
                if (update?.historyApkStatus == "on" && update.historyApkCount >= 1) View.VISIBLE else View.GONE
            contentView.setExpandCallback(object : ExpandTextView.ExpandCallback {
                override fun onExpand() {
                    TrackUtils2.track("游戏详情_新", "展开更新内容", gameName)
                }
            })

        }
    }

    /**
     * Reuses the RatingCommentAdapter already attached to the holder, or creates one. On every
     * bind it gives the adapter the entry's comments and refreshes it, so a reused holder shows
     * the new data. comment!! throws if the entry has none.
     */
    private fun bindCommentsItem(holder: CommentsViewHolder, item: DetailEntity) {
        val comment = item.comment
        holder.binding.run {
            secondValue = item.paddingTop
            firstValue = item.paddingBottom
            executePendingBindings()
            // The nullable cast lets the Elvis create an adapter on the first bind, when the list
            // has no adapter yet.
            val adapter = holder.binding.recyclerView.adapter as RatingCommentAdapter?
                ?: RatingCommentAdapter(mContext, viewModel, entrance, gameName)

            recyclerView.run {
                background =
                    ContextCompat.getDrawable(mContext, R.drawable.background_shape_white_radius_5)
                isNestedScrollingEnabled = false
                this.adapter = adapter
                layoutManager = LinearLayoutManager(mContext)
                val dividerWidth = DensityUtils.dpToPx(0.5f)
                val padding = DensityUtils.dpToPx(16f)
                val decoration = ItemDecorationBuilder(mContext).apply {
                    setDividerSize(dividerWidth)
                    setOffset(padding)
                    setColor(ContextCompat.getColor(mContext, R.color.text_f5f5f5))
                }.build()
                // The decoration is built on every bind but attached only once, which keeps a
                // single 0.5dp divider inset by 16dp.
                if (itemDecorationCount == 0) {
                    addItemDecoration(decoration)
                }
            }

            // The title click posts an EBReuse event with that key and sends two track events.
            titleView.setOnClickListener {
                EventBus.getDefault().post(EBReuse("skipRatting"))
                TrackUtils2.track("游戏详情_新", "玩家评论_点击全部", gameName)
                TrackUtils2.track("游戏详情_新", "玩家评论_更多按钮", gameName)
            }

            adapter.comments = comment!!
            adapter.notifyDataSetChanged()

        }
    }

    /**
     * A zero width with weight 1 makes all tags in the row share its width equally, so four tags
     * each take a quarter. Tags after the first get a left dividing-line drawable with 12dp
     * padding.
     */
    private fun createTagView(tagName: String, showLeftDivider: Boolean) =
        TextView(mContext).apply {
            layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                weight = 1f
            }
            textSize = 13f
            setTextColor(ContextCompat.getColor(mContext, R.color.text_666666))
            text = tagName
            if (showLeftDivider) {
                compoundDrawablePadding = DensityUtils.dpToPx(12f)
                setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.game_detail_info_dividing_line),
                    null, null, null)
            }
        }

    /**
     * Bound on both sides gives square corners; bound to the previous row only rounds the bottom;
     * bound to the next row only rounds the top; unbound rounds all four corners.
     */
    private fun setItemBackground(view: View, boundWithPrevious: Boolean, boundWithNext: Boolean) {
        view.background = when {
            boundWithPrevious && boundWithNext -> {
                ContextCompat.getDrawable(mContext, R.drawable.background_shape_white)
            }

            boundWithPrevious -> {
                ContextCompat.getDrawable(mContext,
                    R.drawable.background_shape_white_radius_5_bottm_only)
            }

            boundWithNext -> {
                ContextCompat.getDrawable(mContext,
                    R.drawable.background_shape_white_radius_5_top_only)
            }

            else -> ContextCompat.getDrawable(mContext,
                R.drawable.background_shape_white_radius_5)
        }
    }

    /**
     * One row per entry. The footer is not an extra row; it is only created for an entry whose
     * type has no case in getItemViewType.
     */
    override fun getItemCount() = descItemList.size

    /**
     * Each code here must have the same case in onCreateViewHolder. Any other section type maps to
     * 101, which has no case there, so it falls through to the footer holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (descItemList[position].type) {
            DetailEntity.DetailSection.NOTICE.value -> 136
            DetailEntity.DetailSection.CUSTOM_COLUMN.value -> 64
            DetailEntity.DetailSection.RECOMMENDED_GAMES.value -> 100
            DetailEntity.DetailSection.IMAGE.value -> 3
            DetailEntity.DetailSection.COMMENTS.value -> 8
            DetailEntity.DetailSection.RELATED_VERSION.value -> 128
            DetailEntity.DetailSection.VIDEOS.value -> 129
            DetailEntity.DetailSection.IMAGE_GALLERY.value -> 130
            DetailEntity.DetailSection.UPDATE_CONTENT.value -> 131
            DetailEntity.DetailSection.LATEST_SERVER.value -> 132
            DetailEntity.DetailSection.INFO_GUIDE.value -> 133
            DetailEntity.DetailSection.LIBAO.value -> 134
            DetailEntity.DetailSection.GAME_INFO.value -> 135

            else -> 101
        }
    }

    /**
     * Switches on the holder class rather than on the view type. The six sections that share
     * InterceptRecyclerBinding differ only by their holder class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NoticeViewHolder -> bindNotice(holder, descItemList[position])
            is CustomColumnViewHolder -> bindCustomColumn(holder, descItemList[position])
            is RecommendedGamesViewHolder -> bindRecommendedGames(holder, position)
            is ImageViewHolder -> bindImage(holder, descItemList[position])
            is CommentsViewHolder -> bindCommentsItem(holder, descItemList[position])
            is RelatedVersionViewHolder -> bindRelatedVersions(holder, descItemList[position])
            is VideoViewHolder -> {
                // The video count is read from the entry separately from the video list and
                // decides the subtitle and the more link.
                val videoCount = descItemList[position].videoCount
                bindVideos(holder, descItemList[position], videoCount)
            }

            is GalleryViewHolder -> bindGallery(holder, descItemList[position])
            is UpdateContentViewHolder -> bindUpdateContent(holder, descItemList[position])
            is ServiceViewHolder -> bindServices(holder, descItemList[position])
            is GameInfoViewHolder -> bindGameInfo(holder, descItemList[position])
            is LibaoViewHolder -> bindLibao(holder, descItemList[position])
            is InfoGuideViewHolder -> bindInfoGuide(holder, descItemList[position])
            is FooterViewHolder -> {
                // The footer never shows loading. It shows a hint string, and a tap opens the
                // suggestion screen as a game question about gameName.
                holder.loading.visibility = View.GONE
                holder.hint.setText(R.string.game_suggestion_hint)
                holder.itemView.setOnClickListener {
                    SuggestionActivity.startWithContent(mContext, SuggestType.gameQuestion,
                        "game", gameName)
                    TrackUtils2.track("游戏详情_新", "此游戏有问题_点击反馈", gameName)
                }
            }
        }
    }

    /**
     * Six view types (100, 128, 129, 130, 133 and 134) inflate the same layout with
     * InterceptRecyclerBinding. Only the holder class picked here lets onBindViewHolder tell them
     * apart.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            136 -> {
                val binding = DataBindingUtil.inflate<MarqueeItemBinding>(mLayoutInflater,
                    R.layout.gamedetail_item_desc_notice, parent, false)
                NoticeViewHolder(binding)
            }

            64 -> {
                val binding = DataBindingUtil.inflate<GameColumnBinding>(mLayoutInflater,
                    R.layout.gamedetail_item_custom_column, parent, false)
                CustomColumnViewHolder(binding)
            }

            100 -> {
                val binding = DataBindingUtil.inflate<InterceptRecyclerBinding>(mLayoutInflater,
                    R.layout.game_gallery_list, parent, false)
                RecommendedGamesViewHolder(binding)
            }

            3 -> {
                val binding = DataBindingUtil.inflate<LinkItemBinding2>(mLayoutInflater,
                    R.layout.gamedetail_item_image, parent, false)
                ImageViewHolder(binding)
            }

            8 -> {
                val binding = DataBindingUtil.inflate<RecyclerTitleBinding>(mLayoutInflater,
                    R.layout.gamedetail_item_comments, parent, false)
                CommentsViewHolder(binding)
            }

            128 -> {
                val relatedBinding = DataBindingUtil.inflate<InterceptRecyclerBinding>(mLayoutInflater,
                    R.layout.game_gallery_list, parent, false)
                RelatedVersionViewHolder(relatedBinding)
            }

            129 -> {
                val videoBinding = DataBindingUtil.inflate<InterceptRecyclerBinding>(mLayoutInflater,
                    R.layout.game_gallery_list, parent, false)
                VideoViewHolder(videoBinding)
            }

            130 -> {
                val videoBinding = DataBindingUtil.inflate<InterceptRecyclerBinding>(mLayoutInflater,
                    R.layout.game_gallery_list, parent, false)
                GalleryViewHolder(videoBinding)
            }

            131 -> {
                val binding = DataBindingUtil.inflate<ExpandTextBinding>(mLayoutInflater,
                    R.layout.game_update_content, parent, false)
                UpdateContentViewHolder(binding)
            }

            133 -> {
                val infoGuideBinding = DataBindingUtil.inflate<InterceptRecyclerBinding>(mLayoutInflater,
                    R.layout.game_gallery_list, parent, false)
                InfoGuideViewHolder(infoGuideBinding)
            }

            134 -> {
                val libaoBinding = DataBindingUtil.inflate<InterceptRecyclerBinding>(mLayoutInflater,
                    R.layout.game_gallery_list, parent, false)
                LibaoViewHolder(libaoBinding)
            }

            132 -> {
                val binding = DataBindingUtil.inflate<ListItemCountBinding>(mLayoutInflater,
                    R.layout.game_latest_service_list, parent, false)
                ServiceViewHolder(binding)
            }

            135 -> {
                val binding = DataBindingUtil.inflate<ListFilterBinding>(mLayoutInflater,
                    R.layout.game_detail_info, parent, false)
                GameInfoViewHolder(binding)
            }

            else -> {
                // 101 and any code not listed above end here, so unknown section types show as the
                // feedback footer.
                val view = mLayoutInflater.inflate(R.layout.refresh_footerview,
                    parent, false)
                FooterViewHolder(view)
            }
        }
    }

    /**
     * Fills a custom column: collapsed and expanded description text, the tag list, and clicks
     * that route the column's nameLink and link. State is read from and written to the sparse
     * arrays under the given position.
     */
    private fun bindCustomColumnContent(
        customColumn: CustomColumn,
        position: Int,
        titleHint: TextView,
        content: ExpandTextView,
        recycler: RecyclerView,
        linkImage: View,
        linkHintIcon: View,
        linkHintText: View,
        linkHintArrow: View,
        expandTagsHint: View,
    ) {
        // Tags are used only when showInfoTag is true. In that case a null infoTag reaches the
        // gameTags!! further down and throws.
        val gameTags = if (customColumn.showInfoTag == true) customColumn.infoTag else arrayListOf()

        // Not expanded and showDesType not "all": showDesRowNum 5 with nothing stored gives 5, a
        // stored 7 gives 7, and 0 gives unlimited. Expanded or "all" always gives unlimited. A
        // null showDesRowNum passes the != 0 test and throws at !!.
        val textMaxLine = if (!expandedPositions[position] && customColumn.showDesType != "all") {
            if (customColumn.showDesRowNum != 0)
                maxLinesByPosition[position, customColumn.showDesRowNum!!] else Int.MAX_VALUE
        } else Int.MAX_VALUE
        val showExpandedTags = customColumn.showInfoTagDesType == "expand"
        val isExpanded = expandedTagPositions[position]
        // The grid with three columns is kept unless the column is in "expand" mode or was
        // expanded before. Even then, showInfoTagDes == false keeps the grid; true or null
        // switches to a single-column list and marks the position as expanded.
        val layoutManager = if (showExpandedTags || isExpanded) {
            if (customColumn.showInfoTagDes == false) {
                GridLayoutManager(mContext, 3)
            } else {
                expandedTagPositions.put(position, true)
                LinearLayoutManager(mContext)
            }
        } else {
            GridLayoutManager(mContext, 3)
        }

        // The underline is set on the view's Paint directly, so it applies to all of its text.
        titleHint.paint?.isUnderlineText = true
        content.setExpandMaxLines(textMaxLine)
        content.setIsExpanded(Int.MAX_VALUE == textMaxLine)
        // HTML descriptions are parsed twice, desBrief for the collapsed state and des for the
        // expanded one, with the same tag handlers; plain text is turned into clickable text in
        // the same two forms. A null field is treated as empty text.
        if (customColumn.isHtmlDes == true) {
            val styledText = HtmlCompat.fromHtml(customColumn.desBrief.orEmpty(),
                HtmlCompat.FROM_HTML_MODE_COMPACT,
                ExpandTextHtmlHandler(content),
                HtmlListTagHandler()
            )
            val expandedText = HtmlCompat.fromHtml(customColumn.des.orEmpty(),
                HtmlCompat.FROM_HTML_MODE_COMPACT,
                ExpandTextHtmlHandler(content),
                HtmlListTagHandler())

            content.setTextWithInterceptingInternalUrl(styledText, expandedText)
        } else {
            val styledText = HighlightTextUtils.buildClickableText(mContext,
                customColumn.desBrief.orEmpty())
            val expandedText = HighlightTextUtils.buildClickableText(mContext,
                customColumn.des.orEmpty())
            content.setShrankTextAndExpandedText(styledText, expandedText)
        }
        // The line count reported by the view is stored under this position and becomes
        // textMaxLine on the next bind while the row is still collapsed.
        content.setSelfCalculateMaxLinesCallback(object : ExpandTextView.SelfCalculateMaxLinesCallback {
            override fun onMaxLinesCalculated(maxLines: Int) {
                maxLinesByPosition.put(position, maxLines)
            }
        })

        recycler.apply {
            isNestedScrollingEnabled = false
            this.layoutManager = layoutManager
            // A tap on the tag area does something only when showInfoTagDes is true. It hides the
            // expand hint, saves the hint as shown in preferences, marks the position as expanded
            // and rebinds the row, so the code above then picks the single-column layout.
            setOnClickListener {
                if (customColumn.showInfoTagDes == true) {
                    customColumn.showExpandTagsHint = false
                    PreferenceUtils.putBoolean2("has_shown_expanded_game_detail_tags_hint", true)
                    expandedTagPositions.put(position, true)
                    notifyItemChanged(position)
                }
            }
        }
        expandTagsHint.setGoneIf(customColumn.showExpandTagsHint == false)
        // The tag adapter is created once per holder, but its tags and expanded flag are set again
        // on every bind.
        if (recycler.adapter == null) {
            recycler.adapter = GameDetailCustomColumnAdapter(mContext)
        }
        (recycler.adapter as GameDetailCustomColumnAdapter).setTags(ArrayList(gameTags!!), expandedTagPositions[position])

        // Expanding records the position so later binds open at full length. The track label
        // depends on whether the column name equals that one fixed title.
        content.setExpandCallback(object : ExpandTextView.ExpandCallback {
            override fun onExpand() {
                expandedPositions.put(position, true)
                if (customColumn.name == "游戏简介") {
                    TrackUtils2.track("游戏详情_新", "展开游戏介绍", gameName)
                } else {
                    TrackUtils2.track("游戏详情_新", "自定义栏目正文_全部", "$gameName-${customColumn.name}")
                }
            }
        })

        // A tap on this view is tracked and then passed to titleHint, so it routes through the
        // column's nameLink.
        linkImage.setOnClickListener {
            TrackUtils2.track("游戏详情_新","自定义栏目正文_图片","$gameName-${customColumn.name}")
            titleHint.performClick()
        }
        // For the three types listed, the link gets the game name and the game category string
        // before routing. Every other type first caches the page business type and name in
        // ActivityDataCache. Both paths use the same entrance string.
        val linkClickHandler = { link: LinkEntity ->
            if (link.type == "top_game_comment"
                || link.type == "server" || link.type == "feedback") {
                link.name = gameName
                link.text = viewModel.gameEntity?.gameCategory.toString()
                AppRouter.openLinkEntity(mContext, link,
                    StringUtils.buildString(entrance, "游戏详情[", gameName, "]:自定义栏目"), "")
            } else {
                ActivityDataCache.cacheData(mapOf("page_business_type" to "游戏详情-自定义栏目",
                    "page_business_name" to (gameName ?: "")))
                AppRouter.openLinkEntity(mContext, link,
                    StringUtils.buildString(entrance, "游戏详情[", gameName, "]:自定义栏目"), "")
            }
        }
        // With no nameLink, an empty LinkEntity is routed instead.
        titleHint.setOnClickListener {
            TrackUtils2.track("游戏详情_新","自定义栏目标题后跳转","$gameName-${customColumn.name}-${customColumn.nameLink?.value}")
            linkClickHandler(customColumn.nameLink ?: LinkEntity())
        }

        linkHintIcon.setOnClickListener(PerformClickListener(linkHintText))
        linkHintArrow.setOnClickListener(ForwardClickListener(linkHintText))
        // The text hint tracks the click and routes customColumn.link, or an empty LinkEntity when
        // the link is null. The icon and arrow above are both given this view as their listener
        // target.
        linkHintText.setOnClickListener {
            TrackUtils2.track("游戏详情_新","自定义栏目右上角跳转","$gameName-${customColumn.name}-${customColumn.link?.value}")
            linkClickHandler(customColumn.link ?: LinkEntity())
        }
    }

    /**
     * Each holder only exposes its binding to the bind methods. Several holders wrap the same
     * binding type and differ only by class, which is what onBindViewHolder switches on.
     */
    class InfoGuideViewHolder(val binding: InterceptRecyclerBinding) :
        RecyclerView.ViewHolder(binding.root)

    class LibaoViewHolder(val binding: InterceptRecyclerBinding) :
        RecyclerView.ViewHolder(binding.root)

    class CustomColumnViewHolder(val binding: GameColumnBinding) :
        RecyclerView.ViewHolder(binding.root)

    class UpdateContentViewHolder(val binding: ExpandTextBinding) :
        RecyclerView.ViewHolder(binding.root)

    class GameInfoViewHolder(val binding: ListFilterBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ImageViewHolder(val binding: LinkItemBinding2) :
        RecyclerView.ViewHolder(binding.root)

    class NoticeViewHolder(val binding: MarqueeItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class RecommendedGamesViewHolder(val binding: InterceptRecyclerBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ServiceViewHolder(val binding: ListItemCountBinding) :
        RecyclerView.ViewHolder(binding.root)

    class RelatedVersionViewHolder(val binding: InterceptRecyclerBinding) :
        RecyclerView.ViewHolder(binding.root)

    class VideoViewHolder(val binding: InterceptRecyclerBinding) :
        RecyclerView.ViewHolder(binding.root)

    class GalleryViewHolder(val binding: InterceptRecyclerBinding) :
        RecyclerView.ViewHolder(binding.root)

    class CommentsViewHolder(val binding: RecyclerTitleBinding) :
        RecyclerView.ViewHolder(binding.root)
}
