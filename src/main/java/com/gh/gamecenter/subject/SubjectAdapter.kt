/*
 * Feeds a RecyclerView for a subject's game list: an optional header-image row at position 0, one
 * row per game, and a trailing footer row. submitData rebuilds indexMap from each entry's id,
 * package names and position, and updateDownload and onDownloadStatus search those keys to find
 * which rows to change when download events arrive. Each bind builds an ExposureEvent and stores
 * it in mExposureEvents by position; getExposureEvent2 returns it and the click handlers pass it
 * on. Row styling and exposure sources depend on subjectData.isOrder, mShowRank and the settings
 * LiveData in mSubjectViewModel.
 */
package com.gh.gamecenter.subject

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.exposure.ExposureEvent
import com.gh.common.exposure.ExposureSource
import com.gh.common.exposure.IExposable
import com.gh.common.util.DataCollectionUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.DownloadItemUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.StringUtils
import com.gh.common.util.dpToPx
import com.gh.common.util.getColorById
import com.gh.common.util.throwExceptionInDebug
import com.gh.common.util.toSpanned
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.adapter.viewholder.GameImageViewHolder
import com.gh.gamecenter.adapter.viewholder.GameViewHolder
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.databinding.GameImageItemBinding
import com.gh.gamecenter.databinding.GameItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.LinkEntity
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.game.GameItemViewHolder
import com.ghyx.game.R
import com.fenvifen.download.DownloadEntity

/**
 * mShowRank switches ordered rows between rank badges and coloured numbers, and reduces exposure
 * sources to a fixed pair; mSourcePage is the prefix of every entrance string built here.
 */
class SubjectAdapter(context: Context, private val mViewModel: SubjectListViewModel, private val mSubjectViewModel: SubjectViewModel?, private val mSourcePage: String?, private val mShowRank: Boolean) : BaseListAdapter<GameEntity>(context), IExposable {

    /**
     * The reference is captured once at construction, so the adapter keeps this object even if
     * mViewModel later assigns a different one.
     */
    private val subjectData = mViewModel.subjectData
    /**
     * Keyed by adapter position and overwritten whenever that position is bound again; submitData
     * does not clear it.
     */
    private val mExposureEvents = SparseArray<ExposureEvent>()

    // key: 用于判断下载状态 gameId + packageName + index
    val indexMap = HashMap<String, Int>()

    /**
     * Each key is the game id followed by every apk packageName and then the index, e.g. id "g1",
     * apks "a.b" and "c.d", index 3 gives "g1a.bc.d3"; the index suffix keeps keys distinct when
     * one game appears twice.
     */
    override fun submitData(data: MutableList<GameEntity>?) {
        // Cleared first so positions from the previous list are not matched by later download
        // events.
        indexMap.clear()
        data?.forEachIndexed { index, entity ->
            var key = entity.id
            entity.apk.forEach {
                key += it.packageName
            }
            key += index
            indexMap[key] = index
        }
        super.submitData(data)
    }

    /**
     * Two entries count as the same item when their ids match, including when both ids are null.
     */
    override fun areItemsTheSame(oldItem: GameEntity?, newItem: GameEntity?): Boolean {
        return oldItem?.id == newItem?.id
    }

