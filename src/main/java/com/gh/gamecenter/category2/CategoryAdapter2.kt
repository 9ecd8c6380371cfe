/*
 * Feeds a RecyclerView with category games followed by one footer row, and builds an exposure
 * event for each game as it is bound. It stores those events by position so the exposure tracking
 * can fetch them through getEventByPosition. submitData records a key per game (id, apk package
 * names, index) in positionMap, and the two download notifiers later search those keys by package
 * name and game id to patch that game's entryMap and redraw only that row. Binding reads the
 * category title, sort name and selected categories from CategoryViewModel, and the sort type and
 * size from CategoryListViewModel, so those must be set before rows are bound.
 */
package com.gh.gamecenter.category2

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.exposure.EventType
import com.gh.common.exposure.ExposureEvent
import com.gh.common.exposure.ExposureEventSource
import com.gh.common.exposure.ExposureSource
import com.gh.common.util.GameDownloadUtils
import com.gh.common.util.StringUtils
import com.gh.common.util.TagViewUtils
import com.gh.common.util.dpToPxInt
import com.gh.common.util.getAppColor
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.adapter.viewholder.GameItemViewHolder
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.subject2.GameKaifuViewHolder
import com.ghyx.game.R
import com.fenvifen.download.DownloadEntity

/**
 * sourcePrefix opens every detail and download source string built in onBindViewHolder; mViewModel
 * also drives the footer's loading state.
 */
