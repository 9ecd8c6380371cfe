/*
 * Maps each LegacyHomeItemData row of a home-page RecyclerView to a view holder kind and binds it,
 * so an outer adapter can hand item typing, holder creation and binding to this class. getItemType
 * picks a number from the first non-null field of the item, createViewHolder inflates the matching
 * layout for that number, and bindViewHolder dispatches on the holder's class to a private binder.
 * Each binder fills views, builds ExposureEvent lists (often stored back on the item) and wires
 * click and scroll-distance analytics. mOuterType switches event labels and some scrolling and
 * background behaviour between the two hosts. The instance keeps state across binds: the plugin
 * section's display status, whether the user toggled it, and a position-to-offset map exposed
 * through IOffsetable.
 */
package com.gh.gamecenter.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.exposure.ExposureEvent
import com.gh.common.exposure.ExposureSource
import com.gh.common.iinterface.IOffsetable
import com.gh.common.util.DataCollectionUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.DisplayUtils
import com.gh.common.util.DownloadItemUtils
import com.gh.common.util.EmptyCallback
import com.gh.common.util.MtaHelper
import com.gh.common.util.StringUtils
import com.gh.common.util.doOnScrolledSpecificDistance
import com.gh.common.util.getColorById
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.MainActivity
import com.gh.gamecenter.adapter.viewholder.GameHeadViewHolder
import com.gh.gamecenter.adapter.viewholder.GameImageViewHolder
import com.gh.gamecenter.adapter.viewholder.GameViewHolder
import com.gh.gamecenter.databinding.GameColumnCollectionListBinding
import com.gh.gamecenter.databinding.GameGalleryItemBinding
import com.gh.gamecenter.databinding.GameGallerySlideItemBinding
import com.gh.gamecenter.databinding.GameHeadItemBinding
import com.gh.gamecenter.databinding.GameHorizontalListBinding
import com.gh.gamecenter.databinding.GameImageItemBinding
import com.gh.gamecenter.databinding.GameImageSlideItemBinding
import com.gh.gamecenter.databinding.GameItemBinding
import com.gh.gamecenter.databinding.GameVerticalSlideItemBinding
import com.gh.gamecenter.databinding.ItemBlankDividerBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.LinkEntity
import com.gh.gamecenter.game.GameAndPosition
import com.gh.gamecenter.game.GameItemViewHolder
import com.gh.gamecenter.game.columncollection.GameColumnCollectionViewHolder
import com.gh.gamecenter.game.gallery.GameGallerySlideViewHolder
import com.gh.gamecenter.game.gallery.GameGalleryViewHolder
import com.gh.gamecenter.game.horizontal.GameHorizontalListViewHolder
import com.gh.gamecenter.game.horizontal.GameHorizontalSlideListViewHolder
import com.gh.gamecenter.game.imageslide.GameImageSlideViewHolder
import com.gh.gamecenter.game.vertical.GameVerticalAdapter
import com.gh.gamecenter.game.vertical.GameVerticalSlideViewHolder
import com.gh.gamecenter.subject.SubjectActivity
import com.ghyx.game.R
import com.fenrovio.assistant.fragment.game.GamePluginAdapter
import com.fenrovio.assistant.fragment.game.GamePluginViewHolder
import java.util.Locale

/**
 * Holds no item list of its own. mAdapter is the outer adapter: bindGameItem reads its itemCount,
 * the plugin toggle notifies it, and the header checks whether it is a HomeFragmentAdapter to
 * reload a subject. transparentBackground makes most binders clear the row background, but the
 * image-slide, gallery, gallery-slide and divider rows ignore it.
 */
