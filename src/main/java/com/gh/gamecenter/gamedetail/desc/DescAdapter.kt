/*
 * Renders a game's detail page as one vertical RecyclerView of sections, each built from a
 * DetailEntity in descItemList. getItemViewType maps each section's type to an integer view type,
 * onCreateViewHolder inflates a matching binding-backed holder, and onBindViewHolder dispatches on
 * the holder's class to a bind method for that section. Most bind methods fill layout variables
 * from the entity, create a nested list's adapter only on the first bind of a holder, and attach
 * click handlers that report analytics events and open other screens. Expanded and measured states
 * for collapsible text are kept in sparse arrays keyed by adapter position, so they survive
 * rebinding and recycling.
 */
package com.gh.gamecenter.gamedetail.desc

import android.content.Context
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

import com.gh.base.OnListClickListener
import com.gh.common.util.DialogUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.DisplayUtils
import com.gh.common.util.ExtraTagHandler
import com.gh.common.util.MtaHelper
import com.gh.common.util.PicassoImageGetter
import com.gh.common.util.SPUtils
import com.gh.common.util.StringUtils
import com.gh.common.util.TextHelper
import com.gh.common.util.dpToPx
import com.gh.common.util.goneIf
import com.gh.common.util.setTextWithInterceptingInternalUrl
import com.gh.common.util.visibleIf
import com.gh.common.view.ExpandTextView
import com.gh.common.view.GridSpacingItemColorDecoration
import com.gh.common.view.divider.HorizontalDividerItemDecoration
import com.gh.common.view.divider.VerticalDividerItemDecoration
import com.gh.gamecenter.GameNewsActivity
import com.gh.gamecenter.SuggestionActivity
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.databinding.GameDetailInfoBinding
import com.gh.gamecenter.databinding.GameGalleryListBinding
import com.gh.gamecenter.databinding.GameLatestServiceListBinding
import com.gh.gamecenter.databinding.GameUpdateContentBinding
import com.gh.gamecenter.databinding.GamedetailItemCommentsBinding
import com.gh.gamecenter.databinding.GamedetailItemCustomColumnBinding
import com.gh.gamecenter.databinding.GamedetailItemDescNoticeBinding
import com.gh.gamecenter.databinding.GamedetailItemImageBinding
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.LinkEntity
import com.gh.gamecenter.entity.TagEntity
import com.gh.gamecenter.eventbus.EBReuse
import com.gh.gamecenter.game.horizontal.GameHorizontalAdapter
import com.gh.gamecenter.gamedetail.entity.CustomColumn
import com.gh.gamecenter.gamedetail.entity.DetailEntity
import com.gh.gamecenter.gamedetail.entity.NewGameDetailEntity
import com.gh.gamecenter.gamedetail.entity.NoticeEntity
import com.gh.gamecenter.gamedetail.fuli.kaifu.ServersCalendarActivity
import com.gh.gamecenter.gamedetail.history.HistoryApkListActivity
import com.gh.gamecenter.suggest.SuggestType
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

/**
 * The view model supplies the game, its id and the source for nested adapters; mEntrance is
 * prepended to every entrance path handed to other screens; listener is passed only to the
 * gift-list adapter; gameDetailEntity is read only for its me field when the server calendar
 * opens.
 */