class CategoryAdapter2(context: Context,
                       private val mViewModel: CategoryListViewModel,
                       private val mCategoryViewModel: CategoryViewModel,
                       private val sourcePrefix: String?) : BaseListAdapter<GameEntity>(context), ExposureEventSource {
    override fun getEventByPosition(position: Int): ExposureEvent? {
        // Gives null for a position not yet bound, since events are only put in onBindViewHolder;
        // binding a position again replaces its event.
        return exposureEvents.get(position)
    }

    override fun getEventListByPosition(position: Int): MutableList<ExposureEvent>? {
        // No row supplies a list of events, only the single event from getEventByPosition.
        return null
    }

    private val exposureEvents = SparseArray<ExposureEvent>()

    /**
     * One extra row follows the games for the footer, e.g. 20 games give 21 rows; with no data
     * nothing is shown, not even the footer.
     */
    override fun getItemCount(): Int {
        return if (dataList.isNullOrEmpty()) {
            0
        } else {
            dataList.size + 1
        }
    }

    /**
     * For each key containing both the status's package name and game id, clears that platform's
     * entry in the row's entryMap and redraws the row; indexes past the current list are skipped.
     */
    fun notifyItemAndRemoveDownload(status: EBDownloadStatus) {
        val filteredList = positionMap.keys.filter {
            it.contains(status.packageName) && it.contains(status.gameId)
        }
        filteredList.forEach fo@ { key ->
            val item = positionMap[key] ?: return@fo
            if (dataList != null && item < dataList.size) {
                dataList[item].entryMap.remove(status.platform)
                notifyItemChanged(item)
            }
        }
    }

    /**
     * Counterpart of notifyItemAndRemoveDownload: stores the download under its platform in each
     * matching row's entryMap and redraws that row.
     */
    fun notifyItemByDownload(download: DownloadEntity) {
        val filteredList = positionMap.keys.filter {
            it.contains(download.packageName) && it.contains(download.gameId)
        }
        filteredList.forEach fo@ { key ->
            val item = positionMap[key] ?: return@fo
            if (dataList != null && item < dataList.size) {
                dataList[item].entryMap[download.platform] = download
                notifyItemChanged(item)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The last row is the footer (type 101) and every other row is a game (type 2), matching
        // the types onCreateViewHolder inflates for.
        return if (position == itemCount - 1) {
            101
        } else {
            2
        }
    }

    /**
     * Maps id+package names+index keys to the row index; entries are only added, so old keys
     * remain until clearPositionMap is called.
     */
    private val positionMap = HashMap<String, Int>()

    fun clearPositionMap() {
        positionMap.clear()
    }

    fun getPositionMap(): HashMap<String, Int> {
        return positionMap
    }

    override fun submitData(newList: List<GameEntity>?) {
        // Key example: game id g1 with apks a.b and c.d at index 3 gives g1a.bc.d3; the index
        // keeps the keys apart when the same game appears twice.
        newList?.forEachIndexed { index, gameEntity ->
            val key = StringBuilder().append(gameEntity.id).apply {
                gameEntity.apk.forEach { apk->
                    append(apk.packageName)
                }
            }.append(index).toString()

            positionMap[key] = index
        }
        super.submitData(newList)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameKaifuViewHolder) {
            // The shared game_item layout is resized for this list: 16dp/8dp padding, 52dp icon,
            // 52x26dp button, 13sp name and 5dp above the tags.
            holder.itemView.setPadding(16f.dpToPxInt(), 8f.dpToPxInt(), 16f.dpToPxInt(), 8f.dpToPxInt())
            holder.binding.run {
                avatarView.layoutParams.run {
                    width = 52f.dpToPxInt()
                    height = 52f.dpToPxInt()
                    avatarView.layoutParams = this

                    iconView.layoutParams.run {
                        width = 52f.dpToPxInt()
                        height = 52f.dpToPxInt()
                        iconView.layoutParams = this
                    }
                    downloadBtn.layoutParams.run {
                        width = 52f.dpToPxInt()
                        height = 26f.dpToPxInt()
                        downloadBtn.layoutParams = this
                    }
                    gameNameView.textSize = 13f
                    gameInfo.layoutParams.run {
                        val lp = this as ViewGroup.MarginLayoutParams
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        gameInfo.layoutParams = lp
                    }
                    gameProgressbar.layoutParams.run {
                        val lp = this as ViewGroup.MarginLayoutParams
                        lp.bottomMargin = 0f.dpToPxInt()
                        gameProgressbar.layoutParams = lp
                    }
                    tagContainerView.layoutParams.run {
                        val margin = this as ViewGroup.MarginLayoutParams
                        margin.topMargin = 5f.dpToPxInt()
                        tagContainerView.layoutParams = margin
                    }
                }
                // The footer is always the last position, so any game row's position indexes
                // dataList directly.
                val gameEntity = dataList[position]
                holder.binding.game = gameEntity
                holder.updateKaifuType(gameEntity)
                holder.binding.showDivider = true
                holder.binding.executePendingBindings()
                TagViewUtils.fillTagsDefaultMargin(mContext, holder.binding.tagContainerView, gameEntity.tagStyle)

                val categoryTitle = mCategoryViewModel.categoryTitle
                val sortName = mCategoryViewModel.sortName

                val builder = StringBuilder()
                val selectedCategories = mCategoryViewModel.selectedCategories
                // Selected category names are joined with underscores, e.g. A and B give A_B; with
                // none selected the result is empty.
                selectedCategories.forEachIndexed { index, category ->
                    builder.append(category.name)
                    if (index != selectedCategories.size - 1) {
                        builder.append("_")
                    }
                }
                val categoryNames = builder.toString()

                val sortType = mViewModel.currentSortType.value
                val sortSize = mViewModel.sortSize.text

                // Source chain order: the list's own exposure source if present, then the category
                // title, the sort name, and a names+sortType+sortSize detail.
                val sourceList = ArrayList<ExposureSource>()
                mViewModel.exposureSource?.let { sourceList.add(it) }
                sourceList.add(ExposureSource("分类", categoryTitle))
                sourceList.add(ExposureSource(sortName))
                sourceList.add(ExposureSource("二级分类详情", "$categoryNames+$sortType+$sortSize"))
                val event = ExposureEvent.createEvent(gameEntity, sourceList, null, EventType.EXPOSURE)
                exposureEvents.put(position, event)
                holder.itemView.setOnClickListener {
                    // The rank in the source string is position + 1, so the first row ends with
                    // =1]).
                    val source = StringUtils.buildString(sourcePrefix, "+(", sortName, ":列表[", categoryNames, "=", sortType, "=", (position + 1).toString(), "])")
                    GameDetailActivity.startWithEntityEvent(mContext, gameEntity, source, event)
                }

                // The download button gets the same source string as the click handler, plus a
                // categoryNames:gameName label and this row's exposure event.
                GameDownloadUtils.setupDownloadButton(
                    mContext,
                    holder.binding.downloadBtn,
                    gameEntity,
                    position,
                    this@CategoryAdapter2,
                    StringUtils.buildString(StringUtils.buildString(sourcePrefix, "+(", sortName, ":列表[", categoryNames, "=", sortType, "=", (position + 1).toString(), "])")),
                    StringUtils.buildString(categoryNames, ":", gameEntity.name),
                    event
                )
                // Fills the star and brief views through a GameItemViewHolder wrapping this row's
                // binding.
                GameDownloadUtils.setupStarBrief(mContext, gameEntity, GameItemViewHolder(holder.binding), true, "star&brief")
            }
        } else if (holder is FooterViewHolder) {
            holder.initItemPadding()
            // The footer reflects the adapter's loading, loadFailed and listOver flags, with
            // mViewModel passed along.
            holder.initFooterViewHolder(mViewModel, loading, loadFailed, listOver)
            holder.hint.textSize = 12f
            holder.hint.setTextColor(getAppColor(R.color.text_999999))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any type other than 2 gets the footer view.
            2 -> GameKaifuViewHolder(DataBindingUtil.inflate(mLayoutInflater, R.layout.game_item, parent, false))
            else -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        }
    }

    override fun areItemsTheSame(oldItem: GameEntity?, newItem: GameEntity?): Boolean {
        // Rows match by game id alone; two null items also count as the same.
        return oldItem?.id == newItem?.id
    }
}
