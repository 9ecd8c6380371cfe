/*
 * Turns home feed items into views for an outer RecyclerView adapter that hands its work to this
 * class. getItemViewType picks a numeric type from the first HomeItemBase field that is set,
 * createViewHolder inflates the holder for that type, and bindViewHolder dispatches on the
 * holder's class to a private bind method. Each bind method wires taps to navigation and tracking
 * and fills the item's exposureEvent or exposureEvents from mBasicExposureSources plus a source
 * for that section. The plugin section keeps its expand state in pluginState and userToggled
 * across binds and redraws itself through mAdapter.notifyItemChanged. The IOffsetable offsets live
 * in mOffsetMap, keyed by adapter position, and this object is handed to the horizontal subject
 * and image slide holders.
 */
package com.gh.gamecenter.home

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.exposure.ExposureEvent
import com.gh.common.exposure.ExposureSource
import com.gh.common.iinterface.IOffsetable
import com.gh.common.util.ActivityDataCache
import com.gh.common.util.AppRouter
import com.gh.common.util.BbsTracker
import com.gh.common.util.DownloadTracker
import com.gh.common.util.GameDownloadUtils
import com.gh.common.util.SimpleCallback
import com.gh.common.util.StringUtils
import com.gh.common.util.TrackUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.doOnScrolledSpecificDistance
import com.gh.common.util.dp2px
import com.gh.common.util.getAppColor
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.MainActivity
import com.gh.gamecenter.adapter.viewholder.GameImageViewHolder
import com.gh.gamecenter.adapter.viewholder.GameItemViewHolder
import com.gh.gamecenter.adapter.viewholder.SubjectHeadViewHolder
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
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.subject2.GameAndPosition
import com.gh.gamecenter.subject2.GameKaifuViewHolder
import com.gh.gamecenter.subject.column.ColumnCollectionViewHolder
import com.gh.gamecenter.subject.gallery.SubjectGalleryHolder
import com.gh.gamecenter.game.gallery.GameGalleryViewHolder
import com.gh.gamecenter.game.horizontal.GameHorizontalAdapter
import com.gh.gamecenter.subject.horizontal.HorizontalSubjectViewHolder
import com.gh.gamecenter.subject.horizontal.SubjectHorizontalHolder
import com.gh.gamecenter.column.viewholder.ColumnViewHolder
import com.gh.gamecenter.game.vertical.GameVerticalAdapter
import com.gh.gamecenter.game.vertical.OnPagerSnapScrollListener
import com.gh.gamecenter.subject.vertical.VerticalSlideViewHolder
import com.gh.gamecenter.subject.SubjectActivity
import com.fenrovio.assistant.fragment.game.GamePluginViewHolder
import com.fenrovio.assistant.fragment.game.PluggableGameAdapter
import com.ghyx.game.R
import java.util.Locale

/**
 * Creates and binds the home list's item views for the outer adapter and implements IOffsetable by
 * storing an offset per adapter position.
 */