class LegacyHomeFragmentAdapterAssistant(
    private val mContext: Context,
    private val mAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
    private val mLayoutInflater: LayoutInflater,
    private val mBasicExposureSource: ExposureSource,
    private val transparentBackground: Boolean = false,
    private val mOuterType: OuterType = OuterType.NEW_HOME
): IOffsetable {

    /**
     * Set once the user taps the plugin header or button. From then on, the display status
     * reported back by GamePluginAdapter is ignored, so the user's choice survives rebinds.
     */
    private var userToggled = false
    /**
     * Shared by every plugin row this assistant binds. It leaves DEFAULT only on the first
     * bindPluginView, which derives it from MainActivity.pluginEnabled and the game count. After
     * that, only the adapter callback and expandClick change it.
     */
    private var pluginStatus = PluginDisplayStatus.DEFAULT

    /**
     * Maps an adapter position to an offset stored through setOffset; positions never stored read
     * as 0.
     */
    private val mOffsetMap: HashMap<Int, Int> = HashMap()

    /**
     * Chooses which analytics labels the binders report and a few behaviours: AMWAY disables
     * nested scrolling on inner lists and gives divider rows a resolved background color. NEW_HOME
     * is the default.
     */
    enum class OuterType(val value: String) {
        NEW_HOME("首页_新"),
        AMWAY("安利墙")
    }

    /**
     * The first non-null field in this order decides the type, so an item carrying both gameList
     * and subject becomes 18, not 0. An item with none of these fields also gets 0, the same type
     * as a subject header. Every number returned here needs a case in createViewHolder.
     */
    fun getItemType(itemData: LegacyHomeItemData): Int {
        return when {
            itemData.gameList != null -> 18
            itemData.subject != null -> 0
            itemData.gameEntity != null -> 2
            itemData.primaryGame != null -> 4
            itemData.linkedSubject != null -> 19
            itemData.horizontalSlideSubject != null -> 26
            itemData.columnGame != null -> 23
            itemData.verticalSlideSubject != null -> 24
            itemData.columnCollectionSubject != null -> 25
            itemData.gallerySlideSubject != null -> 27
            itemData.gallerySubject != null -> 28
            itemData.spacing != null -> 29
            else -> 0
        }
    }

    /**
     * Inflates the layout for a type from getItemType. 19 and 26 share game_horizontal_list but
     * get different holders, and 27 to 29 inflate through DataBindingUtil instead of bind(). A
     * type without a case throws, so any new type needs a branch here.
     */
    fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = GameHeadItemBinding.bind(mLayoutInflater.inflate(R.layout.game_head_item, parent, false))
                GameHeadViewHolder(binding)
            }
            2 -> {
                val binding = GameItemBinding.bind(mLayoutInflater.inflate(R.layout.game_item, parent, false))
                GameItemViewHolder(binding)
            }
            18 -> {
                val view = mLayoutInflater.inflate(R.layout.game_plugin_item, parent, false)
                GamePluginViewHolder(view)
            }
            4 -> {
                val binding = GameImageItemBinding.bind(mLayoutInflater.inflate(R.layout.game_image_item, parent, false))
                GameImageViewHolder(binding)
            }
            19 -> {
                val binding = GameHorizontalListBinding.bind(mLayoutInflater.inflate(R.layout.game_horizontal_list, parent, false))
                GameHorizontalListViewHolder(binding)
            }
            23 -> {
                val binding =  GameImageSlideItemBinding.bind(mLayoutInflater.inflate(R.layout.game_image_slide_item, parent, false))
                GameImageSlideViewHolder(binding)
            }
            25 -> {
                val binding =  GameColumnCollectionListBinding.bind(mLayoutInflater.inflate(R.layout.game_column_collection_list, parent, false))
                GameColumnCollectionViewHolder(binding)
            }
            24 -> {
                val binding =  GameVerticalSlideItemBinding.bind(mLayoutInflater.inflate(R.layout.game_vertical_slide_item, parent, false))
                GameVerticalSlideViewHolder(binding)
            }
            26 -> {
                val binding = GameHorizontalListBinding.bind(mLayoutInflater.inflate(R.layout.game_horizontal_list, parent, false))
                GameHorizontalSlideListViewHolder(binding)
            }
            27 -> {
                val binding: GameGallerySlideItemBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.game_gallery_slide_item, parent, false)
                GameGallerySlideViewHolder(binding)
            }
            28 -> {
                val binding: GameGalleryItemBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.game_gallery_item, parent, false)
                GameGalleryViewHolder(binding)
            }
            29 -> {
                val binding: ItemBlankDividerBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_blank_divider, parent, false)
                BlankDividerViewHolder(binding)
            }
            else -> throw NullPointerException()
        }
    }

    /**
     * Dispatches on the holder's class rather than on the view type, so each holder class must
     * appear once in this chain. A holder matching no branch is left unbound.
     */
    fun bindViewHolder(holder: RecyclerView.ViewHolder, item: LegacyHomeItemData, position: Int) {
        if (holder is GameHeadViewHolder) {
            bindGameHead(holder, item)
        } else if (holder is GamePluginViewHolder) {
            bindPluginView(holder, item)
        } else if (holder is GameItemViewHolder) {
            bindGameItem(holder, item, position)
        } else if (holder is GameImageViewHolder) {
            bindGameImage(holder, item)
        } else if (holder is GameHorizontalListViewHolder) {
            bindGameHorizontalList(holder, item)
        } else if (holder is GameHorizontalSlideListViewHolder) {
            bindGameHorizontalSlideList(holder, item)
        } else if (holder is GameImageSlideViewHolder) {
            bindGameImageSlide(holder, item)
        } else if (holder is GameVerticalSlideViewHolder) {
            bindVerticalSlide(holder, item)
        } else if (holder is GameColumnCollectionViewHolder) {
            bindColumnCollection(holder, item)
        } else if (holder is GameGallerySlideViewHolder) {
            bindGallerySlide(holder, item)
        } else if (holder is GameGalleryViewHolder) {
            bindGallery(holder, item)
        } else if (holder is BlankDividerViewHolder) {
            // Divider rows need item.spacing set. The NEW_HOME host passes -1 as the color, while
            // the other host resolves R.color.background.
            holder.bind(
                    item.spacing!!,
                    if (mOuterType == OuterType.NEW_HOME) {
                        -1
                    } else {
                        ContextCompat.getColor(mContext, R.color.background)
                    }
            )
        }
    }

    /**
     * Appends to positionList every place in this item that concerns packageName, all tagged with
     * the same adapter position. A gameList game is added once per apk whose packageName matches,
     * so two matching apks give two entries. That branch does not return, so the checks below
     * still run. gameEntity is added without looking at the package, and linkedSubject adds an
     * entry with a null game. gameEntity, linkedSubject and verticalSlideSubject each return after
     * their branch, so primaryGame is reached only when all three are null.
     */
    fun collectGamePositions(positionList: ArrayList<GameAndPosition>, itemData: LegacyHomeItemData, packageName: String, position: Int) {
        itemData.gameList?.apply {
            this.forEach { game ->
                game.apk.forEach { apk ->
                    if (apk.packageName == packageName) {
                        positionList.add(GameAndPosition(game, position = position))
                    }
                }
            }
        }

        itemData.gameEntity?.run {
            positionList.add(GameAndPosition(this, position = position))
            return
        }

        itemData.linkedSubject?.apply {
            positionList.add(GameAndPosition(null, position = position))
            return
        }

        itemData.verticalSlideSubject?.apply {
            // data must be non-null here. Only games without an image are checked, each against
            // every apk, with the same per-apk counting as the gameList branch.
            repeat(data!!.size) {
                val game = data!![it]
                if (game.image.isNullOrEmpty()) {
                    game.apk.forEach { apk ->
                        if (apk.packageName == packageName) {
                            positionList.add(GameAndPosition(game, position = position))
                        }
                    }
                }
            }
            return
        }

        itemData.primaryGame?.run {
            positionList.add(GameAndPosition(this, position = position))
        }
    }

    /**
     * Binds a column collection; columnCollectionSubject and its data must be non-null. A subject
     * with style "top" opens the collection screen at the tapped index; any other style opens the
     * tapped game's own link.
     */
    private fun bindColumnCollection(holder: GameColumnCollectionViewHolder, itemData: LegacyHomeItemData) {
        if (transparentBackground) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        }
        val subject = itemData.columnCollectionSubject!!
        // index is the position the holder reports for the tapped game. Only the NEW_HOME host
        // reports the click event before navigating.
        val clickClosure: (position: Int, gameEntity: GameEntity) -> Unit  = { index, gameEntity ->
            if (mOuterType == OuterType.NEW_HOME) {
                MtaHelper.reportEvent("游戏专题合集", "新首页合辑点击", "内容${itemData.position}_${gameEntity.name}")
            }
            if (subject.style == "top") {
                DirectUtils.openColumnCollection(mContext, subject.id ?: "", index, "(首页游戏)")
            } else {
                DirectUtils.openLink(mContext, LinkEntity(link = gameEntity.link, type = gameEntity.type), "(首页游戏)", "游戏-专题")
            }
        }
        holder.bind(subject, clickClosure)

        // A single game is opened from the image; otherwise scrolling of the list is tracked
        val gamesInColumn = subject.data!!
        if (gamesInColumn.size == 1) {
            val game = gamesInColumn[0]
            holder.binding.image.setOnClickListener {
                if (mOuterType == OuterType.NEW_HOME) {
                    MtaHelper.reportEvent("游戏专题合集", "首页合集图片", subject.name)
                } else {
                    MtaHelper.reportEvent("游戏专题合集", "安利墙合集图片", subject.name)
                }
                if (subject.style == "top") {
                    // Index 0 because the single game is the only entry. With style "top", the tap
                    // still opens the collection screen rather than the game.
                    DirectUtils.openColumnCollection(mContext, subject.id ?: "", 0, "(首页游戏)")
                } else {
                    DirectUtils.openLink(mContext, LinkEntity(link = game.link, type = game.type), "(首页游戏)", "游戏-专题")
                }
            }
        } else {
            val columnCollectionList = holder.binding.columnCollectionList
            // Fires once, after the list has scrolled 24dp converted to pixels. It reports
            // itemData.position and the subject name under the host's label.
            columnCollectionList.doOnScrolledSpecificDistance(DisplayUtils.dp2px(24F), singleTimeEvent = true) {
                if (mOuterType == OuterType.NEW_HOME) {
                    MtaHelper.reportEvent("游戏专题合集", "新首页合辑滑动", "内容${itemData.position}_${subject.name}")
                } else {
                    MtaHelper.reportEvent("游戏专题合集", "安利墙合辑滑动", "专题${itemData.position}_${subject.name}")
                }
            }
        }
    }

    /**
     * Binds a paged vertical list; verticalSlideSubject and its data must be non-null.
     * clickClosure indexes pageExposureEvents with the tapped index, so that index has to fall
     * within the events built for the current page.
     */
    private fun bindVerticalSlide(holder: GameVerticalSlideViewHolder, data: LegacyHomeItemData) {
        if (transparentBackground) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        }
        val binding = holder.binding
        val subject = data.verticalSlideSubject!!

        // exposureEvents accumulates across pages, while pageExposureEvents is cleared and rebuilt
        // on every exposureClosure call. Both lists are local to this bind.
        val exposureEvents = arrayListOf<ExposureEvent>()
        val pageExposureEvents = arrayListOf<ExposureEvent>()
        val clickClosure: (position: Int, gameEntity: GameEntity) -> Unit  = { index, gameEntity ->
            val subjectData = gameEntity.subjectData
            DataCollectionUtils.reportClickItem(mContext, "${subjectData?.name}-列表", "游戏-专题", gameEntity.name)
            GameDetailActivity.startWithEntityEvent(mContext, gameEntity,
                    StringUtils.concat("(游戏-专题:", subjectData?.name, "-列表[", subjectData?.position.toString(), "])"),
                    pageExposureEvents[index])
        }
        holder.bind(subject, clickClosure, transparentBackground)

        // exposure
        val exposureClosure: (page: Int) -> Unit = { page ->
            val recyclerView = binding.recyclerView
            val adapter = recyclerView.adapter as GameVerticalAdapter
            val gamesInColumn = subject.data!!
            pageExposureEvents.clear()
            var startPosition = subject.list * page + adapter.headerCount()
            val endPosition = if (startPosition + subject.list >= gamesInColumn.size) {
                // A page covers subject.list entries starting after the adapter's header count,
                // clipped to the data size. With list 3, one header and 10 games, page 0 covers
                // indexes 1 to 3. With only 3 games, 1 + 3 >= 3, so the page ends at 3 and covers
                // 1 and 2.
                gamesInColumn.size
            } else {
                startPosition + subject.list
            }
            while (startPosition < endPosition) {
                // Each game in the page gets a sequence and an ExposureEvent built from the basic
                // source plus a subject source (subject.name must be non-null). The event is
                // stored on the game and appended to pageExposureEvents in loop order.
                gamesInColumn[startPosition].sequence = subject.list * page - adapter.headerCount()
                val game = gamesInColumn[startPosition]
                val exposureEvent = ExposureEvent.createEvent(
                        game, listOf(mBasicExposureSource, ExposureSource("专题", subject.name!!)))
                gamesInColumn[startPosition].exposureEvent = exposureEvent
                pageExposureEvents.add(exposureEvent)
                startPosition++
            }
            exposureEvents.addAll(pageExposureEvents)
        }
        // Only the first page is built during bind.
        exposureClosure(0)

        // The AMWAY host turns off nested scrolling of the inner list, as the other list binders
        // below do.
        if (mOuterType == OuterType.AMWAY) {
            val recyclerView = holder.binding.recyclerView
            recyclerView.isNestedScrollingEnabled = false
        }
    }

    /**
     * Binds a large-image subject with a game list. The subject is read as nullable for the
     * listener and events, but holder.bind at the end requires it non-null.
     */
    private fun bindGameImageSlide(holder: GameImageSlideViewHolder, data: LegacyHomeItemData) {
        val binding = holder.binding
        val subject = data.columnGame
        val columnList = binding.columnList
        // The scroll listener is attached only while columnList has no adapter. Once a list
        // already has one, a rebind does not attach another listener.
        if (columnList.adapter == null) {
            columnList.doOnScrolledSpecificDistance(DisplayUtils.dp2px(24F), singleTimeEvent = true) {
                if (mOuterType == OuterType.NEW_HOME) {
                    MtaHelper.reportEvent("游戏专题", "新首页专题滑动", "内容${data.position}_${subject?.name}")
                } else {
                    MtaHelper.reportEvent("游戏专题", "安利墙专题滑动", "专题${data.position}_${subject?.name}")
                }
            }
        }
        if (mOuterType == OuterType.AMWAY) {
            val columnListView = holder.binding.columnList
            columnListView.isNestedScrollingEnabled = false
        }

        // Exposure
        val exposureEvents = arrayListOf<ExposureEvent>()
        exposureEvents.clear()
        // The subject's own event comes first, then one per game, so the list holds the game count
        // plus one.
        exposureEvents.add(ExposureEvent.createEvent(subject, listOf(mBasicExposureSource, ExposureSource("专题", "${subject?.name}-大图"))))
        // A null subject or null games list yields an empty list, leaving only the subject's
        // event.
        val list = if (subject != null) subject.games ?: arrayListOf() else arrayListOf()
        list.forEach { game ->
            val exposureEvent = ExposureEvent.createEvent(game,
                    listOf(mBasicExposureSource, ExposureSource("专题", "${subject?.name}-大图")))
            game.exposureEvent = exposureEvent
            exposureEvents.add(exposureEvent)
        }

        // The item receives the full list, with the subject's event included.
        data.exposureEvents = exposureEvents

        val listener = View.OnClickListener {
            DataCollectionUtils.reportClickItem(mContext, "${subject?.name}-大图", "游戏-专题")
            MtaHelper.reportEvent("游戏专题", "底部图片", subject?.name)
            val link = LinkEntity().apply {
                this.link = subject?.link
                this.type = subject?.type
            }

            // exposureEvents.last() is the last game's event, or the subject's own event when
            // there are no games. For example, with 3 games the list holds 4 events and the click
            // passes the third game's.
            DirectUtils.openLinkWithEvent(mContext, link, "(游戏-专题:${subject?.name}-大图)",
                    "首页游戏", exposureEvents.last())
        }
        // Passing this gives the holder access to getOffset and setOffset.
        holder.bind(subject!!, listener, "游戏-专题", true, this)
    }

    /**
     * Binds a linked subject's horizontal list; linkedSubject must be non-null. Events cover the
     * games from the adapter's headerCount for itemCount entries, clipped to the data size.
     */
    private fun bindGameHorizontalList(holder: GameHorizontalListViewHolder, data: LegacyHomeItemData) {
        if (transparentBackground) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        }
        val subject = data.linkedSubject!!
        val horizontalAdapter = holder.bindAdapter(subject)

        if (mOuterType == OuterType.AMWAY) {
            val horizontalRv = holder.binding.horizontalRv
            horizontalRv.isNestedScrollingEnabled = false
        }

        // Exposure
        val exposureEvents = arrayListOf<ExposureEvent>()
        val games = subject.data
        if (games != null) {
            var startPosition = horizontalAdapter.headerCount
            val endPosition = startPosition + horizontalAdapter.itemCount
            // Worked example: headerCount 0, itemCount 5 and 8 games give indexes 0 to 4, each
            // with a sequence equal to its index. With 3 games, the loop stops after index 2.
            while (startPosition < endPosition && startPosition < games.size) {
                games[startPosition].sequence = startPosition
                val game = games[startPosition]
                val exposureEvent = ExposureEvent.createEvent(game, listOf(mBasicExposureSource, ExposureSource("专题", subject.name!!)))
                exposureEvents.add(exposureEvent)
                startPosition++
            }
            // The item and the inner adapter get the same list instance. Nothing is assigned when
            // data is null, so earlier values stay in place.
            data.exposureEvents = exposureEvents
            horizontalAdapter.exposureList = exposureEvents
        }
    }

    /**
     * Works like bindGameHorizontalList, but the start index is the adapter's imageOffset and the
     * holder also gets this assistant as IOffsetable.
     */
    private fun bindGameHorizontalSlideList(holder: GameHorizontalSlideListViewHolder, data: LegacyHomeItemData) {
        if (transparentBackground) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        }
        val subject = data.horizontalSlideSubject!!
        val horizontalAdapter = holder.bindSubject(subject, true, this)

        if (mOuterType == OuterType.AMWAY) {
            val horizontalRv = holder.binding.horizontalRv
            horizontalRv.isNestedScrollingEnabled = false
        }

        // Exposure
        val exposureEvents = arrayListOf<ExposureEvent>()
        val games = subject.data
        if (games != null) {
            var startPosition = horizontalAdapter.imageOffset
            val endPosition = startPosition + horizontalAdapter.itemCount
            while (startPosition < endPosition && startPosition < games.size) {
                games[startPosition].sequence = startPosition
                val game = games[startPosition]
                val exposureEvent = ExposureEvent.createEvent(game, listOf(mBasicExposureSource, ExposureSource("专题", subject.name!!)))
                exposureEvents.add(exposureEvent)
                startPosition++
            }
            data.exposureEvents = exposureEvents
            horizontalAdapter.exposureEvents = exposureEvents
        }

        // Subjects of type game_horizontal get no scroll report; all others report once after
        // 24dp.
        if (subject.type != "game_horizontal") {
            val horizontalRv = holder.binding.horizontalRv
            horizontalRv.doOnScrolledSpecificDistance(DisplayUtils.dp2px(24F), singleTimeEvent = true) {
                if (mOuterType == OuterType.NEW_HOME) {
                    MtaHelper.reportEvent("游戏专题", "新首页专题滑动", "内容${data.position}_${subject.name}")
                } else {
                    MtaHelper.reportEvent("游戏专题", "安利墙专题滑动", "专题${data.position}_${subject.name}")
                }
            }
        }
    }

    /**
     * Binds one large-image game; primaryGame must be non-null. An exposure event is created only
     * when the game's type is "game"; otherwise neither data.exposureEvent nor the binding's event
     * is assigned here.
     */
    private fun bindGameImage(holder: GameImageViewHolder, data: LegacyHomeItemData) {
        if (transparentBackground) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        }
        val game = data.primaryGame!!
        holder.bindGame(game, true)
        val subjectName = game.subjectData?.name
        // link is captured at bind time, and the click listener uses that captured value.
        val link = game.link
        if (game.type == "game") {
            data.exposureEvent = ExposureEvent.createEvent(game, listOf(mBasicExposureSource, ExposureSource("专题", "${game.subjectData?.name}-大图")))
            holder.binding.exposureEvent = data.exposureEvent
        }
        holder.binding.path = "(游戏-专题:$subjectName-大图)"
        holder.binding.coverImage.setOnClickListener {
            DataCollectionUtils.reportClickItem(mContext, "${subjectName}-大图", "游戏-专题")
            MtaHelper.reportEvent("游戏专题", "大图", "$subjectName:${game.name}")
            val entity = LinkEntity().apply {
                this.link = link
                this.type = game.type
            }
            DirectUtils.openLink(mContext, entity, "(游戏-专题:$subjectName-大图)", "首页游戏")
        }
        // Applies only horizontal padding from home_item_padding; top and bottom are set to 0.
        val padding = mContext.resources.getDimensionPixelSize(R.dimen.home_item_padding)
        holder.binding.run {
            root.setPadding(padding, 0, padding, 0)
        }
    }

    /**
     * Binds a single game row; gameEntity and its subjectData must be non-null.
     */
    private fun bindGameItem(holder: GameItemViewHolder, data: LegacyHomeItemData, position: Int) {
        if (transparentBackground) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        }
        val game = data.gameEntity!!
        val subjectData = game.subjectData!!
        // The row just before the adapter's last item gets 16dp bottom padding instead of 8dp.
        // With itemCount 10, position 8 matches because 10 - 1 == 8 + 1.
        if (mAdapter.itemCount - 1 == position + 1) {
            holder.itemView.setPadding(DisplayUtils.dp2px(16F), DisplayUtils.dp2px(8F), DisplayUtils.dp2px(16F), DisplayUtils.dp2px(16F))
        } else {
            holder.itemView.setPadding(DisplayUtils.dp2px(16F), DisplayUtils.dp2px(8F), DisplayUtils.dp2px(16F), DisplayUtils.dp2px(8F))
        }
        holder.binding.game = game
        holder.bindGame(game)
        holder.binding.showIcon = subjectData.isShowSuffix
        holder.binding.label = subjectData.briefStyle
        holder.binding.a()

        // When the game has no subjectName, subjectData.name is used and must then be non-null.
        val subjectName = game.subjectName ?: subjectData.name!!
        data.exposureEvent = ExposureEvent.createEvent(game, listOf(mBasicExposureSource, ExposureSource("专题", subjectName)))
        // The download button's path uses position + 1, while the row click below uses
        // subjectData.position. The callback reports the button's text as it is when the callback
        // runs.
        DownloadItemUtils.setupDownloadButton(mContext, holder.binding.downloadBtn,
                game, position, mAdapter,
                StringUtils.concat("(游戏-专题:", subjectData.name, "-列表[", (position + 1).toString(), "])"),
                StringUtils.concat("游戏-专题-", subjectData.name, ":", game.name),
                data.exposureEvent,
                object : EmptyCallback {
                    override fun onCallback() {
                        if (mOuterType == OuterType.NEW_HOME) {
                            MtaHelper.reportEvent("首页_新", "点击", "内容${data.position}_序号${subjectData.position}_${game.name}_${holder.binding.downloadBtn.text}")
                        } else {
                            MtaHelper.reportEvent("安利墙", "点击", "专题${data.position}_序号${subjectData.position}_${game.name}_${holder.binding.downloadBtn.text}")
                        }
                    }
                })
        // A GameViewHolder wrapping the same binding lets DownloadItemUtils.setupGameHolder work
        // on these views. The third argument is true only for non-pluggable games.
        val game1 = GameViewHolder(holder.binding)
        DownloadItemUtils.setupGameHolder(mContext, game, game1, !game.isPluggable, subjectData.briefStyle)
        holder.itemView.setOnClickListener {
            if (mOuterType == OuterType.NEW_HOME) {
                MtaHelper.reportEvent("游戏专题", "新首页专题点击", "内容${data.position}_序号${subjectData.position}_${game.name}")
            } else {
                MtaHelper.reportEvent("游戏专题", "安利墙专题点击", "专题${data.position}_序号${subjectData.position}_${game.name}")
            }
            DataCollectionUtils.reportClickItem(mContext, "${subjectData.name}-列表", "游戏-专题", game.name)
            // Pluggable games open by id with a fixed plugin path; others open with the full
            // entity. Both pass game.exposureEvent, not data.exposureEvent.
            if (game.isPluggable) {
                GameDetailActivity.startWithIdEvent(mContext, game.id,
                        StringUtils.concat("(游戏-专题:插件化-列表[", subjectData.position.toString(), "])"), game.exposureEvent)
            } else {
                GameDetailActivity.startWithEntityEvent(mContext, game,
                        StringUtils.concat("(游戏-专题:", subjectData.name, "-列表[", subjectData.position.toString(), "])")
                        , game.exposureEvent)
            }
        }
    }

    /**
     * Binds a subject header; subject must be non-null. Its more button picks an action from
     * subject.home first, then from subject.type.
     */
    private fun bindGameHead(holder: GameHeadViewHolder, data: LegacyHomeItemData) {
        if (transparentBackground) {
            holder.binding.root.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        }
        val subject = data.subject!!
        holder.bindSubject(subject)

        holder.binding.headMore.setOnClickListener {
            // For "change", the progress bar is shown. Only when the outer adapter is a
            // HomeFragmentAdapter does its view model reload this subject, whose id must be
            // non-null.
            if ("change" == subject.home) {
                MtaHelper.reportEvent("游戏专题", "新首页专题点击", "内容${data.position}_换一批")
                holder.binding.headPb.visibility = View.VISIBLE
                if (mAdapter is HomeFragmentAdapter) {
                    mAdapter.viewModel.loadSubject(subject.id!!)
                }
            } else if (subject.type == "column_collection") {
                MtaHelper.reportEvent("游戏专题合集", "新首页合辑点击", "内容${data.position}_全部")
                // Passes -1 as the index when opening the whole collection, unlike the tapped
                // index used in bindColumnCollection.
                DirectUtils.openColumnCollection(mContext, subject.id!!, -1, "(游戏-专题:${subject.name}-全部)")
            } else if (subject.type == "top_game_comment") {
                MtaHelper.reportEvent("安利墙", "进入", "首页查看全部")
                DirectUtils.openAmway(mContext, null, "(游戏-专题:${subject.name}-全部)", "")
            } else {
                MtaHelper.reportEvent("游戏专题", "新首页专题点击", "内容${data.position}_全部")
                SubjectActivity.start(mContext, subject.id, subject.filterName, subject.isOrder, "(游戏-专题:${subject.name}-全部)")
            }
        }
    }

    /**
     * Binds the plugin-upgrade section, whose look is driven by the shared pluginStatus; gameList
     * must be non-null.
     */
    private fun bindPluginView(holder: GamePluginViewHolder, data: LegacyHomeItemData) {
        if (transparentBackground) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        }
        val entities = data.gameList

        val recyclerView = holder.mPluginRv
        val pluginAdapter = recyclerView.adapter

        // Resolved only while the status is still DEFAULT. With plugins enabled and more than two
        // games, the list starts as OPEN_TWO_AND_BUTTON; with two or fewer games, as OPEN. With
        // plugins disabled, it starts as CLOSE.
        if (pluginStatus == PluginDisplayStatus.DEFAULT) {
            pluginStatus = if (MainActivity.pluginEnabled) {
                if (entities!!.size > 2) {
                    PluginDisplayStatus.OPEN_TWO_AND_BUTTON
                } else {
                    PluginDisplayStatus.OPEN
                }
            } else {
                PluginDisplayStatus.CLOSE
            }
        }

        // Exposure
        val exposureEvents = arrayListOf<ExposureEvent>()
        // Every plugin game gets a fresh event on each bind, stored on the game and collected into
        // data.exposureEvents.
        entities!!.forEach { game ->
            val exposureEvent = ExposureEvent.createEvent(game, listOf(mBasicExposureSource, ExposureSource("插件化", "")))
            game.exposureEvent = exposureEvent
            exposureEvents.add(exposureEvent)
        }
        data.exposureEvents = exposureEvents

        // The first bind builds the inner adapter and layout manager. Later binds reuse the
        // adapter and only push the current status and entities.
        if (pluginAdapter == null) {
            val pluginListAdapter = GamePluginAdapter(mContext, entities, object: GamePluginAdapter.IUpdateDisplayType {
                override fun applyDisplayStatus(status: PluginDisplayStatus) {
                    // A status reported by the adapter is taken only until the user has toggled
                    // once.
                    if (!userToggled) {
                        pluginStatus = status
                    }
                }
            })
            pluginListAdapter.setDisplayStatus(pluginStatus)
            val itemAnimator = recyclerView.itemAnimator as DefaultItemAnimator
            // Turning off change animations stops RecyclerView's cross-fade when an inner item is
            // reported as changed.
            itemAnimator.supportsChangeAnimations = false
            recyclerView.layoutManager = LinearLayoutManager(mContext)
            recyclerView.adapter = pluginListAdapter
        } else {
            val pluginListAdapter = pluginAdapter as GamePluginAdapter
            pluginListAdapter.setDisplayStatus(pluginStatus)
            pluginListAdapter.setEntities(entities)
        }

        // Both button states show the bottom button and hide the header icon. OPEN_TWO_AND_BUTTON
        // and OPEN_AND_BUTTON each set their own text, arrow drawable and text color.
        if (pluginStatus == PluginDisplayStatus.OPEN_AND_BUTTON || pluginStatus == PluginDisplayStatus.OPEN_TWO_AND_BUTTON) {
            holder.mExtendContainer.visibility = View.VISIBLE
            holder.mHeadOpen.visibility = View.GONE

            if (pluginStatus == PluginDisplayStatus.OPEN_TWO_AND_BUTTON) {
                holder.mPluginExtend.text = "展开"
                holder.mPluginExtend.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.home_plugin_bottom_open, 0)
                holder.mPluginExtend.setTextColor(getColorById(R.color.theme))
            } else {
                holder.mPluginExtend.text = "收起"
                holder.mPluginExtend.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.home_plugin_bottom_close, 0)
                holder.mPluginExtend.setTextColor(getColorById(R.color.text_999999))
            }

        } else {
            // OPEN and CLOSE hide the button and show the header icon, whose drawable depends on
            // whether the status is CLOSE.
            holder.mExtendContainer.visibility = View.GONE
            holder.mHeadOpen.visibility = View.VISIBLE

            if (pluginStatus == PluginDisplayStatus.CLOSE) {
                holder.mHeadOpen.setImageResource(R.drawable.home_plugin_open)
            } else {
                holder.mHeadOpen.setImageResource(R.drawable.home_plugin_close)
            }
        }

        // The header title embeds the game count, formatted with the default locale.
        holder.mHeadTitle.text = String.format(Locale.getDefault(),
                "你有%d个游戏可以升级插件版", entities.size)

        // Header taps are ignored while the bottom button is visible, so in that state only the
        // button toggles. CLOSE becomes OPEN, OPEN_TWO_AND_BUTTON becomes OPEN_AND_BUTTON, and any
        // other status becomes CLOSE. The row is then re-bound through notifyItemChanged, which
        // applies the new status because it is no longer DEFAULT.
        val expandClick: (View) -> Unit = expandClick@{
            if ((it.id == com.ghyx.game.R.id.plugin_head) && holder.mExtendContainer.visibility != View.GONE) {
                return@expandClick
            }

            if (pluginStatus == PluginDisplayStatus.CLOSE || pluginStatus == PluginDisplayStatus.OPEN_TWO_AND_BUTTON) {
                if (pluginStatus == PluginDisplayStatus.CLOSE) {
                    pluginStatus = PluginDisplayStatus.OPEN
                }
                if (pluginStatus == PluginDisplayStatus.OPEN_TWO_AND_BUTTON) {
                    pluginStatus = PluginDisplayStatus.OPEN_AND_BUTTON
                }
                MtaHelper.reportEvent("首页_点击", "插件化区域", "收起")
            } else {
                pluginStatus = PluginDisplayStatus.CLOSE
                MtaHelper.reportEvent("首页_点击", "插件化区域", "展开")
            }
            // Marks the status as the user's choice, so applyDisplayStatus no longer overrides it.
            userToggled = true
            mAdapter.notifyItemChanged(holder.adapterPosition)
        }

        holder.mExtendContainer.setOnClickListener(expandClick)
        holder.mPluginHead.setOnClickListener(expandClick)
    }

    /**
     * Resets data.exposureEvents to an empty list before the holder binds; gallerySlideSubject
     * must be non-null. The closure is given the same item.
     */
    private fun bindGallerySlide(holder: GameGallerySlideViewHolder, data: LegacyHomeItemData) {
        data.exposureEvents = arrayListOf()
        val gallerySubject = data.gallerySlideSubject!!
        holder.bind(gallerySubject, mBasicExposureSource, "(游戏-专题)", LegacyHomeFragmentAdapterAssistantBindGallerySlideClosure(data))
    }

    /**
     * Uses the same reset as bindGallerySlide; gallerySubject must be non-null. The row's root
     * click goes to a second closure that gets both the item and the holder.
     */
    private fun bindGallery(holder: GameGalleryViewHolder, data: LegacyHomeItemData) {
        data.exposureEvents = arrayListOf()
        val subject = data.gallerySubject!!
        holder.bind(subject, mBasicExposureSource, LegacyHomeFragmentAdapterAssistantBindGalleryClosure(data))

        holder.binding.root.setOnClickListener(LegacyHomeFragmentAdapterAssistantBindGalleryClosure2(data, holder))
    }

    /**
     * Positions never passed to setOffset return 0.
     */
    override fun getOffset(position: Int): Int {
        return if (mOffsetMap.containsKey(position)) {
            mOffsetMap[position]!!
        } else {
            0
        }
    }

    /**
     * Overwrites any earlier offset stored for the position.
     */
    override fun setOffset(position: Int, offset: Int) {
        mOffsetMap[position] = offset
    }

    /**
     * Drops every stored offset, so getOffset returns 0 for all positions afterwards.
     */
    fun clearOffsets() {
        mOffsetMap.clear()
    }

}