    /**
     * The footer test runs first: with n entries there are n + 1 positions and the last is the
     * footer (101). Position 0 is the header-image type (4) only when the first entry has a
     * non-empty image; every other position is a game row (2).
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == itemCount - 1 -> 101
            position == 0 && dataList != null && dataList.size > 0 && !TextUtils.isEmpty(dataList[0].image) -> 4
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 2) {
            val binding = GameItemBinding.bind(mLayoutInflater.inflate(R.layout.game_item, parent, false))
            GameItemViewHolder(binding)
        } else if (viewType == 4) {
            val binding = GameImageItemBinding.bind(mLayoutInflater.inflate(R.layout.game_image_item, parent, false))
            GameImageViewHolder(binding)
        } else {
            FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        }
    }

    override fun getItemCount(): Int {
        // The extra slot is the footer; an empty or null list shows no rows at all, not even the
        // footer.
        return if (dataList == null || dataList.isEmpty()) 0 else dataList.size + 1
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameItemViewHolder) {
            // Ordered lists drop the 20dp left padding. The !! means a null isOrder throws here.
            val topMargin = if (position == 0) 16F.dpToPx() else 12F.dpToPx()
            val leftMargin = if (subjectData.isOrder!!) {
                0
            } else {
                20F.dpToPx()
            }
            holder.itemView.setPadding(leftMargin, topMargin, 20F.dpToPx(), 12F.dpToPx())
            val game = dataList[position]
            holder.binding.game = game
            holder.binding.setGameName(subjectData.briefStyle)
            holder.binding.setShowFollow(subjectData.showSuffix)
            holder.bindGame(game)
            holder.binding.executePendingBindings()

            if (subjectData.isOrder!!) {
                // With a header image, position 0 is the header and the first game sits at
                // position 1, so no offset is added; without one, the first game is at position 0
                // and gets 1 added. Either way the first game shows "1".
                val noHeader = if (TextUtils.isEmpty(dataList[0].image)) {
                    1
                } else {
                    0
                }
                val sequence = position + noHeader
                val sequenceView = holder.binding.gameOrder
                // Size, padding and margins are reset on every bind because a recycled holder may
                // still carry the 16dp rank-badge layout set below.
                sequenceView.run {
                    visibility = View.VISIBLE
                    text = "$sequence"
                    setPadding(0, 0, 0, 0)
                    layoutParams?.let {
                        it.height = 24F.dpToPx()
                        it.width = 24F.dpToPx()
                        if (it is LinearLayout.LayoutParams) {
                            it.leftMargin = 4F.dpToPx()
                            it.rightMargin = 4F.dpToPx()
                        } else {
                            throwExceptionInDebug()
                        }
                    }
                }
                // With mShowRank, sequences 1 to 3 get a white number on a badge drawable at 9sp
                // and 16dp; without it they keep the 24dp layout and only change text colour.
                // Every other sequence uses grey text.
                when (sequence) {
                    1 -> {
                        if (mShowRank) {
                            sequenceView.run {
                                setTextColor(getColorById(R.color.white))
                                setBackgroundResource(R.drawable.subject_top_first)
                                textSize = 9f
                                setPadding(0, 2F.dpToPx(), 0, 0)
                                layoutParams?.let {
                                    it.height = 16F.dpToPx()
                                    it.width = 16F.dpToPx()
                                    if (it is LinearLayout.LayoutParams) {
                                        it.leftMargin = 8F.dpToPx()
                                        it.rightMargin = 8F.dpToPx()
                                    }
                                }
                            }
                        } else {
                            sequenceView.setTextColor(getColorById(R.color.text_ff5151))
                        }
                    }
                    2 -> {
                        if (mShowRank) {
                            sequenceView.run {
                                setTextColor(getColorById(R.color.white))
                                setBackgroundResource(R.drawable.subject_top_second)
                                textSize = 9f
                                setPadding(0, 2F.dpToPx(), 0, 0)
                                layoutParams?.let {
                                    it.height = 16F.dpToPx()
                                    it.width = 16F.dpToPx()
                                    if (it is LinearLayout.LayoutParams) {
                                        it.leftMargin = 8F.dpToPx()
                                        it.rightMargin = 8F.dpToPx()
                                    }
                                }
                            }
                        } else {
                            sequenceView.setTextColor(getColorById(R.color.text_f67722))
                        }
                    }
                    3 -> {
                        if (mShowRank) {
                            sequenceView.run {
                                setTextColor(getColorById(R.color.white))
                                setBackgroundResource(R.drawable.subject_top_third)
                                textSize = 9f
                                setPadding(0, 2F.dpToPx(), 0, 0)
                                layoutParams?.let {
                                    it.height = 16F.dpToPx()
                                    it.width = 16F.dpToPx()
                                    if (it is LinearLayout.LayoutParams) {
                                        it.leftMargin = 8F.dpToPx()
                                        it.rightMargin = 8F.dpToPx()
                                    }
                                }
                            }
                        } else {
                            sequenceView.setTextColor(getColorById(R.color.text_ffbf00))
                        }
                    }
                    else -> {
                        // In rank mode the text size and background are reset, since this holder
                        // may earlier have shown a top-three badge.
                        if (mShowRank) {
                            sequenceView.run {
                                textSize = 12f
                                background = null
                            }
                        }
                        sequenceView.setTextColor(getColorById(R.color.text_989898))
                    }
                }
            } else {
                holder.binding.gameOrder.visibility = View.GONE
            }
            // A null view model or an unset value gives layout "" and filter off, which sends
            // createExposureEvent to its default branch.
            val settingsEntity = mSubjectViewModel?.settingsLiveData?.value
            val layout = settingsEntity?.typeEntity?.layout ?: ""
            val isFilterOn = settingsEntity?.filter == "on"
            val exposureEvent = createExposureEvent(game, layout, isFilterOn)
            // This is position + 1 and differs from the displayed number when a header exists: the
            // game at position 1 shows "1" but gets sequence 2. It is written onto the entity and
            // used in the entrance strings.
            val sequence = position + 1
            game.sequence = sequence
            // Stored before the listeners are set, so getExposureEvent2 can find it for this
            // position.
            mExposureEvents.put(position, exposureEvent)
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    DataCollectionUtils.reportClickItem(mContext, "列表", subjectData.subjectName, game.name)
                    // Entrance has the form source+(subject:列表[filter=sort=sequence]); sort is 最新
                    // when subjectData.sort contains "publish" and 最热 otherwise.
                    val entrance = StringUtils.concat(mSourcePage, "+(", subjectData.subjectName, ":列表[", subjectData.filter, "=", if (subjectData.sort.contains("publish")) "最新" else "最热", "=", sequence.toString(), "])")
                    GameDetailActivity.startWithEntityEvent(mContext, game, entrance, exposureEvent)
                }
            })

            // Receives the same entrance string as the row click, plus "subject:game name" and the
            // row's exposure event.
            DownloadItemUtils.bindClickListenerWithEvent(mContext, holder.binding.downloadBtn, game, position, this,
                    StringUtils.concat(mSourcePage, "+(", subjectData.subjectName, ":列表[", subjectData.filter, "=", if (subjectData.sort.contains("publish")) "最新" else "最热", "=", sequence.toString(), "])"),
                    StringUtils.concat(subjectData.subjectName, ":", game.name), exposureEvent)
            // GameViewHolder wraps the same binding so the download-status helper can update this
            // row's views.
            DownloadItemUtils.bindDownloadStatus(mContext, game, GameViewHolder(holder.binding), true, subjectData.briefStyle)
        } else if (holder is GameImageViewHolder) {
            val game = dataList[position]
            // In rank mode the image is inset by 20dp on each side, so its width is screen width
            // minus 40dp, e.g. 1080px at 3x density gives 1080 − 120 = 960px. Bottom padding is
            // 2dp under a description and 16dp without one.
            val width: Int = if (mShowRank) {
                val dp = if (!game.des.isNullOrEmpty()) {
                    holder.binding.gameDes.setPadding(0, 13F.dpToPx(), 0, 13F.dpToPx())
                    2F.dpToPx()
                } else {
                    16F.dpToPx()
                }
                holder.itemView.setPadding(20F.dpToPx(), 12F.dpToPx(), 20F.dpToPx(), dp)
                mContext.resources.displayMetrics.widthPixels - 40F.dpToPx()
            } else {
                holder.itemView.setPadding(0F.dpToPx(), 0F.dpToPx(), 0F.dpToPx(), 0F.dpToPx())
                mContext.resources.displayMetrics.widthPixels
            }
            ImageUtils.loadImageKeepRatio(holder.binding.gameImageIcon, game.image, width)
            // Only headers of type "game" get an exposure event. Before it is created, the
            // entity's id is overwritten with its link, or "" when the link is null, so the event
            // carries the link as the id.
            if ("game" == game.type) {
                val source = ArrayList<ExposureSource>()
                source.add(ExposureSource("专题", subjectData.subjectName.toString()))
                source.add(ExposureSource("专题详情", "头图"))
                game.id = game.link ?: ""
                val exposureEvent = ExposureEvent.createEvent(game, source)
                mExposureEvents.put(position, exposureEvent)
            }
            // The description view is made visible and filled with spanned text only when a
            // description is present.
            if (!TextUtils.isEmpty(game.des)) {
                holder.binding.gameDes.run {
                    visibility = View.VISIBLE
                    text = game.des?.toSpanned()
                }
            }
            // The click copies the header's link fields into a LinkEntity. The exposure event
            // passed along is the one stored for this position, or null if none was stored.
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    DataCollectionUtils.reportClick(mContext, "头图", subjectData.subjectName)
                    MtaHelper.reportEvent("游戏专题", "头图", subjectData.subjectName.toString() + ":" + game.name)
                    val link = LinkEntity()
                    link.link = game.link
                    link.type = game.type
                    link.text = game.text
                    link.name = game.name
                    link.display = game.display
                    link.community = game.community
                    DirectUtils.openLinkWithEvent(mContext, link, mSourcePage + "(${subjectData.subjectName}:头图)", "游戏专题", mExposureEvents[position])
                }
            })
        } else if (holder is FooterViewHolder) {
            // The footer shows loading, failed or end-of-list state, and a tap retries only after
            // a failed load.
            holder.initFooterViewHolder(loading, loadFailed, listOver, R.string.ask_loadover_hint)
            holder.itemView.setOnClickListener {
                if (isLoadFailed) mViewModel.load(LoadType.RETRY)
            }
        }
    }


    /**
     * In rank mode the sources are always the ranking marker and the subject. Otherwise the
     * subject comes first, followed by a 专题详情 source built according to layout.
     */
    private fun createExposureEvent(game: GameEntity, layout: String, isFilterOn: Boolean): ExposureEvent {
        val source = ArrayList<ExposureSource>()
        // 排行模式下只打两个
        if (mShowRank) {
            source.add(ExposureSource("排行榜"))
            source.add(ExposureSource("专题", subjectData.subjectName.toString()))
        } else {
            source.add(ExposureSource("专题", subjectData.subjectName.toString()))
            when (layout) {
                "tile" -> {
                    // Example: filter "type:RPG", filter on, and a sort containing "publish" give
                    // "RPG+最新+" followed by the size text. With the filter off the value is just
                    // "RPG", even when that is empty.
                    val rawFilter = subjectData.filter.replace("type:", "")
                    var filter = if (isFilterOn) {
                        val sort = if (subjectData.sort.contains("publish")) {
                            "最新"
                        } else if (subjectData.sort.contains("star")) {
                            "评分"
                        } else {
                            "最热"
                        }
                        // Read when each row is bound, so rows bound after a size change record
                        // the new text.
                        val text = mViewModel.size.text
                        if (rawFilter.isEmpty()) {
                            "$sort+$text"
                        } else {
                            "$rawFilter+$sort+$text"
                        }
                    } else {
                        rawFilter
                    }
                    source.add(ExposureSource("专题详情", filter))
                }
                "rows" -> {
                    // Selected tags are joined with "+", e.g. tags A and B give "A+B". With the
                    // filter on, the sort label is appended; here the default label is 推荐, not 最热.
                    // The size text follows it.
                    var filter = ""
                    mViewModel.selectedTags.forEach {
                        filter = if (filter.isEmpty()) {
                            it
                        } else {
                            "$filter+$it"
                        }
                    }
                    if (isFilterOn) {
                        val sort = if (subjectData.sort.contains("publish")) {
                            "最新"
                        } else if (subjectData.sort.contains("star")) {
                            "评分"
                        } else {
                            "推荐"
                        }
                        val text = mViewModel.size.text
                        filter = if (filter.isEmpty()) {
                            "$sort+$text"
                        } else {
                            "$filter+$sort+$text"
                        }
                    }
                    source.add(ExposureSource("专题详情", filter))
                }
                else -> {
                    // The default layout adds a detail source only when the stripped filter is
                    // non-empty, so that event has just the subject source.
                    val filter = subjectData.filter.replace("type:", "")
                    if (filter.isNotEmpty()) {
                        source.add(ExposureSource("专题详情", filter))
                    }
                }
            }
        }
        return ExposureEvent.createEvent(game, source)
    }

