/*
 * Shows a list of played games as a RecyclerView with game rows, an optional tip row at the top
 * and a footer row at the end. submitData prepares each list before handing it to the base
 * adapter: it adds or removes a placeholder entity for the tip row, fills platform briefs and
 * records a lookup key for each row. Download events then use those keys to find a row, change its
 * entry map and redraw it. Binding builds an exposure event for each game row and stores it by
 * position, and the download button and click handlers reuse that event. In the mine-only mode
 * rows also get an options button that opens a remove popup, which calls the view model.
 */
package com.gh.gamecenter.mygame

import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.SparseArray
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.gh.common.exposure.ExposureEvent
import com.gh.common.exposure.ExposureEventSource
import com.gh.common.exposure.ExposureSource
import com.gh.common.util.AppStartupHelper
import com.gh.common.util.DensityUtils
import com.gh.common.util.DialogUtils
import com.gh.common.util.FormatUtils
import com.gh.common.util.GameDownloadUtils
import com.gh.common.util.PlatformManager
import com.gh.common.util.ActionTracker
import com.gh.common.util.StringUtils
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.getAppColor
import com.gh.common.util.setGoneIf
import com.gh.common.util.setVisibleIf
import com.gh.common.view.BugFixedPopupWindow
import com.gh.common.view.DrawableView
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.adapter.viewholder.ClickableViewHolder
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.adapter.viewholder.GameItemViewHolder
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.databinding.ItemPlayedGameBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.ghyx.game.R
import com.fenvifen.download.DownloadEntity

/**
 * Takes the view model, which also drives the footer and handles deletions, and a flag that
 * switches titles, exposure labels, the tip row and the remove option.
 */
