/*
 * Lists the user's played games in a RecyclerView, with an optional hint row on top, one row per
 * game and a trailing footer row. setEntities edits the incoming list before handing it to the
 * parent adapter: it adds or drops a placeholder entity with an empty id, depending on
 * usage-access permission, and fills in each game's platform brief. getItemCount adds one slot for
 * the footer, and getItemViewType maps positions to footer (101), hint (102) or game (2) rows.
 * Removing a game goes from a popup over the row to viewModel.removeGame.
 */
package com.gh.gamecenter.mygame

import android.content.Context
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.DialogUtils
import com.gh.common.util.DisplayUtils
import com.gh.common.util.DownloadItemUtils
import com.gh.common.util.NumberUtils
import com.gh.common.util.PlatformUtils
import com.gh.common.util.StringUtils
import com.gh.common.util.UsageStatsHelper
import com.gh.common.util.colorOf
import com.gh.common.util.dpToPx
import com.gh.common.util.visibility
import com.gh.common.view.BugFixedPopupWindow
import com.gh.common.view.DrawableView
import com.gh.gamecenter.GameDetailActivity
import com.ghyx.game.R
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.adapter.viewholder.GameViewHolder
import com.gh.gamecenter.adapter.viewholder.ReuseViewHolder
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.databinding.ItemPlayedGameBinding
import com.gh.gamecenter.entity.GameEntity

class MyPlayedGameAdapter(context: Context, private val viewModel: PlayedGameViewModel) : PlayedGameAdapter(context, viewModel) {

    /**
     * Keys are the game id, then every apk package name, then the list index. Example: id "a",
     * packages "p1" and "p2", index 3 gives key "ap1p23" mapped to 3.
     */
    private val positionMap: MutableMap<String, Int> = hashMapOf()

    /**
     * Mutates the caller's list in place; a null or empty list skips the hint handling. Checking
     * list[0] before inserting keeps a repeated call, such as refresh, from stacking a second hint
     * entity.
     */
    override fun setEntities(list: MutableList<GameEntity>?) {
        if (!list.isNullOrEmpty()) {
            if (needsUsageAccess()) { // 没有开启使用情况访问请求或要求开启权限
                if (list[0].id.isNotEmpty()) {
                    // an entity with an empty id marks the usage-access hint row
                    list.add(0, GameEntity())
                }
            } else if (list[0].id.isEmpty()) {
                list.remove(list[0])
            }
        }

        list?.forEachIndexed { index, gameEntity ->
            gameEntity.apk.let {
                // The brief is overwritten with the platform name only when the first apk has a
                // non-empty ghVersion; otherwise the existing brief stays.
                if (it.size > 0 && !it[0].ghVersion.isNullOrEmpty()) {
                    gameEntity.brief = PlatformUtils.getInstance(mContext).getPlatformName(it[0].platform)
                }

                var id = gameEntity.id
                it.forEach {
                    id += it.packageName
                }
                // The index counts the hint entity too, so when the hint row is present the first
                // game is stored under index 1.
                positionMap["$id$index"] = index
            }
        }

        super.setEntities(list)
    }