    /**
     * Returns null for positions never bound, the footer, and headers whose type is not "game".
     */
    override fun getExposureEvent2(position: Int): ExposureEvent? {
        return mExposureEvents[position]
    }

    override fun getExposureEvents(position: Int): List<ExposureEvent> {
        // Only the single-event lookup through getExposureEvent2 is supplied. This always returns
        // an empty list.
        return emptyList()
    }

    /**
     * Every key containing both the download's packageName and its gameId is matched, and the
     * entity at that index stores the download under its platform. Checking the index against the
     * current list size keeps a lookup from going past the list before the row is redrawn.
     */
    fun updateDownload(download: DownloadEntity) {
        indexMap.keys.forEach {
            if (it.contains(download.packageName)) {
                if (it.contains(download.gameId)) {
                    indexMap[it]?.let { index ->
                        if (dataList != null && index < dataList.size) {
                            dataList[index].entryMap[download.platform] = download
                            notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches keys in the same way as updateDownload, but removes the platform's entry so the row
     * is redrawn without that download state.
     */
    fun onDownloadStatus(status: EBDownloadStatus) {
        indexMap.keys.forEach {
            if (it.contains(status.packageName)) {
                if (it.contains(status.gameId)) {
                    indexMap[it]?.let { index ->
                        if (dataList != null && index < dataList.size) {
                            dataList[index].entryMap.remove(status.platform)
                            notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }
}