class PlayedGameAdapter(
    context: Context,
    private val mViewModel: PlayedGameViewModel,
    showMineOnly: Boolean
) : BaseListAdapter<GameEntity>(context), ExposureEventSource {
    /**
     * Maps a key of game id, package names and index to a row position; entries stay until
     * clearPositions is called, even across later submissions.
     */
    private val positionByKey = HashMap<String, Int>()
    private val showMineOnly = showMineOnly
    /**
     * Used as a label in download and detail-page calls.
     */
    val title = if (showMineOnly) "我的玩过" else "玩过的游戏"

    /**
     * Filled during binding, so a position has an event only after its row has been bound once.
     */
    private val exposureEvents = SparseArray<ExposureEvent>()

    /**
     * The clickable span covers the last five characters of the text, and LinkMovementMethod is
     * what lets the TextView pass taps to that span.
     */
    private fun buildUsageTip(): View {
        val sb = SpannableStringBuilder("游戏时长统计为关闭状态，点我去开启")
        sb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                DialogUtils.showUsageStatsDialog(mContext, object : DialogUtils.ConfirmListener {
                    override fun onConfirm() {
                        AppStartupHelper.startLoginForResult(mContext, 233)
                    }
                }, null)
            }

            // Keeps the span's link behaviour but draws it in the theme colour without an
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(mContext, R.color.theme_font)
                ds.isUnderlineText = false
            }
        }, sb.length - 5, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val tipView = TextView(mContext)
        tipView.gravity = Gravity.CENTER
        tipView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPxFromApp(40f))
        tipView.text = sb
        tipView.setTextColor(getAppColor(R.color.title))
        tipView.movementMethod = LinkMovementMethod()
        return tipView
    }

    override fun getEventByPosition(pos: Int): ExposureEvent? {
        return exposureEvents[pos]
    }

    /**
     * No position has an event list, so this always returns null.
     */
    override fun getEventListByPosition(pos: Int): Nothing? {
        return null
    }

    /**
     * One extra slot for the footer, but an empty or null list shows nothing, not even the footer.
     */
    override fun getItemCount(): Int {
        if (dataList == null || dataList.isEmpty()) {
            return 0
        }
        return dataList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The footer is checked first, so with a list of one placeholder, position 0 of two is the
        // tip and position 1 is the footer. The value 101 matches neither constant, so
        // onCreateViewHolder gives it a footer holder.
        if (position == itemCount - 1) {
            return 101
        } else if (dataList[0].id.isEmpty() && position == 0) {
            return TYPE_USAGE_TIP
        }
        return 2
    }

    /**
     * Keys are matched by substring, so any key containing both the package name and the game id
     * counts, and several rows can be updated by one event.
     */
    fun notifyItemAndRemoveDownload(status: EBDownloadStatus) {
        val keys = positionByKey.keys
        for (key in keys) {
            if (key.contains(status.packageName) && key.contains(status.gameId)) {
                val position = positionByKey[key]
                // Stale keys may point past the current list, so the position is checked against
                // the list size before use.
                if (position != null && dataList != null && position < dataList.size) {
                    dataList[position].entryMap.remove(status.platform)
                    notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Same matching as above, but the download is stored under its platform instead of removed.
     */
    fun notifyItemByDownload(download: DownloadEntity) {
        val keys = positionByKey.keys
        for (key in keys) {
            if (key.contains(download.packageName) && key.contains(download.gameId)) {
                val position = positionByKey[key]
                if (position != null && dataList != null && position < dataList.size) {
                    dataList[position].entryMap[download.platform] =
                        download
                    notifyItemChanged(position)
                }
            }
        }
    }

    override fun submitData(newData: MutableList<GameEntity>?) {
        if (!newData.isNullOrEmpty()) {
            // The tip row appears only in mine-only mode, on API 22 and above, while the startup
            // check is not completed; otherwise a leftover placeholder is dropped. The id check
            // keeps repeated submissions from adding a second placeholder.
            if (showMineOnly && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && !AppStartupHelper.isStartupCompleted()) {
                // An entity with an empty id stands for the usage tip row
                if (newData[0].id.isNotEmpty()) {
                    newData.add(0, GameEntity())
                }
            } else if (newData[0].id.isEmpty()) {
                newData.remove(newData[0])
            }
        }
        if (newData != null) {
            for ((index, item) in newData.withIndex()) {
                // Only an entity whose first apk has a non-empty version string gets its brief
                // replaced with the platform display name.
                if (item.apk.size > 0 && !item.apk[0].ghVersion.isNullOrEmpty()) {
                    item.brief = PlatformManager.getInstance(mContext)
                            .getPlatformDisplayName(item.apk[0].getPlatform())
                }
                // Key: game id, its package names and the item position
                var key = item.id
                for (apk in item.apk) {
                    key += apk.packageName
                }

                // Keys are built after the placeholder is inserted, so indexes match adapter
                // positions. For example, id "g1" with packages "a" and "b" at index 3 gives
                // "g1ab3" mapped to 3.
                positionByKey["$key$index"] = index
            }
        }
        super.submitData(newData)
    }

    /**
     * The list is read by adapter position, which matches because the placeholder is part of
     * dataList and the footer is the last slot.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PlayedGameViewHolder) {
            val gameEntity = dataList[position]
            holder.apply {
                bindServerLabel(gameEntity)
                if (showMineOnly) {
                    adjustDownloadButton()
                }
                binding.gameItemIncluded.also {
                    it.showDivider = true
                    it.game = gameEntity
                }
                binding.executePendingBindings()

                // Holders are recycled, so old tags are removed before the single duration tag is
                // added.
                binding.gameItemIncluded.tagContainerView.removeAllViews()
                val durationTag = TextView(mContext)
                durationTag.isSingleLine = true
                durationTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                durationTag.setTextColor(getAppColor(R.color.text_666666))
                durationTag.text = "游戏时长 ${FormatUtils.formatDuration(gameEntity.playedTime)}"

                binding.gameItemIncluded.tagContainerView.addView(durationTag)
            }
            val exposureSource = ExposureSource(
                if (showMineOnly) "我的游戏" else "玩过的游戏",
                if (showMineOnly) "玩过" else ""
            )
            val currentExposureEvent = ExposureEvent.createEvent(gameEntity, listOf(exposureSource))
            // Replaces any event already stored at this position.
            exposureEvents.append(position, currentExposureEvent)
            GameDownloadUtils.bindDownloadButton(
                mContext, holder.binding.gameItemIncluded.downloadBtn,
                gameEntity, position, this, "($title)",
                StringUtils.buildString(title, ":", gameEntity.name), currentExposureEvent
            )
            GameDownloadUtils.bindGameItem(
                mContext, gameEntity, GameItemViewHolder(holder.binding.gameItemIncluded),
                isShowPlatform = true,
                isHorizontalScrollable = true
            )
            // The options area is shown only in mine-only mode.
            holder.binding.optionsContainer.setGoneIf(!showMineOnly)
            holder.binding.optionsIv.setOnClickListener { holder.showRemovePopup() }
            holder.itemView.setOnClickListener {
                GameDetailActivity.startWithIdEvent(
                    mContext,
                    gameEntity.id,
                    "($title)",
                    currentExposureEvent
                )
            }

            // Must run after bindDownloadButton, because visibility depends on the text that call
            // puts on the button.
            holder.binding.uninstalledTv.setVisibleIf(holder.binding.gameItemIncluded.downloadBtn.text.contains("下载"))
        } else if (holder is FooterViewHolder) {
            holder.initItemPadding()
            // The footer reads the base adapter's loading, failure and end flags to pick its
            // state.
            holder.initFooterViewHolder(mViewModel, loading, loadFailed, listOver)
            holder.hint.setTextColor(getAppColor(R.color.text_999999))
        }
    }

    /**
     * Any type other than the item and tip constants, including 101, gets a footer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ITEM -> {
                val itemView = ItemPlayedGameBinding.bind(mLayoutInflater.inflate(R.layout.item_played_game,
                        parent, false))
                PlayedGameViewHolder(itemView)
            }
            TYPE_USAGE_TIP -> {
                ClickableViewHolder(buildUsageTip())
            }
            else -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        }
    }

    /**
     * Lets callers drop old keys, since submitData only adds or overwrites them.
     */
    fun clearPositions() {
        positionByKey.clear()
    }

    /**
     * The tracking call is skipped when the tip row would be shown. Resubmitting the current list
     * re-runs the tip check, so the tip row appears or disappears as the startup state changes.
     */
    fun reload() {
        if (!(showMineOnly && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && !AppStartupHelper.isStartupCompleted())) {
            ActionTracker.trackAction("open_game_time")
        }
        submitData(dataList)
    }

    /**
     * Declared as an extension on the holder so it can read adapterPosition and the adapter's list
     * and view model together.
     */
    fun PlayedGameViewHolder.showRemovePopup() {
        val anchor = binding.root
        val context = anchor.context

        val contentView = LayoutInflater.from(context).inflate(R.layout.layout_played_game_remove, null)
        // The popup is as tall as the row, and the negative y offset of one row height in the show
        // call places it over the row instead of below it.
        val popupWindow = BugFixedPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, anchor.height)

        contentView.findViewById<View>(R.id.view_mask).setOnClickListener(DismissPopupListener(popupWindow))
        contentView.findViewById<View>(R.id.remove_container).setOnClickListener {
            popupWindow.dismiss()
            // The position is read at click time, not when the popup opened, and is skipped when
            // the holder is no longer attached to a position.
            val pos = adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                mViewModel.deletePlayedGame(dataList[pos])
            }
        }

        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.showAsDropDown(anchor, 0, -anchor.height)
    }

    private class DismissPopupListener(private val window: BugFixedPopupWindow) : View.OnClickListener {
        override fun onClick(v: View?) {
            window.dismiss()
        }
    }

    /**
     * Wraps the item binding; its helpers change only views inside this row.
     */
    class PlayedGameViewHolder(val binding: ItemPlayedGameBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Changes the button's LinearLayout params in place to align it to the bottom with a 4 dp
         * margin; it is only called in mine-only mode.
         */
        fun adjustDownloadButton() {
            val adjustView = binding.gameItemIncluded.downloadBtn
            val layoutParams = adjustView.layoutParams as LinearLayout.LayoutParams
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.bottomMargin = DensityUtils.dpToPx(4f)
        }

        /**
         * A non-null test field hides the label and clears its text even when a server label
         * exists; otherwise the label shows with its colour background or stays hidden.
         */
        fun bindServerLabel(gameEntity: GameEntity) {
            val attach = gameEntity.serverLabel
            binding.gameItemIncluded.gameKaifuType.let {
                if (gameEntity.test != null) {
                    it.visibility = View.GONE
                    it.text = ""
                } else if (attach != null) {
                    it.visibility = View.VISIBLE
                    it.text = attach.value
                    it.background = DrawableView.getServerDrawable(attach.color)
                } else {
                    it.visibility = View.GONE
                }

                // The name view is asked to lay out again because the label next to it may have
                // changed visibility.
                binding.gameItemIncluded.gameNameView.requestLayout()
            }
        }
    }

    /**
     * TYPE_ITEM is the value getItemViewType returns as the literal 2.
     */
    companion object {
        private const val TYPE_ITEM = 2
        private const val TYPE_USAGE_TIP = 102
    }
}