    /**
     * 2 is a game row, 102 is the usage-access hint and anything else, in practice 101, is the
     * footer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> {
                MyPlayedGameViewHolder(ItemPlayedGameBinding.bind(mLayoutInflater.inflate(R.layout.item_played_game, parent, false)))
            }

            102 -> {
                ReuseViewHolder(createEnableHintView())
            }

            else -> {
                FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyPlayedGameViewHolder) {

            val entity = entityList[position]
            holder.bind(entity)
            holder.layoutDownloadButton()
            holder.binding.gameItemIncluded.let {
                it.setIsMyPlayed(true)
                it.setGame(entity)
                it.setBriefType("type")
            }
            holder.binding.executePendingBindings()

            // Rows are recycled, so the container is cleared first; without this, each rebind
            // would add another duration label.
            holder.binding.gameItemIncluded.tagContainerView.let {
                it.removeAllViews()
                val tv = TextView(mContext)
                tv.setSingleLine(true)
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                tv.setTextColor(colorOf(R.color.text_999999))
                tv.text = "游戏时长 " + NumberUtils.formatDuration(entity.playedTime)
                it.addView(tv)
            }

            val stringBuffer = StringBuffer().apply {
                append("(我的玩过)")
            }
            // The same "(我的玩过)" label is used as the source for downloads and for opening the
            // detail page below.
            DownloadItemUtils.setOnClickListener(mContext, holder.binding.gameItemIncluded.downloadBtn, entity, position, this, stringBuffer.toString(), StringUtils.buildString("我的玩过", ":", entity.name))
            DownloadItemUtils.updateItem(mContext, entity, GameViewHolder(holder.binding.gameItemIncluded), true)
            holder.binding.optionsContainer.setOnClickListener {
                showRemoveWindow(holder)
            }

            holder.itemView.setOnClickListener {
                GameDetailActivity.startWithGameId(mContext, entity.id, stringBuffer.toString())
            }

            // The "uninstalled" marker depends on the download button's label as it stands after
            // updateItem, so this line must stay after that call.
            holder.binding.uninstalledTv.visibility(holder.binding.gameItemIncluded.downloadBtn.text.contains("下载"))
        } else if (holder is FooterViewHolder) {
            holder.initLayoutParams()
            holder.bindFooter(footerLabel, hasMore, isLoadOver, R.string.ask_loadover_hint)

            // A footer tap only triggers a retry load while more pages are expected.
            holder.itemView.setOnClickListener {
                if (hasMore) {
                    viewModel.load(LoadType.RETRY)
                }
            }
        }
    }

    /**
     * The clickable span covers the last five characters, "点我去开启". LinkMovementMethod is required,
     * or the span never receives taps. Confirming the dialog opens usage-access settings with
     * request code 233.
     */
    private fun createEnableHintView(): View {
        val builder = SpannableStringBuilder("游戏时长统计为关闭状态，点我去开启")
        builder.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(mContext, R.color.theme_font)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                DialogUtils.showUsageStatsDialog(mContext, object : DialogUtils.ConfirmListener {
                    override fun onConfirm() {
                        UsageStatsHelper.openUsageAccessSettings(mContext, 233)
                    }
                }, null)
            }
        }, builder.length - 5, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val view = TextView(mContext)
        view.gravity = Gravity.CENTER
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(40f))
        view.text = builder
        view.setTextColor(colorOf(R.color.title))
        view.movementMethod = LinkMovementMethod()
        return view
    }

    /**
     * Returns false below API 22, so on older devices the hint row is removed rather than shown.
     */
    private fun needsUsageAccess(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && !UsageStatsHelper.isUsageAccessGranted()
    }

    /**
     * The popup is full width and as tall as the row, and is shown at offset -height so it lies
     * over the row. Tapping the mask only dismisses it. The position is read at tap time through
     * adapterPosition, so rows that shifted since binding still remove the right entity, and a
     * detached row does nothing.
     */
    private fun showRemoveWindow(holder: MyPlayedGameViewHolder) {
        val v = holder.binding.root
        val contentView = LayoutInflater.from(v.context).inflate(R.layout.layout_played_game_remove, null)
        val window = BugFixedPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, v.height)
        contentView.apply {
            findViewById<View>(R.id.view_mask).setOnClickListener {
                window.dismiss()
            }

            findViewById<View>(R.id.remove_container).setOnClickListener {
                window.dismiss()
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    viewModel.removeGame(entityList[position])
                }
            }
        }

        window.apply {
            isTouchable = true
            isFocusable = true
            isOutsideTouchable = true
            showAsDropDown(v, 0, -v.height)
        }
    }

    /**
     * Example: entities [hint, g1, g2] give itemCount 4, so position 3 is 101, 0 is 102 and 1 and
     * 2 are 2. The footer check comes first, and entityList[0] is only read when the count is
     * non-zero.
     */
    override fun getItemViewType(position: Int): Int {
        val itemCount = itemCount
        if (position == itemCount - 1) {
            return 101
        }

        if (entityList[0].id.isEmpty() && position == 0) {
            return 102
        }

        return 2
    }

    /**
     * The extra slot is the footer; an empty list shows nothing, not even the footer.
     */
    override fun getItemCount(): Int {
        return if (entityList.isNullOrEmpty()) 0 else entityList.size + 1
    }

    /**
     * Re-running setEntities on the current list adds or drops the hint row when the permission
     * state has changed, for example after returning from settings.
     */
    fun refresh() {
        setEntities(entityList)
    }

    class MyPlayedGameViewHolder(val binding: ItemPlayedGameBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * A non-null test field hides the server-label chip even when a label exists; otherwise
         * the chip shows the label text and colour. The name container is re-laid out because the
         * chip's visibility changes its width.
         */
        fun bind(gameEntity: GameEntity) {
            val stuff = gameEntity.serverLabel
            if (gameEntity.test != null) {
                binding.gameItemIncluded.gameKaifuType.visibility = View.GONE
                binding.gameItemIncluded.gameKaifuType.text = ""
            } else if (stuff != null) {
                binding.gameItemIncluded.gameKaifuType.visibility = View.VISIBLE
                binding.gameItemIncluded.gameKaifuType.text = stuff.value
                binding.gameItemIncluded.gameKaifuType.background = DrawableView.getServerDrawable(stuff.color)
            } else {
                binding.gameItemIncluded.gameKaifuType.visibility = View.GONE
            }

            binding.gameItemIncluded.gameNameContainer.requestLayout()
        }

        /**
         * Pins the download button to the bottom of its row with a 4dp margin; the cast requires
         * the button's parent to be a LinearLayout.
         */
        fun layoutDownloadButton() {
            binding.gameItemIncluded.downloadBtn.layoutParams.let {
                val layoutParams = it as LinearLayout.LayoutParams
                layoutParams.gravity = Gravity.BOTTOM
                layoutParams.bottomMargin = DisplayUtils.dip2px(4f)
            }
        }
    }
}