class DescAdapter(context: Context,
                  private val mEntrance: String,
                  private val mViewModel: DescViewModel, private val listener: OnListClickListener?,
                  private val gameDetailEntity: NewGameDetailEntity?) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {


    /**
     * Read once at construction, so a game set on the view model later does not change it; falls
     * back to "unknown" when there is no game. It labels analytics events and entrance paths
     * throughout.
     */
    val gameName = mViewModel.game?.name ?: "unknown"
    private val games = ArrayList<GameEntity>()

    // 展开状态的记录（Key：position, Value：是否展开）
    private val expandedStates = SparseBooleanArray()
    /**
     * Positions whose custom column tag list has switched to the single-column expanded layout;
     * once true, updateCommonCustomView keeps using the linear layout for that position.
     */
    private val expandTagStates = SparseBooleanArray()
    /**
     * Line counts that ExpandTextView reported for each position's collapsed description; they
     * take precedence over the column's configured row count on later binds.
     */
    private val maxLinesStates = SparseIntArray()

    /**
     * Assigning a new list refreshes every row. Changing the current list in place does not
     * notify, and the position-keyed state arrays above are not cleared by either.
     */
    var descItemList: ArrayList<DetailEntity> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Each section type gets its own integer, and onCreateViewHolder must use exactly the same
     * integers. Any type not listed becomes 101, which has no branch there and so gets the
     * feedback footer. Example: COMMENTS gives 8, which inflates GameDetailCommentsViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (descItemList[position].type) {
            DetailEntity.DetailSection.RELATED_VERSION.value -> {
                128
            }
            DetailEntity.DetailSection.VIDEOS.value -> {
                129
            }
            DetailEntity.DetailSection.IMAGE.value -> {
                3
            }
            DetailEntity.DetailSection.UPDATE_CONTENT.value -> {
                131
            }
            DetailEntity.DetailSection.LATEST_SERVER.value -> {
                132
            }
            DetailEntity.DetailSection.INFO_GUIDE.value -> {
                133
            }
            DetailEntity.DetailSection.RECOMMENDED_GAMES.value -> {
                100
            }
            // 评论与评分
            DetailEntity.DetailSection.COMMENTS.value -> {
                8
            }
            DetailEntity.DetailSection.IMAGE_GALLERY.value -> {
                130
            }
            DetailEntity.DetailSection.LIBAO.value -> {
                134
            }
            DetailEntity.DetailSection.GAME_INFO.value -> {
                135
            }
            DetailEntity.DetailSection.CUSTOM_COLUMN.value -> {
                64
            }
            DetailEntity.DetailSection.NOTICE.value -> {
                136
            }
            // 底部的问题反馈入口
            else -> {
                101
            }
        }
    }

    /**
     * Several view types inflate the same game_gallery_list layout but wrap it in different holder
     * classes, because onBindViewHolder picks the bind method by holder class rather than by view
     * type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            128 -> {
                GameDetailRelatedVersionViewHolder(DataBindingUtil.inflate<GameGalleryListBinding>(mLayoutInflater, R.layout.game_gallery_list, parent, false))
            }
            129 -> {
                GameVideoGalleryViewHolder(DataBindingUtil.inflate<GameGalleryListBinding>(mLayoutInflater, R.layout.game_gallery_list, parent, false))
            }
            131 -> {
                GameUpdateContentViewHolder(DataBindingUtil.inflate<GameUpdateContentBinding>(mLayoutInflater, R.layout.game_update_content, parent, false))
            }
            132 -> {
                GameLatestServiceViewHolder(DataBindingUtil.inflate<GameLatestServiceListBinding>(mLayoutInflater, R.layout.game_latest_service_list, parent, false))
            }
            133 -> {
                GameRaidersGalleryViewHolder(DataBindingUtil.inflate<GameGalleryListBinding>(mLayoutInflater, R.layout.game_gallery_list, parent, false))
            }
            100 -> {
                GamesRecommendedGalleryViewHolder(DataBindingUtil.inflate<GameGalleryListBinding>(mLayoutInflater, R.layout.game_gallery_list, parent, false))
            }
            // 评分与评论
            8 -> {
                GameDetailCommentsViewHolder(DataBindingUtil.inflate<GamedetailItemCommentsBinding>(mLayoutInflater, R.layout.gamedetail_item_comments, parent, false))
            }
            130 -> {
                GameImageGalleryViewHolder(DataBindingUtil.inflate<GameGalleryListBinding>(mLayoutInflater, R.layout.game_gallery_list, parent, false))
            }
            134 -> {
                GameLibaoGalleryViewHolder(DataBindingUtil.inflate<GameGalleryListBinding>(mLayoutInflater, R.layout.game_gallery_list, parent, false))
            }
            135 -> {
                GameDetailInfoViewHolder(DataBindingUtil.inflate<GameDetailInfoBinding>(mLayoutInflater, R.layout.game_detail_info, parent, false))
            }
            64 -> {
                GameDetailCustomColumnViewHolder(DataBindingUtil.inflate<GamedetailItemCustomColumnBinding>(mLayoutInflater, R.layout.gamedetail_item_custom_column, parent, false))
            }
            3 -> {
                GameDetailRecommendImageViewHolder(DataBindingUtil.inflate<GamedetailItemImageBinding>(mLayoutInflater, R.layout.gamedetail_item_image, parent, false))
            }
            136 -> {
                GameDetailNoticeViewHolder(DataBindingUtil.inflate<GamedetailItemDescNoticeBinding>(mLayoutInflater, R.layout.gamedetail_item_desc_notice, parent, false))
            }
            else -> {
                FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            }
        }
    }

    /**
     * Every holder class is distinct and none extends another, so the order of these branches does
     * not affect dispatch. The recommended-games branch passes the position instead of the entity,
     * and its bind method reads descItemList itself.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GameDetailNoticeViewHolder -> {
                bindNoticeViewHolder(holder, descItemList[position])
            }

            is GameDetailCustomColumnViewHolder -> {
                bindCustomColumnViewHolder(holder, descItemList[position])
            }

            is GamesRecommendedGalleryViewHolder -> {
                bindRecommendedGalleryViewHolder(holder, position)
            }
            is GameDetailRecommendImageViewHolder -> {
                bindRecommendImageViewHolder(holder, descItemList[position])
            }
            is GameDetailCommentsViewHolder -> {
                bindCommentsViewHolder(holder, descItemList[position])
            }
            is GameDetailRelatedVersionViewHolder -> {
                bindRelatedVersionViewHolder(holder, descItemList[position])
            }
            is GameVideoGalleryViewHolder -> {
                bindVideoGalleryViewHolder(holder, descItemList[position], descItemList[position].videoCount)
            }
            is GameImageGalleryViewHolder -> {
                bindImageGalleryViewHolder(holder, descItemList[position])
            }
            is GameUpdateContentViewHolder -> {
                bindUpdateContentViewHolder(holder, descItemList[position])
            }
            is GameLatestServiceViewHolder -> {
                bindLatestServiceViewHolder(holder, descItemList[position])
            }
            is GameDetailInfoViewHolder -> {
                bindGameDetailInfoViewHolder(holder, descItemList[position])
            }
            is GameLibaoGalleryViewHolder -> {
                bindLibaoGalleryViewHolder(holder, descItemList[position])
            }
            is GameRaidersGalleryViewHolder -> {
                bindRaidersGalleryViewHolder(holder, descItemList[position])
            }

            is FooterViewHolder -> {
                // The footer layout is reused as a static feedback entry: the spinner is hidden
                // and tapping opens the suggestion screen prefilled with the game name.
                holder.loading.visibility = View.GONE
                holder.hint.setText(R.string.game_suggestion_hint)
                holder.itemView.setOnClickListener {
                    SuggestionActivity.startWithContent(mContext, SuggestType.gameQuestion, "game", gameName)
                    MtaHelper.reportEvent("游戏详情_新", "此游戏有问题_点击反馈", gameName)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return descItemList.size
    }

    /**
     * Requires noticeList to be non-null, otherwise the !! throws. Only titles go to the rotating
     * notice view, and the click handler maps the visible item back to a NoticeEntity by index.
     */
    private fun bindNoticeViewHolder(holder: GameDetailNoticeViewHolder, entity: DetailEntity) {
        val notices = entity.noticeList!!
        holder.binding.gamedetailItemNotice.startWithList(notices.map<NoticeEntity, String> { it.title }.toMutableList())
        // These layout variables take the entity's neighbour flags and padding fields exactly as
        // they stand; the layout decides how they are used.
        holder.binding.showIcon = entity.shouldBoundTogetherWithNextItem
        holder.binding.showArrow = entity.shouldBoundTogetherWithPreviousItem
        holder.binding.iconResId = entity.paddingTop
        holder.binding.arrowResId = entity.paddingBottom
        holder.binding.executePendingBindings()
        // Runs after executePendingBindings so that this background replaces any background the
        // binding may have applied.
        holder.binding.container.applyBackground(shouldBoundTogetherWithPreviousItem = entity.shouldBoundTogetherWithPreviousItem, shouldBoundTogetherWithNextItem = entity.shouldBoundTogetherWithNextItem)
        holder.binding.gamedetailItemNotice.enableSingleLineText()
        holder.binding.gamedetailItemNotice.setOnClickListener {
            // The index of the visible child matches the index in notices because the title list
            // was built by mapping notices in order.
            val position = holder.binding.gamedetailItemNotice.displayedChild

            DirectUtils.openNews(mContext, notices[position].id,
                    StringUtils.buildString(mEntrance, "游戏详情[", gameName, "]:公告"))
            MtaHelper.reportEvent("游戏详情_新", "详情_公告", "${gameName}+${holder.binding.gamedetailItemNotice.notices[position]}")
        }
    }

    /**
     * The holder's adapter position is the key for the expand, tag-layout and line-count state
     * arrays used inside updateCommonCustomView. A null customColumn throws.
     */
    private fun bindCustomColumnViewHolder(holder: GameDetailCustomColumnViewHolder, entity: DetailEntity) {
        val customColumn = entity.customColumn!!
        updateCommonCustomView(customColumn = customColumn,
                position = holder.adapterPosition,
                nameView = holder.binding.titleTv,
                descView = holder.binding.descTv,
                tagsList = holder.binding.recyclerview,
                imageView = holder.binding.nameLinkIv,
                linkIconView = holder.binding.linkIconIv,
                linkView = holder.binding.linkTv,
                arrowView = holder.binding.linkArrowIv,
                linkContainer = holder.binding.expandTagsHint)
        holder.binding.customColumn = customColumn
        holder.binding.showName = entity.shouldBoundTogetherWithNextItem
        holder.binding.expanded = entity.shouldBoundTogetherWithPreviousItem
        holder.binding.topMargin = entity.paddingTop
        holder.binding.bottomMargin = entity.paddingBottom
        holder.binding.executePendingBindings()
        holder.binding.container.applyBackground(shouldBoundTogetherWithPreviousItem = entity.shouldBoundTogetherWithPreviousItem, shouldBoundTogetherWithNextItem = entity.shouldBoundTogetherWithNextItem)
    }

    /**
     * The with block sets up the inner grid. If recommendedGames is null, return@with leaves only
     * that block, and the title and hidden "more" button are still set.
     */
    private fun bindRecommendedGalleryViewHolder(holder: GamesRecommendedGalleryViewHolder, position: Int) {
        with(holder.binding.galleryRv) {

            isNestedScrollingEnabled = false
            holder.binding.executePendingBindings()

            // Margins are reset on every bind, including rebinds, so the grid always sits 6dp
            // below the title with no right margin.
            val param = layoutParams as ConstraintLayout.LayoutParams
            param.topMargin = DisplayUtils.dip2px(6F)
            param.rightMargin = 0
            layoutParams = param

            val recommendedGames = descItemList[position].recommendedGames
            if (recommendedGames == null) {
                return@with
            } else {
                if (adapter == null) {
                    // Four columns, matching the four 72dp items assumed in the gap formula below.
                    layoutManager = GridLayoutManager(mContext, 4) as RecyclerView.LayoutManager?

                    adapter = GameHorizontalAdapter(mContext, recommendedGames, true).apply {
                        moduleName = gameName
                        subjectTitle = mEntrance
                    }

                    (itemAnimator as DefaultItemAnimator).setSupportsChangeAnimations(false)
                    // Gap between columns is the screen width minus 20dp padding on each side
                    // minus four 72dp items, split across three gaps. Example at 3x density on a
                    // 1080px screen: 1080 − 2·60 − 4·216 = 96, so each gap is 32px.
                    val decoration = VerticalDividerItemDecoration.Builder(mContext)
                            .size((DisplayUtils.getScreenWidth() - dpToPx(20F) * 2 - dpToPx(72F) * 4) / 3)
                            .color(ContextCompat.getColor(mContext, R.color.transparent)).build()
                    addItemDecoration(decoration)

                } else {
                    (adapter as GameHorizontalAdapter).updateSubject(recommendedGames)
                }
            }

        }

        holder.binding.titleTv.text = "大家都在玩"
        holder.binding.moreTv.visibility = View.GONE
    }

    /**
     * A DescCommentsAdapter already set on the holder is reused; otherwise a new one is created. A
     * null comment list throws when it is assigned at the end.
     */
    private fun bindCommentsViewHolder(holder: GameDetailCommentsViewHolder, entity: DetailEntity) {
        val comments = entity.comment

        holder.binding.position = entity.paddingTop
        holder.binding.count = entity.paddingBottom
        holder.binding.executePendingBindings()

        val descCommentsAdapter = holder.binding.recyclerview.adapter as DescCommentsAdapter?
                ?: DescCommentsAdapter(mContext, mViewModel, mEntrance, gameName)

        holder.binding.recyclerview.let {
            it.background = ContextCompat.getDrawable(mContext, R.drawable.background_shape_white_radius_5)
            it.isNestedScrollingEnabled = false
            it.adapter = descCommentsAdapter
            it.layoutManager = LinearLayoutManager(mContext)
            // The divider decoration is added only once per holder.
            HorizontalDividerItemDecoration.Builder(mContext)
                    .size(DisplayUtils.dip2px(0.5F))
                    .margin(DisplayUtils.dip2px(16F))
                    .color(ContextCompat.getColor(mContext, R.color.text_f5f5f5))
                    .build().let {
                        // A divider is built on every bind but added only when the list has no
                        // decoration, so rebinding does not stack dividers.
                        if (holder.binding.recyclerview.itemDecorationCount == 0) {
                            holder.binding.recyclerview.addItemDecoration(it)
                        }
                    }
        }

        holder.binding.tvAll.setOnClickListener {
            // Only an event is posted on the default EventBus; switching to the ratings view is
            // left to whoever subscribes to EBReuse.
            EventBus.getDefault().post(EBReuse("skipRatting"))
            MtaHelper.reportEvent("游戏详情_新", "玩家评论_点击全部", gameName)
            MtaHelper.reportEvent("游戏详情_新", "玩家评论_更多按钮", gameName)
        }

        descCommentsAdapter.apply {
            this.comments = comments!!
            notifyDataSetChanged()
        }

    }

    /**
     * Mutates the entity by forcing paddingBottom to 16dp before binding, so that value stays in
     * the list item. relatedVersion is dereferenced only when the adapter is first created; later
     * binds keep the first adapter's data.
     */
    private fun bindRelatedVersionViewHolder(holder: GameDetailRelatedVersionViewHolder, entity: DetailEntity) {
        val relatedVersion = entity.relatedVersion

        entity.paddingBottom = DisplayUtils.dip2px(16F)

        holder.binding.setFirstValue(entity.paddingTop)
        holder.binding.setSecondValue(entity.paddingBottom)

        holder.binding.galleryRv.isNestedScrollingEnabled = false
        if (holder.binding.galleryRv.adapter == null) {
            with(holder.binding.galleryRv) {
                background = ContextCompat.getDrawable(mContext, R.drawable.background_shape_white_radius_5)
                setPadding(dpToPx(16f), dpToPx(16f), dpToPx(16f), dpToPx(16f))
                layoutManager = LinearLayoutManager(mContext)
                adapter = GameRelatedVersionAdapter(mContext, gameName, relatedVersion!!, mEntrance)
                addItemDecoration(HorizontalDividerItemDecoration.Builder(mContext).size(DisplayUtils.dip2px(16f)).color(ContextCompat.getColor(mContext, R.color.white)).build())
            }
        }

        holder.binding.titleTv.text = "相关游戏"
        holder.binding.moreTv.visibility = View.GONE

    }

    /**
     * A null link binds harmlessly but throws on click at link!!.
     */
    private fun bindRecommendImageViewHolder(holder: GameDetailRecommendImageViewHolder, entity: DetailEntity) {

        val link = entity.imageRecommend

        holder.binding.link = link
        holder.binding.iconResId = entity.paddingTop
        holder.binding.imageResId = entity.paddingBottom
        holder.binding.executePendingBindings()

        holder.binding.root.setOnClickListener {
            MtaHelper.reportEvent("游戏详情_新", "图片推荐", "$gameName+${link?.title}")

            // A non-empty communityId is wrapped in a CommunityEntity with an empty name before
            // navigation, presumably for link types that read community rather than communityId.
            if (!link?.communityId.isNullOrEmpty()) {
                link?.community = CommunityEntity(link!!.communityId!!, "")
            }
            DirectUtils.openLink(mContext, link!!, mEntrance, "游戏详情")
        }
    }

    /**
     * videoCount comes from the entity and drives both the title and the "more" button. The
     * gallery adapter is created once per holder and needs mViewModel.game to be non-null.
     */
    private fun bindVideoGalleryViewHolder(holder: GameVideoGalleryViewHolder, entity: DetailEntity, videoCount: Int) {
        val video = entity.video

        holder.binding.setFirstValue(entity.paddingTop)
        holder.binding.setSecondValue(entity.paddingBottom)
        holder.binding.executePendingBindings()

        holder.binding.galleryRv.let {
            it.isNestedScrollingEnabled = false
            if (it.adapter == null) {
                val param = it.layoutParams as ConstraintLayout.LayoutParams
                param.leftMargin = 0
                param.rightMargin = 0
                it.layoutParams = param

                it.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                it.adapter = GameGalleryAdapter(mContext, video, null, mViewModel.game!!, StringUtils.buildString(mEntrance, "+(游戏详情[", gameName, "]:视频)"))
            }
        }

        holder.binding.galleryRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    MtaHelper.reportEvent("游戏详情_新", "视频_滑动", gameName)
                }

            }
        })

        // Example: a count of 2 shows "视频(2)" and keeps the more button hidden; 3 or more shows
        // it.
        holder.binding.titleTv.text = "视频($videoCount)"

        holder.binding.moreTv.visibleIf(videoCount >= 3)
        holder.binding.moreTv.setOnClickListener {
            MtaHelper.reportEvent("游戏详情_新", "视频_更多", gameName)
            // A missing game id is passed as an empty string.
            DirectUtils.openGameVideoWithPath(mContext, mViewModel.gameId ?: "", mEntrance, "游戏详情")

        }

    }

    /**
     * Same lazy setup as the video gallery, but the gallery adapter receives images instead of
     * videos; data from the first bind stays in that adapter.
     */
    private fun bindImageGalleryViewHolder(holder: GameImageGalleryViewHolder, entity: DetailEntity) {
        val gallery = entity.gallery

        holder.binding.galleryRv.isNestedScrollingEnabled = false

        holder.binding.setFirstValue(entity.paddingTop)
        holder.binding.setSecondValue(entity.paddingBottom)
        holder.binding.executePendingBindings()

        if (holder.binding.galleryRv.adapter == null) {
            val param = holder.binding.galleryRv.layoutParams as ConstraintLayout.LayoutParams
            param.leftMargin = 0
            param.rightMargin = 0
            holder.binding.galleryRv.layoutParams = param
            holder.binding.galleryRv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            holder.binding.galleryRv.adapter = GameGalleryAdapter(mContext, null, gallery, mViewModel.game!!, StringUtils.buildString(mEntrance, "+(游戏详情[", gameName, "]:图片)"))
        }

        holder.binding.titleTv.text = "图片"
        holder.binding.moreTv.visibility = View.GONE
    }

    /**
     * Collapsed update notes show 4 lines unless this position was recorded as expanded, in which
     * case the full text is shown and the view is marked expanded.
     */
    private fun bindUpdateContentViewHolder(holder: GameUpdateContentViewHolder, entity: DetailEntity) {
        val updateContent = entity.update
        holder.binding.backgroundRes = entity.paddingTop
        holder.binding.padding = entity.paddingBottom

        holder.binding.contentTv.let { expandTextView ->
            expandTextView.text = updateContent?.updateDes ?: ""

            // holder.adapterPosition is read at bind time here, while the expand callback reads it
            // again when the user expands.
            val maxLines = if (expandedStates.get(holder.adapterPosition)) {
                Int.MAX_VALUE
            } else {
                4
            }
            expandTextView.setExpandMaxLines(maxLines)
            expandTextView.setIsExpanded(Int.MAX_VALUE == maxLines)

            holder.binding.executePendingBindings()

            expandTextView.setExpandCallback(object : ExpandTextView.ExpandCallback {
                override fun onExpand() {
                    expandedStates.put(holder.adapterPosition, true)
                    MtaHelper.reportEvent("游戏详情_新", "展开更新内容", gameName)
                }

            })
        }

        // Falls back to an empty GameEntity when the view model has no game, so the history screen
        // still opens.
        holder.binding.historyVersionTv.setOnClickListener {
            MtaHelper.reportEvent("历史版本", "进入", gameName)
            MtaHelper.reportEvent("游戏详情_新", "更新内容_历史版本", gameName)
            val intent = HistoryApkListActivity.navigator.createIntent(mContext, mViewModel.game
                    ?: GameEntity(), mEntrance, "游戏详情[$gameName]:更新内容")
            mContext.startActivity(intent)
        }

        // 判断展示 历史版本
        holder.binding.historyVersionTv.visibility = if (updateContent?.historyApkStatus != "on" || updateContent?.historyApkCount == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }

        holder.binding.contentTv.setExpandCallback(object : ExpandTextView.ExpandCallback {
            override fun onExpand() {
                expandedStates.put(holder.adapterPosition, true)
                MtaHelper.reportEvent("游戏详情_新", "展开更新内容", gameName)
            }
        })
    }

    /**
     * Requires a non-null server. With calendar entries the list is shown and its adapter is
     * created once, with transparent 12dp gaps; with none, "more" is hidden and the tip appears
     * only if server.total is above 0.
     */
    private fun bindLatestServiceViewHolder(holder: GameLatestServiceViewHolder, entity: DetailEntity) {
        holder.binding.serviceRv.isNestedScrollingEnabled = false
        holder.binding.backgroundRes = entity.paddingTop
        holder.binding.padding = entity.paddingBottom
        holder.binding.executePendingBindings()

        val server = entity.server!!
        val calendar = server.calendar
        if (!calendar.isNullOrEmpty()) {
            holder.binding.serviceRv.visibility = View.VISIBLE
            if (holder.binding.serviceRv.adapter == null) {
                holder.binding.serviceRv.layoutManager = LinearLayoutManager(mContext)
                holder.binding.serviceRv.adapter = GameLatestServiceAdapter(mContext, calendar)
                HorizontalDividerItemDecoration.Builder(mContext)
                        .size(DisplayUtils.dip2px(12f))
                        .color(ContextCompat.getColor(mContext, R.color.transparent))
                        .build().let { holder.binding.serviceRv.addItemDecoration(it) }
            }
        } else {
            holder.binding.moreTv.visibility = View.GONE
            holder.binding.tipsTv.visibleIf(server.total > 0)
        }

        // Attached in both cases, so it only matters while "more" is visible; opening the calendar
        // needs a non-null game.
        holder.binding.moreTv.setOnClickListener {
            MtaHelper.reportEvent("开服日历表", "进入", gameName)
            MtaHelper.reportEvent("游戏详情_新", "最新开服_更多", gameName)
            val intent = ServersCalendarActivity.createIntent(mContext, mViewModel.game!!, server, gameDetailEntity?.me)
            mContext.startActivity(intent)

        }

        // Both conditions are required: showDes alone with an empty des leaves the info icon
        // untouched.
        if (server.showDes && server.des.isNotEmpty()) {
            holder.binding.tipsIv.visibility = View.VISIBLE
            holder.binding.tipsIv.setOnClickListener {
                MtaHelper.reportEvent("游戏详情_新", "最新开服_开服说明", gameName)
                DialogUtils.showServerDesDialog(mContext, server.des, gameName)
            }
        }
    }

    /**
     * The article list must be non-null when the adapter is first created. "More" is hidden below
     * 3 articles, and a null list counts as 0.
     */
    private fun bindRaidersGalleryViewHolder(holder: GameRaidersGalleryViewHolder, entity: DetailEntity) {
        val article = entity.article


        holder.binding.galleryRv.isNestedScrollingEnabled = false

        holder.binding.setFirstValue(entity.paddingTop)
        holder.binding.setSecondValue(entity.paddingBottom)
        holder.binding.executePendingBindings()

        if (holder.binding.galleryRv.adapter == null) {
            val param = holder.binding.galleryRv.layoutParams as ConstraintLayout.LayoutParams
            param.leftMargin = 0
            param.rightMargin = 0
            holder.binding.galleryRv.layoutParams = param
            holder.binding.galleryRv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            holder.binding.galleryRv.adapter = GameRaidersAdapter(mContext, article!!, mEntrance, gameName)
        }

        holder.binding.titleTv.text = "资讯攻略"
        holder.binding.moreTv.goneIf((article?.size ?: 0) < 3)

        holder.binding.moreTv.setOnClickListener {
            MtaHelper.reportEvent("游戏详情_新", "资讯攻略卡片_更多", gameName)
            val intent = GameNewsActivity.getIntent(mContext, mViewModel.game?.name,
                    mViewModel.game?.id, "$mEntrance+(游戏详情[${mViewModel.game?.name}]:资讯攻略-全部)")
            mContext.startActivity(intent)
        }
    }

    /**
     * Unlike the other galleries, a new layout manager and gift adapter are set on every bind, so
     * fresh data always shows. A null libao throws. Only the divider is guarded against
     * duplicates.
     */
    private fun bindLibaoGalleryViewHolder(holder: GameLibaoGalleryViewHolder, entity: DetailEntity) {
        val libao = entity.libao

        holder.binding.setFirstValue(entity.paddingTop)
        holder.binding.setSecondValue(entity.paddingBottom)

        holder.binding.galleryRv.isNestedScrollingEnabled = false
        holder.binding.galleryRv.background = ContextCompat.getDrawable(mContext, R.drawable.background_shape_white_radius_5)
        holder.binding.galleryRv.layoutManager = LinearLayoutManager(mContext)
        holder.binding.galleryRv.adapter = GameLibaoAdapter(mContext, libao!!, gameName, listener)

        if (holder.binding.galleryRv.itemDecorationCount == 0) {
            holder.binding.galleryRv.addItemDecoration(HorizontalDividerItemDecoration.Builder(mContext)
                    .size(DisplayUtils.dip2px(0.5F))
                    .margin(DisplayUtils.dip2px(16F))
                    .color(ContextCompat.getColor(mContext, R.color.text_f5f5f5))
                    .build())
        }
        holder.binding.titleTv.text = "游戏礼包"
        holder.binding.moreTv.visibility = View.GONE
    }

    /**
     * Requires a non-null info. Up to four top tags fill the label row; views are removed first so
     * rebinding does not append duplicates.
     */
    private fun bindGameDetailInfoViewHolder(holder: GameDetailInfoViewHolder, entity: DetailEntity) {

        val gameInfo = entity.info!!

        holder.binding.index = entity.paddingTop
        holder.binding.size = entity.paddingBottom
        holder.binding.executePendingBindings()

        // 置顶的tag列表
        val topTags = gameInfo.topTags
        if (!topTags.isNullOrEmpty()) {
            holder.binding.labelsLl.visibility = View.VISIBLE
            holder.binding.labelsLl.removeAllViews()

            topTags
                    .take(4)
                    .forEachIndexed { index, tag ->
                        holder.binding.labelsLl.addView(createTagView(tag.name, index != 0))
                    }
        }

        // 下面的List
        holder.binding.gameInfoRv.let { list ->
            list.isNestedScrollingEnabled = false

            holder.binding.flag = entity.shouldBoundTogetherWithNextItem

            // This section is never joined to the one above, so only its bottom edge depends on
            // the next item.
            holder.binding.container.applyBackground(shouldBoundTogetherWithPreviousItem = false, shouldBoundTogetherWithNextItem = entity.shouldBoundTogetherWithNextItem)

            // Adapter, span lookup, spacing and divider visibility are set only on the first bind
            // of this holder. The divider shows only when there are top tags and the adapter
            // produced items.
            if (list.adapter == null) {
                val adapter = GameDetailInfoItemAdapter(mContext, gameInfo, mViewModel, gameName)
                list.adapter = adapter
                list.layoutManager = GridLayoutManager(mContext, 2).apply {
                    spanSizeLookup = DescAdapterBindGameDetailInfoViewHolderClosure2x1(adapter)
                }
                list.addItemDecoration(GridSpacingItemColorDecoration(list.context, 24, 10, R.color.transparent))

                holder.binding.dividerView.goneIf(!(gameInfo.topTags.isNotEmpty() && adapter.datas.isNotEmpty()))
            }
        }

    }

    /**
     * Chooses corner rounding from neighbours: both flags give a plain white shape, only previous
     * gives rounded bottom corners, only next gives rounded top corners, and neither gives a fully
     * rounded card, so joined sections look like one card.
     */
    private fun View.applyBackground(shouldBoundTogetherWithPreviousItem: Boolean,
                                     shouldBoundTogetherWithNextItem: Boolean) {
        background = when {
            shouldBoundTogetherWithPreviousItem && shouldBoundTogetherWithNextItem -> ContextCompat.getDrawable(mContext, R.drawable.background_shape_white)
            shouldBoundTogetherWithPreviousItem -> ContextCompat.getDrawable(mContext, R.drawable.background_shape_white_radius_5_bottm_only)
            shouldBoundTogetherWithNextItem -> ContextCompat.getDrawable(mContext, R.drawable.background_shape_white_radius_5_top_only)
            else -> ContextCompat.getDrawable(mContext, R.drawable.background_shape_white_radius_5)
        }
    }

    /**
     * Shared setup for a custom column. position keys all three state arrays, and handlers
     * registered here write back to them and call notifyItemChanged to rebind with the new state.
     */
    private fun updateCommonCustomView(customColumn: CustomColumn,
                                       position: Int,
                                       nameView: TextView, descView: ExpandTextView, tagsList: RecyclerView,
                                       imageView: View, linkIconView: View, linkView: View,
                                       arrowView: View, linkContainer: View) {

        // 展开项
        val infoTag = if (customColumn.showInfoTag == true) {
            // Tags appear only when showInfoTag is exactly true; false or null gives an empty
            // list.
            customColumn.infoTag
        } else {
            ArrayList<TagEntity>()
        }

        // 收起
        val maxLines = if (expandedStates.get(position) || customColumn.showDesType == "all") {
            // Full text when already expanded or when showDesType is "all"; a configured row count
            // of 0 also means no limit. Otherwise the line count saved by the callback wins over
            // the configured one. Example: showDesRowNum 3 with nothing saved gives 3; after the
            // view reports 5, later binds use 5. A null showDesRowNum throws here.
            Int.MAX_VALUE
        } else {
            if (customColumn.showDesRowNum != null && customColumn.showDesRowNum == 0) {
                Int.MAX_VALUE
            } else {
                maxLinesStates.get(position, customColumn.showDesRowNum!!)
            }
        }
        // 游戏简介 展开样式区分
        val layoutManager = if (customColumn.showInfoTagDesType == "expand" || expandTagStates.get(position)) {
            // The expanded single-column layout is used, and recorded for this position, unless
            // showInfoTagDes is explicitly false; otherwise the tags stay in a three-column grid.
            if (customColumn.showInfoTagDes != false) {
                expandTagStates.put(position, true)
                LinearLayoutManager(mContext)
            } else {
                GridLayoutManager(mContext, 3)
            }
        } else {
            GridLayoutManager(mContext, 3)
        }

        nameView.paint?.isUnderlineText = true
        descView.setExpandMaxLines(maxLines)
        descView.setIsExpanded(Int.MAX_VALUE == maxLines)

        // HTML descriptions are parsed in compact mode, with inline images loaded through
        // PicassoImageGetter and extra tags handled by ExtraTagHandler; plain descriptions go
        // through TextHelper.formatText. Both the brief and full texts are set so the view can
        // switch between them.
        if (customColumn.isHtmlDes == true) {
            descView.setTextWithInterceptingInternalUrl(HtmlCompat.fromHtml(customColumn.desBrief
                    ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT, PicassoImageGetter(descView), ExtraTagHandler()),
                    HtmlCompat.fromHtml(customColumn.des
                            ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT, PicassoImageGetter(descView), ExtraTagHandler()))
        } else {
            descView.setShrankTextAndExpandedText(TextHelper.formatText(mContext, customColumn.desBrief
                    ?: ""), TextHelper.formatText(mContext, customColumn.des ?: ""))
        }

        // Stores the line count the view calculates, so the next bind of this position uses it
        // instead of showDesRowNum.
        descView.setSelfCalculateMaxLinesCallback(object : ExpandTextView.SelfCalculateMaxLinesCallback {
            override fun onMaxLinesCalculated(maxLines: Int) {
                maxLinesStates.put(position, maxLines)
            }
        })

        with(tagsList) {
            isNestedScrollingEnabled = false
            this.layoutManager = layoutManager
            // Tapping the tag area expands it only when showInfoTagDes is true: the hint is hidden
            // on the column, a preference records that the hint was seen, and the item is rebound
            // so the branch above picks the linear layout.
            setOnClickListener {
                if (customColumn.showInfoTagDes == true) {
                    customColumn.showExpandTagsHint = false
                    SPUtils.setBoolean("has_shown_expanded_game_detail_tags_hint", true)
                    expandTagStates.put(position, true)
                    notifyItemChanged(position)
                }
            }

        }

        // Hidden only when showExpandTagsHint is exactly false; null keeps the hint visible.
        linkContainer.goneIf(customColumn.showExpandTagsHint == false)

        // The tag adapter is created once and refilled on every bind with a copy of the tags and
        // the current expanded flag; a null infoTag throws.
        if (tagsList.adapter == null) {
            tagsList.adapter = GameDetailCustomColumnAdapter(mContext)
        }

        (tagsList.adapter as GameDetailCustomColumnAdapter).setTags(ArrayList(infoTag!!), expandTagStates.get(position))

        // Records the expansion for this position and reports a separate event when the column is
        // the game introduction.
        descView.setExpandCallback(object : ExpandTextView.ExpandCallback {
            override fun onExpand() {
                expandedStates.put(position, true)
                if (customColumn.name == "游戏简介") {
                    MtaHelper.reportEvent("游戏详情_新", "展开游戏介绍", gameName)
                } else {
                    MtaHelper.reportEvent("游戏详情_新", "自定义栏目正文_全部", "$gameName-${customColumn.name}")
                }
            }
        })

        // The title image reports its own event and then triggers the title's click, so it opens
        // the same link.
        imageView.setOnClickListener {
            MtaHelper.reportEvent("游戏详情_新", "自定义栏目正文_图片", "$gameName-${customColumn.name}")
            nameView.performClick()
        }

        // For the three listed link types the game's name and category string are written into the
        // link before it opens; other types open unchanged. Both branches use the same entrance
        // path.
        fun linkClosure(link: LinkEntity) {
            if (link.type == "top_game_comment" || link.type == "server" || link.type == "feedback") {
                link.name = gameName
                link.text = mViewModel.game?.gameCategory.toString()
                DirectUtils.openLink(mContext, link, StringUtils.buildString(mEntrance, "游戏详情[", gameName, "]:自定义栏目"), "")
            } else {
                DirectUtils.openLink(mContext, link, StringUtils.buildString(mEntrance, "游戏详情[", gameName, "]:自定义栏目"), "")
            }
        }

        // The link icon and the arrow forward their clicks to the link text, so all three open the
        // column's link.
        linkIconView.setOnClickListener(DescAdapterUpdateCommonCustomViewClosure6(linkView))
        arrowView.setOnClickListener(DescAdapterUpdateCommonCustomViewClosure7(linkView))

        nameView.setOnClickListener {
            MtaHelper.reportEvent("游戏详情_新", "自定义栏目标题后跳转", "$gameName-${customColumn.name}-${customColumn.nameLink?.value}")

            // A missing nameLink becomes an empty LinkEntity rather than skipping navigation.
            linkClosure(customColumn.nameLink ?: LinkEntity())
        }

        linkView.setOnClickListener {
            MtaHelper.reportEvent("游戏详情_新", "自定义栏目右上角跳转", "$gameName-${customColumn.name}-${customColumn.link?.value}")

            linkClosure(customColumn.link ?: LinkEntity())
        }
    }

    /**
     * Zero width with weight 1 makes up to four tags share the label row equally; showDivider adds
     * a divider drawable on the left with 12dp padding.
     */
    private fun createTagView(text: String, showDivider: Boolean) = TextView(mContext).also {
        val param = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
        param.weight = 1f
        it.layoutParams = param
        it.textSize = 13F
        it.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666))
        it.text = text
        if (showDivider) {
            it.compoundDrawablePadding = DisplayUtils.dip2px(12F)
            it.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(it.context, R.drawable.game_detail_info_dividing_line), null, null, null)
        }
    }

    /**
     * Holders that use the same layout are still separate classes so that onBindViewHolder can
     * tell the sections apart by type.
     */
    class GamesRecommendedGalleryViewHolder(val binding: GameGalleryListBinding) : RecyclerView.ViewHolder(binding.root)

    class GameDetailCommentsViewHolder(val binding: GamedetailItemCommentsBinding) : RecyclerView.ViewHolder(binding.root)

    class GameDetailRelatedVersionViewHolder(val binding: GameGalleryListBinding) : RecyclerView.ViewHolder(binding.root)

    class GameDetailRecommendImageViewHolder(val binding: GamedetailItemImageBinding) : RecyclerView.ViewHolder(binding.root)

    class GameVideoGalleryViewHolder(val binding: GameGalleryListBinding) : RecyclerView.ViewHolder(binding.root)

    class GameImageGalleryViewHolder(val binding: GameGalleryListBinding) : RecyclerView.ViewHolder(binding.root)

    class GameUpdateContentViewHolder(val binding: GameUpdateContentBinding) : RecyclerView.ViewHolder(binding.root)

    class GameLatestServiceViewHolder(val binding: GameLatestServiceListBinding) : RecyclerView.ViewHolder(binding.root)

    class GameRaidersGalleryViewHolder(val binding: GameGalleryListBinding) : RecyclerView.ViewHolder(binding.root)

    class GameLibaoGalleryViewHolder(val binding: GameGalleryListBinding) : RecyclerView.ViewHolder(binding.root)

    class GameDetailInfoViewHolder(val binding: GameDetailInfoBinding) : RecyclerView.ViewHolder(binding.root)

    class GameDetailNoticeViewHolder(val binding: GamedetailItemDescNoticeBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * 自定义栏目
     */
    class GameDetailCustomColumnViewHolder(val binding: GamedetailItemCustomColumnBinding) : RecyclerView.ViewHolder(binding.root)

    companion object

}

// (moved here from DescAdapterUpdateCommonCustomViewClosure6.kt)
internal class DescAdapterUpdateCommonCustomViewClosure6(private val target: View) : View.OnClickListener {
    /**
     * Forwards the click to target, so the view it is set on behaves like target.
     */
    override fun onClick(v: View?) {
        target.performClick()
    }
}

// (moved here from DescAdapterUpdateCommonCustomViewClosure7.kt)
internal class DescAdapterUpdateCommonCustomViewClosure7(private val target: View) : View.OnClickListener {
    /**
     * Same forwarding as the previous listener; it is set on the arrow so that it also triggers
     * the link text's handler.
     */
    override fun onClick(v: View?) {
        target.performClick()
    }
}