class GameListDelegate(@JvmField var mContext: Context,
                       var mAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>, private var mLayoutInflater: LayoutInflater, @JvmField var mBasicExposureSources: List<ExposureSource>, private val transparentBackground: Boolean = false, @JvmField var mOuterType: PageType = PageType.NEW_HOME) : IOffsetable {
    /**
     * Becomes true once the user taps the plugin header or its expand button; from then on the
     * plugin adapter's onStateChanged callbacks no longer overwrite pluginState.
     */
    @JvmField
    var userToggled = false

    //运行时的状态，空始初化为 DEFAULT 表示首次创建
    var pluginState = PluginDisplayStatus.DEFAULT

    /**
     * Offsets keyed by outer adapter position. A position that was never set reads back as 0
     * through getOffset, and entries stay until clearOffsets empties the map.
     */
    private val mOffsetMap = HashMap<Int, Int>()

    /**
     * Binds a column collection from subjectSeven. Taps on list items and, when there is exactly
     * one entry, taps on the cover image open the column collection page when style is "top" and
     * the entry's own link otherwise. With more than one entry, the image gets no handler and the
     * list gets a slide logger instead.
     */
    private fun bindColumnCollection(viewHolder: ColumnCollectionViewHolder, itemData: HomeItemBase) {
        // Transparent mode only clears the background colour; otherwise the layout's own
        // background is kept.
        if (transparentBackground) {
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        }

        // The !! requires subjectSeven, which getItemViewType guarantees by choosing type 25 only
        // when it is set.
        val data = itemData.subjectSeven!!
        // The tapped index goes to openColumnCollection as its index argument; the single-image
        // path below passes 0 and the header's "all" link passes -1.
        viewHolder.bindColumnCollection(data) { index, entity ->
            if (mOuterType == PageType.NEW_HOME) {
                TrackUtils2.logEvent("游戏专题合集", "新首页合辑点击", "内容" + itemData.position + "_" + entity.name)
            }

            if (data.style == "top") {
                AppRouter.openColumnCollection(mContext, data.id ?: "", index, "(首页游戏)")
            } else {
                trackContentListClick()
                // trackContentListClick caches the content-list business type in ActivityDataCache
                // before the link opens; the LinkEntity is built fresh from the entry's link and
                // type.
                AppRouter.openLinkEntity(mContext, LinkEntity().apply { link = entity.link; type = entity.type }, "(首页游戏)", "游戏-专题")
            }
        }
        val entities = data.data
        // entities must be non-null. An empty list takes the else branch and only installs the
        // scroll logger.
        if (entities!!.size == 1) {
            val entity = entities[0]
            viewHolder.binding.columnCollectionImage.setOnClickListener {
                if (mOuterType == PageType.NEW_HOME) {
                    TrackUtils2.logEvent("游戏专题合集", "首页合集图片", data.name)
                } else {
                    TrackUtils2.logEvent("游戏专题合集", "安利墙合集图片", data.name)
                }

                if (data.style == "top") {
                    AppRouter.openColumnCollection(mContext, data.id ?: "", 0, "(首页游戏)")
                } else {
                    trackContentListClick()
                    AppRouter.openLinkEntity(mContext, LinkEntity().apply { link = entity.link; type = entity.type }, "(首页游戏)", "游戏-专题")
                }
            }
        } else {
            // Logs one slide event through doOnScrolledSpecificDistance with a 24dp threshold; the
            // category text differs between NEW_HOME and AMWAY pages.
            viewHolder.binding.columnCollectionList.doOnScrolledSpecificDistance(24f.dp2px(), 0, true) {
                if (mOuterType == PageType.NEW_HOME) {
                    TrackUtils2.logEvent("游戏专题合集", "新首页合辑滑动", "内容" + itemData.position + "_" + data.name)
                } else {
                    TrackUtils2.logEvent("游戏专题合集", "安利墙合辑滑动", "专题" + itemData.position + "_" + data.name)
                }
            }
        }
    }

    /**
     * Replaces exposureEvents with a new list on every bind, so events from an earlier bind of
     * this item are dropped, and the holder appends one event per exposure through the callback.
     */
    private fun bindGalleryItem(holder: GameGalleryViewHolder, item: HomeItemBase) {
        item.exposureEvents = ArrayList()
        val subjectEntity: SubjectEntity = item.subjectFive!!
        holder.bind(subjectEntity, mBasicExposureSources) { item.exposureEvents?.add(it) }
        holder.binding.root.setOnClickListener {
            // subjectFive is read again at tap time, and the tap does nothing if it has become
            // null since binding.
            val subject = item.subjectFive ?: return@setOnClickListener
            SubjectActivity.startSubjectPage(holder.itemView.context, subject.id, subject.getFilterName(), subject.isOrder, "(游戏-专题:" + subject.name + "-全部)")
        }
    }

    /**
     * Same pattern as the gallery item: a fresh list that the holder fills through its callback,
     * with "(游戏-专题)" passed as the path.
     */
    private fun bindGalleryTitle(holder: SubjectGalleryHolder, itemData: HomeItemBase) {
        itemData.exposureEvents = ArrayList()
        val entity = itemData.subjectSix!!
        holder.bind(entity, mBasicExposureSources, "(游戏-专题)") { itemData.exposureEvents?.add(it) }
    }

    /**
     * Builds one exposure event for each game the horizontal adapter shows and shares that list
     * between the item and the adapter.
     */
    private fun bindHorizontalList(viewHolder: SubjectHorizontalHolder, itemData: HomeItemBase) {
        if (transparentBackground) {
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        }
        val horizontalEntity: SubjectEntity = itemData.subjectTwo!!
        val adapter = viewHolder.bindGames(horizontalEntity)
        if (mOuterType == PageType.AMWAY) {
            viewHolder.binding.horizontalRv.isNestedScrollingEnabled = false
        }

        val exps = ArrayList<ExposureEvent>()
        val entities = horizontalEntity.data
        if (entities != null) {
            // The window starts at getImageOffset and spans itemCount entries, clipped to the data
            // size. Example: offset 1, itemCount 5 and 4 games give i = 1, 2, 3, so there are
            // three events and game 0 gets none.
            var i = adapter.getImageOffset()
            val start = i
            val end = start + adapter.itemCount
            while (i < end && i < entities.size) {
                // sequence is the game's index in the subject's data, not its index in exps.
                entities[i].sequence = i
                // name!! throws if a subject with games has no name.
                exps.add(ExposureEvent.createEventWithSourceConcat(entities[i], mBasicExposureSources, listOf(ExposureSource("专题", horizontalEntity.name!!))))
                i++
            }
            // The same list object is stored on the item and on the adapter.
            itemData.exposureEvents = exps
            adapter.exposureEvents = exps
        }
    }

    /**
     * Works like bindHorizontalList, but it starts from the adapter's header count, labels sources
     * by remark, and passes this to the holder as the offset store.
     */
    private fun bindHorizontalSubjectList(viewHolder: HorizontalSubjectViewHolder, itemData: HomeItemBase) {
        if (transparentBackground) {
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        }
        val horizontalEntity: SubjectEntity = itemData.subjectFour!!
        val adapter: GameHorizontalAdapter = viewHolder.bind(horizontalEntity, true, this)
        if (mOuterType == PageType.AMWAY) {
            viewHolder.binding.horizontalRv.isNestedScrollingEnabled = false
        }

        val exps = ArrayList<ExposureEvent>()
        val entities = horizontalEntity.data
        if (entities != null) {
            // Example: header count 1, itemCount 3 and 10 games give i = 1, 2, 3.
            var i = adapter.getHeaderCount()
            val end = i + adapter.itemCount
            while (i < end && i < entities.size) {
                entities[i].sequence = i
                // Any non-null remark, even a blank one, switches the source type to "开测表". Only a
                // non-blank remark is appended to the name, so name "A" with remark "B" becomes
                // "A-B".
                val exposureSource = if (horizontalEntity.remark != null) "开测表" else "专题"
                var exposureEntity: String = horizontalEntity.name!!
                if (horizontalEntity.remark != null && !horizontalEntity.remark.isNullOrBlank()) {
                    exposureEntity += "-" + horizontalEntity.remark
                }
                exps.add(ExposureEvent.createEventWithSourceConcat(entities[i], mBasicExposureSources, listOf(ExposureSource(exposureSource, exposureEntity))))
                i++
            }
            itemData.exposureEvents = exps
            // Handed to the adapter as exposureList; it is the same object stored on itemData.
            adapter.exposureList = exps
        }
        // Every subject type except game_horizontal gets the 24dp slide logger.
        if (horizontalEntity.type != "game_horizontal") {
            viewHolder.binding.horizontalRv.doOnScrolledSpecificDistance(24f.dp2px(), 0, true) {
                if (mOuterType == PageType.NEW_HOME) {
                    TrackUtils2.logEvent("游戏专题", "新首页专题滑动", "内容" + itemData.position + "_" + horizontalEntity.name)
                } else {
                    TrackUtils2.logEvent("游戏专题", "安利墙专题滑动", "专题" + itemData.position + "_" + horizontalEntity.name)
                }
            }
        }
    }

    /**
     * Binds the image slide column from thirdGame. One exposure event is made for each game and
     * stored both on the game and in the item's list; then the holder is bound with a tap handler
     * that opens the column's link.
     */
    private fun bindImageSlide(viewHolder: ColumnViewHolder, itemData: HomeItemBase) {
        val binding = viewHolder.binding
        val entity: GameEntity? = itemData.thirdGame
        // The check runs before viewHolder.bind below, so the logger is attached only when
        // columnList has no adapter at this moment.
        if (binding.columnList.adapter == null) {
            binding.columnList.doOnScrolledSpecificDistance(24f.dp2px(), 0, true) {
                if (mOuterType == PageType.NEW_HOME) {
                    TrackUtils2.logEvent("游戏专题", "新首页专题滑动", "内容" + itemData.position + "_" + entity?.name)
                } else {
                    TrackUtils2.logEvent("游戏专题", "安利墙专题滑动", "专题" + itemData.position + "_" + entity?.name)
                }
            }
        }

        if (mOuterType == PageType.AMWAY) {
            binding.columnList.isNestedScrollingEnabled = false

        }
        val gameExposureEvents = ArrayList<ExposureEvent>()
        gameExposureEvents.clear()
        // A null entity yields an empty game list here, but entity!! at the bind call still
        // requires thirdGame to be set.
        val games = entity?.games ?: ArrayList()
        for (game in games) {
            game.also {
                // Every game in the column gets the same source label: the column name followed by
                // "-大图".
                val exposureEvent = ExposureEvent.createEventWithSourceConcat(game, mBasicExposureSources, listOf(ExposureSource("专题", "${entity?.name}-大图")))
                game.exposureEvent = exposureEvent
                gameExposureEvents.add(exposureEvent)
            }
        }
        itemData.exposureEvents = gameExposureEvents
        viewHolder.bind(entity!!, { view: View? ->
            DownloadTracker.track(mContext, "${entity.name}-大图", "游戏-专题")
            TrackUtils2.logEvent("游戏专题", "底部图片", entity?.name)
            val linkEntity = LinkEntity()
            linkEntity.link = entity.link
            linkEntity.type = entity.type
            // A null subjectName is cached as an empty business name.
            val businessName = entity.subjectName ?: ""
            val args = HashMap<String, String?>()
            args["page_business_type"] = "游戏专题-大图"
            args["page_business_name"] = businessName
            ActivityDataCache.cacheData(args)
            // openLink takes one event: the first game's event stands for the column.
            AppRouter.openLink(mContext, linkEntity, "(游戏-专题:${entity?.name}-大图)", "首页游戏", gameExposureEvents.firstOrNull())
        }, "游戏-专题", true, this)
    }

    /**
     * Binds a single large image from secondGame. An exposure event is built only when the entry's
     * type is "game"; for other types the item's and the binding's exposureEvent are left
     * unchanged.
     */
    private fun bindImageItem(viewHolder: GameImageViewHolder, item: HomeItemBase) {
        if (transparentBackground) {
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        }

        val entity: GameEntity? = item.secondGame
        viewHolder.bindGame(entity!!, true)
        val subjectEntity = entity!!.subjectData

        val entityName = subjectEntity?.name
        val entityLink = entity.link
        if (entity.type == "game") {
            item.exposureEvent = ExposureEvent.createEventWithSourceConcat(entity, mBasicExposureSources, listOf(ExposureSource("专题", "${entity.subjectData?.name}-大图")))
            viewHolder.binding.exposureEvent = item.exposureEvent
        }
        // The path string is set on the binding for the layout to use, and the tap handler below
        // builds the same path.
        viewHolder.binding.path = "(游戏-专题:$entityName-大图)"
        viewHolder.binding.gameImageIcon.setOnClickListener {
            DownloadTracker.track(mContext, "$entityName-大图", "游戏-专题")
            TrackUtils2.logEvent("游戏专题", "大图", "$entityName:${entity.name}")
            val linkEntity = LinkEntity()
            linkEntity.link = entityLink
            linkEntity.type = entity.type
            linkEntity.text = entity.text
            trackContentListClick()
            AppRouter.openLinkEntity(mContext, linkEntity, "(游戏-专题:$entityName-大图)", "首页游戏")
        }
        // Horizontal padding comes from home_item_padding, and vertical padding is reset to 0 on
        // every bind.
        val padding = mContext.resources.getDimensionPixelSize(R.dimen.home_item_padding)
        viewHolder.binding.root.setPadding(padding, 0, padding, 0)
    }

    /**
     * Binds one game row of a subject list; both game and its subjectData must be non-null. It
     * builds the row's exposure event and binds the download button and plugin download state. A
     * tap opens the detail page by id for pluggable games and by entity for all others.
     */
    private fun bindGameItem(viewHolder: GameKaifuViewHolder, itemData: HomeItemBase, position: Int) {
        if (transparentBackground) {
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        }

        val gameEntity: GameEntity = itemData.game!!
        val subjectEntity = gameEntity.subjectData!!
        // The row whose position + 1 equals itemCount - 1 sits just before the outer adapter's
        // last item, and it gets 16dp bottom padding instead of 8dp. Example: with 10 items,
        // position 8 gives 9 == 9.
        if (mAdapter.itemCount - 1 == position + 1) {
            viewHolder.itemView.setPadding(16f.dp2px(), 8f.dp2px(), 16f.dp2px(), 16f.dp2px())
        } else {
            viewHolder.itemView.setPadding(16f.dp2px(), 8f.dp2px(), 16f.dp2px(), 8f.dp2px())
        }

        viewHolder.binding.setGame(gameEntity)
        viewHolder.updateKaifuType(gameEntity)
        viewHolder.binding.setShowFollow(subjectEntity.isShowSuffix)
        viewHolder.binding.setGameName(subjectEntity.briefStyle)
        // Applies the bound values at once instead of on the next frame, so the row shows this
        // game before the download bindings below run.
        viewHolder.binding.executePendingBindings()

        // The game's own subjectName takes priority over the subject's name for the exposure
        // source; if both are null, the !! throws.
        val subjectName = if (gameEntity.subjectName == null) {
            subjectEntity.name!!
        } else {
            gameEntity.subjectName!!
        }
        itemData.exposureEvent = ExposureEvent.createEventWithSourceConcat(gameEntity, mBasicExposureSources, listOf(ExposureSource("专题", subjectName)))
        val downloadBtn = viewHolder.binding.downloadBtn
        // loc uses the 1-based outer position, so position 4 gives "列表[5]". The tap handler below
        // uses subjectEntity.position instead.
        val loc = StringUtils.concat("(游戏-专题:", subjectEntity.name, "-列表[", (position + 1).toString(), "])")
        val entrance: String = StringUtils.concat("游戏-专题-", subjectEntity.name, ":", gameEntity.name)
        val event = itemData.exposureEvent
        GameDownloadUtils.bindDownload(mContext, downloadBtn, gameEntity, position, mAdapter, loc, entrance, event, object : SimpleCallback {
            override fun onCallback() {
                if (mOuterType == PageType.NEW_HOME) {
                    // The log text includes the button's label as it reads when the callback
                    // fires.
                    TrackUtils2.logEvent("首页_新", "点击", "内容" + itemData.position + "_序号" + subjectEntity.position + "_" + gameEntity.name + "_" + viewHolder.binding.downloadBtn.text.toString())
                } else {
                    TrackUtils2.logEvent("安利墙", "点击", "专题" + itemData.position + "_序号" + subjectEntity.position + "_" + gameEntity.name + "_" + viewHolder.binding.downloadBtn.text.toString())
                }
            }
        })
        // GameItemViewHolder wraps this row's binding so the plugin download helper can work on
        // the same views.
        GameDownloadUtils.bindPluginDownload(mContext, gameEntity, GameItemViewHolder(viewHolder.binding), !gameEntity.isPluggable, subjectEntity.briefStyle)
        viewHolder.itemView.setOnClickListener {
            if (mOuterType == PageType.NEW_HOME) {
                TrackUtils2.logEvent("游戏专题", "新首页专题点击", "内容" + itemData.position + "_序号" + subjectEntity.position + "_" + gameEntity.name)
            } else {
                TrackUtils2.logEvent("游戏专题", "安利墙专题点击", "专题" + itemData.position + "_序号" + subjectEntity.position + "_" + gameEntity.name)
            }
            DownloadTracker.track(mContext, subjectEntity.name + "-列表", "游戏-专题", gameEntity.name)
            if (gameEntity.isPluggable) {
                // Pluggable games open by id, with a fixed plugin label in the path. The event
                // passed is the game's own exposureEvent field, not the itemData.exposureEvent
                // built above.
                GameDetailActivity.startWithIdEvent(mContext, gameEntity.id, StringUtils.concat("(游戏-专题:插件化-列表[", subjectEntity.position.toString(), "])"), gameEntity.exposureEvent)

            } else {
                GameDetailActivity.startWithEntityEvent(mContext, gameEntity, StringUtils.concat("(游戏-专题:", subjectEntity.name, "-列表[", subjectEntity.position.toString(), "])"), gameEntity.exposureEvent)
            }
        }
    }

    /**
     * Binds a section header and routes taps on headMore. The subject's home value is checked
     * first, then its type: "change" requests a new batch, "more" opens moreLink,
     * column_collection and top_game_comment open their own pages, and anything else opens
     * indexRightTopLink or the subject page. Every branch ends with the bbs link log of the tapped
     * text.
     */
    private fun bindHead(viewHolder: SubjectHeadViewHolder, holderItem: HomeItemBase) {
        if (transparentBackground) {
            viewHolder.binding.root.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        }
        val subjectEntity = holderItem.subject!!
        viewHolder.bindSubject(subjectEntity)
        viewHolder.binding.headMore.setOnClickListener { view ->
            val tv = view as TextView
            if ("change" == subjectEntity.home) {
                TrackUtils2.logEvent("游戏专题", "新首页专题点击", "内容" + holderItem.position + "_换一批")
                // Shows the header's progress bar before the batch request is made.
                viewHolder.binding.headPb.visibility = View.VISIBLE
                // A batch refresh is requested only when the outer adapter is the home feed's
                // HomeAdapter.
                if (mAdapter is HomeAdapter) {
                    val viewModel: HomeViewModel = (mAdapter as HomeAdapter).viewModel
                    // The subject id must be set, or the !! throws.
                    viewModel.showSubjectGames(subjectEntity.id!!)
                }
            } else if ("more" == subjectEntity.home) {
                val linkEntity = subjectEntity.moreLink
                // A "more" header with no moreLink only produces the bbs log.
                if (linkEntity != null) {
                    val context = tv.context
                    AppRouter.openLinkEntity(context, linkEntity, "(首页)", "(游戏-专题:" + subjectEntity.name + "-全部)")
                }
            } else if ("column_collection" == subjectEntity.type) {
                TrackUtils2.logEvent("游戏专题合集", "新首页合辑点击", "内容" + holderItem.position + "_全部")
                // Passes -1 as the index, where taps on list items pass their own index.
                AppRouter.openColumnCollection(mContext, subjectEntity.id!!, -1, "(游戏-专题:" + subjectEntity.name + "-全部)")
            } else if ("top_game_comment" == subjectEntity.type) {
                TrackUtils2.logEvent("安利墙", "进入", "首页查看全部")
                AppRouter.openAmway(mContext, null, "(游戏-专题:" + subjectEntity.name + "-全部)", "")
            } else {
                if (subjectEntity.indexRightTopLink != null) {
                    val linkEntity: LinkEntity = subjectEntity.indexRightTopLink!!
                    trackContentListClick()
                    // The tracker is chosen by whether the header's displayed text contains "更多",
                    // so the text that bindSubject set decides which call fires.
                    if (viewHolder.binding.headMore.text.contains("更多")) {
                        TrackUtils.trackServerTestClickMore(linkEntity.text, subjectEntity.remark, linkEntity.type, linkEntity.link)
                    } else {
                        TrackUtils.trackServerTestClickAll(linkEntity.text, subjectEntity.remark)
                    }
                    AppRouter.openLinkEntity(mContext, linkEntity, "(游戏-专题:" + subjectEntity.name + "-全部)", "")
                } else {
                    SubjectActivity.startSubjectPage(mContext, subjectEntity.id, subjectEntity.getFilterName(), subjectEntity.isOrder, "(游戏-专题:" + subjectEntity.name + "-全部)")
                }
                // This log fires on both the link path and the subject-page path of the default
                // branch.
                TrackUtils2.logEvent("游戏专题", "新首页专题点击", "内容" + holderItem.position + "_全部")
            }
            //加入到bbs的埋点中
            BbsTracker.logLinkEvent(tv.text.toString(), subjectEntity.name, subjectEntity.moreLink)
        }
    }

    /**
     * 处理插件化条目的绑定
     */
    private fun bindPlugin(holder: GamePluginViewHolder, itemData: HomeItemBase) {
        // Renders the plugin section from pluginState and replaces the item's exposure list with
        // one event per plugin game.
        if (transparentBackground) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        }

        val list = itemData.games
        val adapter = holder.mPluginRv.adapter
        // Only a bind that finds DEFAULT chooses a starting state; later binds keep the stored
        // state, including one the user toggled.
        if (pluginState == PluginDisplayStatus.DEFAULT) {
            //首次设置
            if (MainActivity.newFirstLaunch) {
                //首次安装，根据数量多少设置展开策略
                pluginState = if (list!!.size > 2) {
                    PluginDisplayStatus.OPEN_TWO_AND_BUTTON
                } else {
                    PluginDisplayStatus.OPEN
                }
            } else {
                //非首次安装，默认收起状态
                pluginState = PluginDisplayStatus.CLOSE
            }
        }

        // Games are numbered from 0 in list order, and each event is stored both on the game and
        // in the item's list.
        val exps = ArrayList<ExposureEvent>()
        var pos = 0
        for (entity in list!!) {
            entity.sequence = pos
            val event = ExposureEvent.createEventWithSourceConcat(entity, mBasicExposureSources, listOf(ExposureSource("插件化", "")))
            entity.exposureEvent = event
            exps.add(event)
            pos++
        }
        itemData.exposureEvents = exps

        //如果没有adapter，就初始化，否则更新实体列表
        if (adapter == null) {
            // The listener updates pluginState only until the user has toggled; after that the
            // user's choice is kept.
            val pluggableGameAdapter = PluggableGameAdapter(mContext, list, object : PluggableGameAdapter.OnStateChangeListener {
                override fun onStateChanged(state: PluginDisplayStatus) {
                    //只有在用户未手动切换前才响应
                    if (!userToggled) {
                        pluginState = state
                    }
                }
            })
            // The new adapter receives the current state before it is attached to the list.
            pluggableGameAdapter.setState(pluginState)
            (holder.mPluginRv.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            holder.mPluginRv.layoutManager = LinearLayoutManager(mContext)
            holder.mPluginRv.adapter = pluggableGameAdapter
        } else {
            (adapter as PluggableGameAdapter).setState(pluginState)
            // A reused adapter has its state set on the line above, then its entities replaced;
            // the cast requires the list to hold a PluggableGameAdapter.
            adapter.updateEntities(list)
        }

        //检测状态更新组件
        if (pluginState == PluginDisplayStatus.OPEN_AND_BUTTON || pluginState == PluginDisplayStatus.OPEN_TWO_AND_BUTTON) {
            // Both *_AND_BUTTON states show the bottom container and hide the header icon.
            // OPEN_TWO_AND_BUTTON labels it "展开" in the theme colour, and OPEN_AND_BUTTON labels
            // it "收起" in text_999999.
            holder.mExtendContainer.visibility = View.VISIBLE
            holder.mHeadOpen.visibility = View.GONE
            if (pluginState == PluginDisplayStatus.OPEN_TWO_AND_BUTTON) {
                holder.mPluginExtend.text = "展开"
                holder.mPluginExtend.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.home_plugin_bottom_open, 0)
                holder.mPluginExtend.setTextColor(getAppColor(R.color.theme))
            } else {
                holder.mPluginExtend.text = "收起"
                holder.mPluginExtend.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.home_plugin_bottom_close, 0)
                holder.mPluginExtend.setTextColor(getAppColor(R.color.text_999999))
            }
        } else {
            // OPEN and CLOSE hide the container and show the header icon: the open icon for CLOSE
            // and the close icon for OPEN.
            holder.mExtendContainer.visibility = View.GONE
            holder.mHeadOpen.visibility = View.VISIBLE
            if (pluginState === PluginDisplayStatus.CLOSE) {
                holder.mHeadOpen.setImageResource(R.drawable.home_plugin_open)
            } else {
                holder.mHeadOpen.setImageResource(R.drawable.home_plugin_close)
            }
        }

        // The header counts every game in the list, so 3 games give "你有3个游戏可以升级插件版".
        holder.mHeadTitle.text = String.format(Locale.getDefault(), "你有%d个游戏可以升级插件版", list.size)

        //设置顶部栏点击的打开/关闭事件
        holder.mExtendContainer.setOnClickListener { onPluginHeadClick(holder, it) }
        // Both views call onPluginHeadClick, which tells them apart by view id.
        holder.mPluginHead.setOnClickListener { onPluginHeadClick(holder, it) }
    }

    /**
     * Binds a paged vertical list from subjectThree. The page callback builds events for the games
     * on one page and appends them to exposureEvents, which becomes the item's list. It runs once
     * for page 0 now and again from the snap scroll listener for each page reached.
     */
    private fun bindVerticalSlide(holder: VerticalSlideViewHolder, itemData: HomeItemBase) {
        if (transparentBackground) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        }
        val binding: GameVerticalSlideItemBinding = holder.binding
        val subjectEntity = itemData.subjectThree!!
        val exposureEvents = ArrayList<ExposureEvent>()
        val oldExposureEvents = ArrayList<ExposureEvent>()
        val gameDownloadAdapter = holder.bindSlide(subjectEntity, { _: Int, gameEntity: GameEntity ->
            val subject = gameEntity.subjectData
            DownloadTracker.track(mContext, subject?.name + "-列表", "游戏-专题", gameEntity.name)
            GameDetailActivity.startWithEntityEvent(mContext, gameEntity, StringUtils.concat("(游戏-专题:", subject?.name, "-列表[", subject?.position.toString(), "])"), gameEntity.exposureEvent)
        }, transparentBackground)
        // 按页生成当前页游戏的曝光事件
        val callback: (Int) -> Unit = { current: Int ->
            val adapter = binding.recyclerView.adapter as GameVerticalAdapter
            val entities = subjectEntity.data!!
            oldExposureEvents.clear()
            var position: Int = current * subjectEntity.list + adapter.getHeaderCount()
            val end = if (subjectEntity.list + position >= entities.size) entities.size else subjectEntity.list + position
            while (position < end) {
                // Page window: start = current * list + headerCount, and end is clipped to the
                // data size. Example: list 3, header 0, 7 games and page 2 give start 6, end 7 and
                // one event.
                val event = ExposureEvent.createEventWithSourceConcat(entities[position], mBasicExposureSources, listOf(ExposureSource("专题", subjectEntity.name!!)))
                entities[position].exposureEvent = event
                oldExposureEvents.add(event)
                position++
            }
            exposureEvents.addAll(oldExposureEvents)
        }
        // Page 0 events are built at bind time, so the first page counts as exposed before any
        // scroll. Revisiting a page appends its events again, because exposureEvents is never
        // cleared within this bind.
        callback(0)
        // The listener passes the index of the page it snapped to into callback.
        binding.recyclerView.addOnScrollListener(OnPagerSnapScrollListener(gameDownloadAdapter) { callback(it) })
        if (mOuterType == PageType.AMWAY) {
            holder.binding.recyclerView.isNestedScrollingEnabled = false
        }
        // Assigned after callback(0), but it is the same list that the listener appends to later.
        itemData.exposureEvents = exposureEvents
    }

    /**
     * A position that was never set reads as 0.
     */
    override fun getOffset(position: Int): Int {
        return if (mOffsetMap.containsKey(position)) mOffsetMap[position]!! else 0
    }

    /**
     * Overwrites any earlier offset for the same position.
     */
    override fun setOffset(position: Int, offset: Int) {
        mOffsetMap[position] = offset
    }

    /**
     * Dispatches on the holder's runtime class, in this order, to the matching bind method; a
     * holder of an unlisted class is left unbound. position is passed on only to game rows.
     */
    fun bindViewHolder(holder: RecyclerView.ViewHolder, item: HomeItemBase, position: Int) {
        if (holder is SubjectHeadViewHolder) {
            bindHead(holder, item)
        } else if (holder is GamePluginViewHolder) {
            bindPlugin(holder, item)
        } else if (holder is GameKaifuViewHolder) {
            bindGameItem(holder, item, position)
        } else if (holder is GameImageViewHolder) {
            bindImageItem(holder, item)
        } else if (holder is SubjectHorizontalHolder) {
            bindHorizontalList(holder, item)
        } else if (holder is HorizontalSubjectViewHolder) {
            bindHorizontalSubjectList(holder, item)
        } else if (holder is ColumnViewHolder) {
            bindImageSlide(holder, item)
        } else if (holder is VerticalSlideViewHolder) {
            bindVerticalSlide(holder, item)
        } else if (holder is ColumnCollectionViewHolder) {
            bindColumnCollection(holder, item)
        } else if (holder is SubjectGalleryHolder) {
            bindGalleryTitle(holder, item)
        } else if (holder is GameGalleryViewHolder) {
            bindGalleryItem(holder, item)
        } else if (holder is DividerViewHolder) {
            // dividerHeight must be set. The colour is white on NEW_HOME and the background colour
            // on other pages.
            holder.setDividerStyle(item.dividerHeight!!, if (mOuterType == PageType.NEW_HOME) Color.WHITE else ContextCompat.getColor(mContext, R.color.background))
        }
    }

    /**
     * The viewType codes match getItemViewType. Types 19 and 26 share game_horizontal_list but get
     * different holders, and any other code throws NullPointerException.
     */
    fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = mLayoutInflater.inflate(R.layout.game_head_item, parent, false)
                SubjectHeadViewHolder(GameHeadItemBinding.bind(view))
            }
            2 -> {
                val view = mLayoutInflater.inflate(R.layout.game_item, parent, false)
                GameKaifuViewHolder(GameItemBinding.bind(view))
            }
            4 -> {
                val view = mLayoutInflater.inflate(R.layout.game_image_item, parent, false)
                GameImageViewHolder(GameImageItemBinding.bind(view))
            }
            18 -> {
                val view = mLayoutInflater.inflate(R.layout.game_plugin_item, parent, false)
                GamePluginViewHolder(view)
            }
            19 -> {
                val view = mLayoutInflater.inflate(R.layout.game_horizontal_list, parent, false)
                SubjectHorizontalHolder(GameHorizontalListBinding.bind(view))
            }
            26 -> {
                val view = mLayoutInflater.inflate(R.layout.game_horizontal_list, parent, false)
                HorizontalSubjectViewHolder(GameHorizontalListBinding.bind(view))
            }
            23 -> {
                val view = mLayoutInflater.inflate(R.layout.game_image_slide_item, parent, false)
                ColumnViewHolder(GameImageSlideItemBinding.bind(view))
            }
            24 -> {
                val view = mLayoutInflater.inflate(R.layout.game_vertical_slide_item, parent, false)
                VerticalSlideViewHolder(GameVerticalSlideItemBinding.bind(view))
            }
            25 -> {
                val view = mLayoutInflater.inflate(R.layout.game_column_collection_list, parent, false)
                ColumnCollectionViewHolder(GameColumnCollectionListBinding.bind(view))
            }
            27 -> {
                // Types 27 to 29 inflate through DataBindingUtil and cast to their generated
                // binding class; the cast throws if the layout yields another binding.
                val binding = DataBindingUtil.inflate<ViewDataBinding>(mLayoutInflater, R.layout.game_gallery_slide_item, parent, false)
                SubjectGalleryHolder(binding as GameGallerySlideItemBinding)
            }
            28 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(mLayoutInflater, R.layout.game_gallery_item, parent, false)
                GameGalleryViewHolder(binding as GameGalleryItemBinding)
            }
            29 -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(mLayoutInflater, R.layout.item_blank_divider, parent, false)
                DividerViewHolder(binding as ItemBlankDividerBinding)
            }
            else -> {
                throw NullPointerException()
            }
        }
    }


    /**
     * Appends each game in this item that matches packageName, paired with the item's outer
     * position. Plugin games and vertical slide games are matched by apk package name, and a game
     * with several matching apks is added once per match. A single game row and the secondGame
     * image are added without comparing names, and a subjectTwo row adds a null game.
     */
    fun collectPackagePositions(positionList: ArrayList<GameAndPosition>, itemData: HomeItemBase, packageName: String, position: Int) {

        //游戏
        if (itemData.games != null) {
            for (entity in itemData.games!!) {
                for (apk in entity.apk) {
                    if (apk.packageName == packageName) {
                        positionList.add(GameAndPosition(entity, position))
                    }
                }
            }
        }
        // A single game row is added without checking its package name, and the search ends here.
        if (itemData.game != null) {
            positionList.add(GameAndPosition(itemData.game!!, position))
            return
        }

        //专题
        if (itemData.subjectTwo != null) {
            // A horizontal list records only its position, with no game.
            positionList.add(GameAndPosition(null, position))
            return
        }
        if (itemData.subjectThree != null) {
            val horizontalEntity = itemData.subjectThree!!
            for (j in 0 until horizontalEntity.data!!.size) {
                val game = horizontalEntity.data!![j]
                // Games with an image are skipped, so only plain entries are compared.
                if (game.image.isNullOrEmpty()) {
                    for (apk in game.apk) {
                        if (apk.packageName == packageName) {
                            positionList.add(GameAndPosition(game, position))
                        }
                    }
                }
            }
            return
        }
        if (itemData.secondGame != null) {
            positionList.add(GameAndPosition(itemData.secondGame!!, position))
        }
    }

    /**
     * The first non-null field in this order decides the type, so an item with both games and
     * subject gets 18. An item with none of these fields falls back to 0, the header type, whose
     * bind requires subject.
     */
    fun getItemViewType(itemData: HomeItemBase): Int {
        return if (itemData.games != null) {
            18
        } else if (itemData.subject != null) {
            0
        } else if (itemData.game != null) {
            2
        } else if (itemData.secondGame != null) {
            4
        } else if (itemData.subjectTwo != null) {
            19
        } else if (itemData.subjectFour != null) {
            26
        } else if (itemData.thirdGame != null) {
            23
        } else if (itemData.subjectThree != null) {
            24
        } else if (itemData.subjectSeven != null) {
            25
        } else if (itemData.subjectSix != null) {
            27
        } else if (itemData.subjectFive != null) {
            28
        } else if (itemData.dividerHeight != null) {
            29
        } else {
            0
        }
    }

    /**
     * Drops every stored offset, so getOffset returns 0 for all positions until they are set
     * again.
     */
    fun clearOffsets() {
        mOffsetMap.clear()
    }

    /**
     * Caches only page_business_type; the callers in this class run it right before they open a
     * link.
     */
    fun trackContentListClick() {
        val args = HashMap<String, String?>()
        args["page_business_type"] = "首页-内容列表"
        ActivityDataCache.cacheData(args)
    }

    /**
     * Toggles pluginState: CLOSE becomes OPEN, OPEN_TWO_AND_BUTTON becomes OPEN_AND_BUTTON, and
     * OPEN or OPEN_AND_BUTTON become CLOSE. It then sets userToggled and asks the outer adapter to
     * rebind this holder, which reruns bindPlugin with the new state.
     */
    private fun onPluginHeadClick(holder: GamePluginViewHolder, view: View) {
        // 展开按钮可见时忽略头部点击
        if (view.getId() == R.id.plugin_head) {
            // A header tap is ignored while the bottom container is visible, so in the
            // *_AND_BUTTON states only the button toggles.
            if (holder.mExtendContainer.visibility != View.GONE) return
        }

        if (pluginState === PluginDisplayStatus.CLOSE || pluginState === PluginDisplayStatus.OPEN_TWO_AND_BUTTON) {
            // These are two separate ifs, but after the first turns CLOSE into OPEN the second no
            // longer matches, so each tap moves the state one step.
            if (pluginState === PluginDisplayStatus.CLOSE) {
                pluginState = PluginDisplayStatus.OPEN
            }
            if (pluginState === PluginDisplayStatus.OPEN_TWO_AND_BUTTON) {
                pluginState = PluginDisplayStatus.OPEN_AND_BUTTON
            }
            TrackUtils2.logEvent("首页_点击", "插件化区域", "收起")
        } else {
            pluginState = PluginDisplayStatus.CLOSE
            TrackUtils2.logEvent("首页_点击", "插件化区域", "展开")
        }
        userToggled = true
        // The rebind redraws the list, the container and the icons from pluginState in bindPlugin.
        mAdapter.notifyItemChanged(holder.adapterPosition)
    }

    /**
     * The bind methods compare the enum constant itself, not value, and the log calls use their
     * own literal strings.
     */
    enum class PageType(val value: String) {
        NEW_HOME("首页_新"),
        AMWAY("安利墙")
    }
}
