/*
 * Drives the Amway wall list, where each row is a comment card bound by AmwayCommentViewHolder, a
 * game row handled by the lazily built GameListDelegate, or the trailing footer. Download events
 * arrive through notifyItemByDownload and notifyItemAndRemoveDownload. These find the affected
 * rows through the view model's positionAndPackageMap, update each matching game's entryMap, and
 * then refresh either the row or the nested RecyclerView inside it. For a new like,
 * VoteLoginAction and VoteAction reach this holder, the view model and the comment through a
 * LikeClickListener2, and they call playLikeAnimation before voting. The footer takes the last
 * position whenever there is data.
 */
package com.gh.gamecenter.amway

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.ghyx.game.R
import com.gh.common.exposure.ExposureEvent
import com.gh.common.exposure.ExposureEventSource
import com.gh.common.exposure.ExposureSource
import com.gh.common.util.SyncDataBetweenPageHelper
import com.gh.common.util.AppRouter
import com.gh.common.util.DensityUtils
import com.gh.common.util.HighlightTextUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.doOnAnimationEnd
import com.gh.common.util.getAppColor
import com.gh.common.util.runIfLogin
import com.gh.common.util.runIfNotDebounced
import com.gh.common.util.setGoneIf
import com.gh.common.util.setTextWithHighlightedTextWrappedInsideWrapper
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.databinding.AmwayCommentItemBinding
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.gamedetail.rating.RatingReplyActivity
import com.gh.gamecenter.home.GameListDelegate
import com.gh.gamecenter.home.HomeItemBase
import com.gh.gamecenter.game.vertical.GameVerticalAdapter
import com.gh.gamecenter.subject2.GameAndPosition
import com.fenrovio.assistant.fragment.game.PluggableGameAdapter
import com.fenvifen.download.DownloadEntity
import com.fenvifen.view.CheckableImageView
import java.util.regex.Pattern
import com.gh.common.util.DirectUtils
import com.gh.gamecenter.entity.AmwayCommentEntity
import com.gh.common.util.DialogUtils
import com.gh.common.util.MtaHelper

/**
 * The layout manager is kept so that download updates can find an on-screen row's view and reach
 * the nested RecyclerView inside it.
 */
class AmwayAdapter(
    context: Context,
    private val mViewModel: AmwayViewModel,
    private var mBasicExposureSource: List<ExposureSource>,
    private val mLayoutManager: RecyclerView.LayoutManager
) : BaseListAdapter<AmwayListItemData>(context), ExposureEventSource {

    /**
     * The delegate is built on first use, and this adapter is passed to it as the owner.
     * helperLazy stays available as a separate field so the Lazy object itself can be referenced.
     */
    private val helperLazy = lazy {
        GameListDelegate(mContext, this, mLayoutInflater, mBasicExposureSource, true, GameListDelegate.PageType.AMWAY)
    }
    private val helper by helperLazy

    override fun getEventByPosition(position: Int) = dataList[position].exposureEvent

    override fun getEventListByPosition(position: Int): MutableList<ExposureEvent> {
        return dataList[position].exposureEvents
    }

    /**
     * One extra slot is added for the footer. With a null or empty list the count is 0, so a lone
     * footer is never shown.
     */
    override fun getItemCount(): Int {
        return if (dataList != null && dataList.isNotEmpty()) {
            dataList.size + 1
        } else 0
    }

    /**
     * The last position is always the footer, so dataList is never indexed with it.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == itemCount - 1) {
            return VIEW_TYPE_FOOTER
        }
        // The comment check comes first, and only items without an amwayCommentItem are typed by
        // the delegate.
        val item = dataList[position]
        return if (item.amwayCommentItem != null) VIEW_TYPE_AMWAY_COMMENT else helper.getItemViewType(item)
    }

    /**
     * The platform entry is removed only when the game name also matches the event. The row is
     * refreshed for every entry that matches the package.
     */
    fun notifyItemAndRemoveDownload(status: EBDownloadStatus) {
        val packageName = status.packageName
        val entities = getGameEntityByPackage(packageName)
        entities.forEach {
            val gameEntity = it.entity
            if (gameEntity != null) {
                if (gameEntity.name == status.name) {
                    gameEntity.entryMap.remove(status.platform)
                }
            }
            refreshItemAt(it.position)
        }
    }

    fun notifyItemByDownload(download: DownloadEntity) {
        val packageName = download.packageName
        val entities = getGameEntityByPackage(packageName)
        entities.forEach {
            val gameEntity = it.entity
            if (gameEntity != null) {
                if (gameEntity.name == download.name) {
                    gameEntity.entryMap[download.platform] = download
                }
            }

            // Rows of type 24 or 18 carry a nested list under R.id.recycler_view, and only that
            // inner adapter is updated. If the row has no view because it is off screen, the entry
            // is skipped.
            if (getItemViewType(it.position) == 24 || getItemViewType(it.position) == 18) {
                val recycler = mLayoutManager.findViewByPosition(it.position)
                        ?.findViewById<RecyclerView>(R.id.recycler_view) ?: return@forEach
                when (val adapter = recycler.adapter) {
                    is GameVerticalAdapter -> adapter.updateDownloadState(download)
                    is PluggableGameAdapter -> adapter.notifyItemByDownload(download)
                }
            } else {
                // Every other row type is simply rebound.
                notifyItemChanged(it.position)
            }
        }
    }

    /**
     * A key matches when it begins with the package name, so several keys can map to rows of the
     * same package. The delegate appends a GameAndPosition for each game in the row that matches.
     */
    fun getGameEntityByPackage(packageName: String): MutableList<GameAndPosition> {
        val result = arrayListOf<GameAndPosition>()
        val positionMap = mViewModel.positionAndPackageMap
        for (key in positionMap.keys) {
            if (key.startsWith(packageName)) {
                val index = positionMap[key]!!
                // If any matched index lies past the current data, the method returns an empty
                // list and drops the results it has already gathered.
                if (index >= dataList.size) return mutableListOf()

                val itemData = dataList[index]
                helper.collectPackagePositions(result, itemData, packageName, index)
            }
        }
        return result
    }

    override fun submitData(dataList: MutableList<AmwayListItemData>?) {
        if (dataList == null) {
            super.submitData(dataList)
        } else {
            val list = mutableListOf<AmwayListItemData>()
            dataList.forEach { list.add(it.copy(it.amwayCommentItem)) }
            super.submitData(dataList)
        }
    }

    /**
     * Comment rows are bound with the item's own position field, not the adapter position. That
     * value then appears in the tracking labels.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AmwayCommentViewHolder -> {
                if (dataList[position].amwayCommentItem != null) {
                    holder.bind(mViewModel, dataList[position], dataList[position].position, mBasicExposureSource)
                }
            }
            is FooterViewHolder -> {
                // The footer is restyled on every bind: grey hint text, full width, and a fixed
                // height of 48dp.
                holder.initItemPadding()
                holder.initFooterViewHolder(mViewModel, loading, loadFailed, listOver)
                holder.hint.setTextColor(ContextCompat.getColor(mContext, R.color.text_B3B3B3))
                holder.itemView.layoutParams = (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
                    height = DensityUtils.dip2px(48f)
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            else -> {
                // Any other holder belongs to the delegate, which requires the item to be a
                // HomeItemBase.
                helper.bindViewHolder(holder, dataList[position] as HomeItemBase, position)
            }
        }
    }

    /**
     * Footer and comment types are created here, and all other view types come from the delegate.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_FOOTER -> {
                val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
                FooterViewHolder(view)
            }
            VIEW_TYPE_AMWAY_COMMENT -> {
                val binding = DataBindingUtil.inflate<AmwayCommentItemBinding>(mLayoutInflater, R.layout.amway_comment_item, parent, false)
                AmwayCommentViewHolder(binding)
            }
            else -> helper.createViewHolder(parent, viewType)
        }
    }

    override fun areItemsTheSame(oldItem: AmwayListItemData?, newItem: AmwayListItemData?): Boolean {
        // 计算差异取决于点赞状态变化，因此只通过点赞状态来判断是否需要计算差异
        return oldItem?.amwayCommentItem?.comment?.me?.isVoted != newItem?.amwayCommentItem?.comment?.me?.isVoted
    }
    override fun areContentsTheSame(oldItem: AmwayListItemData?, newItem: AmwayListItemData?): Boolean {
        return oldItem == newItem
    }

    /**
     * Rows with a nested list get a full refresh of the inner adapter, and only while the row is
     * on screen. Other rows get notifyItemChanged.
     */
    fun refreshItemAt(position: Int) {
        if (getItemViewType(position) == 24 || getItemViewType(position) == 18) {
            val recycler = mLayoutManager.findViewByPosition(position)?.findViewById<RecyclerView>(R.id.recycler_view)
            recycler?.adapter?.notifyDataSetChanged()
        } else {
            notifyItemChanged(position)
        }
    }

    /**
     * Binds one comment card, with tap targets for the game, the comment reply page, the user
     * page, the badge and the like button.
     */
    class AmwayCommentViewHolder(val binding: AmwayCommentItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(viewModel: AmwayViewModel, itemData: AmwayListItemData, position: Int,  basicExposureSource: List<ExposureSource>) {
            val context = binding.root.context
            // The non-null assertion relies on onBindViewHolder having already checked
            // amwayCommentItem.
            val amwayCommentEntity = itemData.amwayCommentItem!!
            binding.entity = amwayCommentEntity
            val userEntity = itemData.amwayCommentItem?.comment?.user
            binding.avatarBorderView.display(userEntity?.border, userEntity?.icon, userEntity?.auth?.icon)

            // The pattern needs a <tag>…</tag> with no whitespace inside, followed by at least one
            // character. Only then is the text passed to highlightTags in the theme colour.
            val tagRegex = Pattern.compile("<tag>(\\S+)</tag>([\\S\\s\n]+)")
            var finalContent = amwayCommentEntity.comment.content
            val matcher = tagRegex.matcher(amwayCommentEntity.comment.content)
            if (matcher.find()) {
                val builder = HighlightTextUtils.highlightTags(amwayCommentEntity.comment.content, R.color.theme_font)
                binding.amwayContentTv.setTextWithHighlightedTextWrappedInsideWrapper(builder)
            } else {
                binding.amwayContentTv.setTextWithHighlightedTextWrappedInsideWrapper(finalContent ?: "")
            }
            // A fresh exposure event is stored on the item at each bind, and the game click reads
            // it from there.
            itemData.exposureEvent = ExposureEvent.createEvent(amwayCommentEntity.game.toGameEntity(), basicExposureSource)
            binding.rightContainer.setOnClickListener {
                GameDetailActivity.startWithIdEvent(binding.root.context, amwayCommentEntity.game.id,
                    viewModel.getEntrance() + "+(安利墙)", itemData.exposureEvent)
                TrackUtils2.onEvent("安利墙", "点击", "评论${position}_${amwayCommentEntity.game.name}_游戏")
            }
            binding.gameIconView.displayGameIcon(amwayCommentEntity.game.rawIcon ?: amwayCommentEntity.game.icon, amwayCommentEntity.game.iconSubscript)
            amwayCommentEntity.game.tag?.let {
                // At most three tag names are joined with "/", so for tags A, B, C and D the text
                // is "A/B/C". The text is left untouched when the tag list is null.
                val tags = it.take(3)
                val tagBuilder = StringBuilder()
                for (i in tags.indices) {
                    tagBuilder.append(tags[i].name)
                    if (i != tags.size - 1) tagBuilder.append("/")
                }
                binding.tagTv.text = tagBuilder
            }
            binding.leftContainer.setOnClickListener {
                // The reply page is opened for a result with request code 223 and the holder's
                // current adapterPosition.
                SyncDataBetweenPageHelper.startActivityForResult2(binding.root.context, RatingReplyActivity.createIntentByGameIdAndComment(context,
                    amwayCommentEntity.game.id, amwayCommentEntity.comment, false, viewModel.getEntrance() ?: "", "(安利墙)"), 223, adapterPosition)
                TrackUtils2.onEvent("安利墙", "点击", "评论${position}_${amwayCommentEntity.game.name}_评论")
            }
            binding.spacerView.setOnClickListener {
                AppRouter.openUserHomePage(context, amwayCommentEntity.comment.user.id, viewModel.getEntrance(), "(安利墙)")
            }
            // Already-voted comments cancel directly. Cancel taps within 1000 ms of each other are
            // dropped, and the cancel needs a logged-in user.
            if (amwayCommentEntity.comment.me.isVoted == true) { // 已点赞
                binding.likeIv.setChecked(true)
                binding.likeCountTv.setTextColor(getAppColor(R.color.theme_font))
                binding.likeClickableView.setOnClickListener {
                    runIfNotDebounced(binding.likeClickableView.id, 1000L) {
                        binding.likeIv.context.runIfLogin("安利墙") {
                            viewModel.cancelVote(amwayCommentEntity.game.id, amwayCommentEntity.comment.id)
                            TrackUtils2.onEvent("安利墙", "点击", "评论${position}_${amwayCommentEntity.game.name}_取消点赞")
                        }

                    }
                }
            } else {    // 未点赞
                binding.likeIv.setChecked(false)
                binding.likeCountTv.setTextColor(getAppColor(R.color.text_B3B3B3))
                // Unvoted comments hand the tap to LikeClickListener2, together with this holder
                // so it can play the animation.
                binding.likeClickableView.setOnClickListener(LikeClickListener2(this, viewModel,
                    amwayCommentEntity, position))
            }
            binding.sdvUserBadge.apply {
                val badge = amwayCommentEntity.comment.user.badge
                ImageUtils.loadImage(this, badge?.icon)
                // The badge view is hidden when the user has no badge, but its click listener is
                // still set.
                setGoneIf(badge == null)
                setOnClickListener(BadgeClickListener(context, amwayCommentEntity))
            }
        }

        /**
         * 播放点赞动画
         */
        fun playLikeAnimation(timeView: TextView, checkableIconView: CheckableImageView, lottieView: LottieAnimationView) {
            timeView.setTextColor(getAppColor(R.color.theme_font))
            checkableIconView.setChecked(true)
            // The static icon is checked but hidden while the Lottie view plays.
            // ShowCheckableAction receives both views and runs when the animation ends.
            checkableIconView.setVisibility(View.INVISIBLE)
            lottieView.setVisibility(View.VISIBLE)
            lottieView.setAnimation("lottie/community_vote.json")
            lottieView.playAnimation()
            lottieView.doOnAnimationEnd(ShowCheckableAction(lottieView, checkableIconView))
        }
    }

    companion object {
        /**
         * These values are returned by getItemViewType and matched in onCreateViewHolder, ahead of
         * any type the delegate returns.
         */
        const val VIEW_TYPE_AMWAY_COMMENT = 222
        const val VIEW_TYPE_FOOTER = 101
    }

    /**
     * A function object that yields an exposure source labelled "安利墙" with an empty second field.
     */
    object AmwayAdapterMBasicExposureSourceClosure2 : () -> ExposureSource {

        override fun invoke(): ExposureSource = createBasicExposureSource()

        fun createBasicExposureSource(): ExposureSource = ExposureSource("安利墙", "")
    }

    /**
     * A function object holding the animation view and the liked icon. Invoking it delegates to
     * showLikedState.
     */
    class AmwayAdapterAmwayCommentViewHolderPlayLikedAnimationClosure(
        private val animationView: LottieAnimationView,
        private val likedView: CheckableImageView
    ) : () -> Unit {

        override fun invoke() {
            showLikedState()
        }

        // Hides the animation and shows the static liked icon once the animation ends
        fun showLikedState() {
            animationView.visibility = View.INVISIBLE
            likedView.visibility = View.VISIBLE
        }
    }

    /**
     * A click listener that opens the comment author's home page, using the view model's entrance
     * and the "(安利墙)" suffix.
     */
    class AmwayAdapterAmwayCommentViewHolderBindCommentClosure4(
        private val context: Context,
        private val entity: AmwayCommentEntity,
        private val viewModel: AmwayViewModel
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            DirectUtils.openUserHome(context, entity.comment.user.id, viewModel.getEntrance(), "(安利墙)")
        }
    }

    /**
     * A click listener that shows the author's badge dialog. Only on confirm does it report two
     * events and then open the badge page with the author's id, name and icon.
     */
    class AmwayAdapterAmwayCommentViewHolderBindCommentClosure7(
        private val context: Context,
        private val entity: AmwayCommentEntity
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            DialogUtils.showBadgeDialog(context, entity.comment.user.badge, object : DialogUtils.ConfirmListener {

                override fun onConfirm() {
                    MtaHelper.reportEvent(
                        "进入徽章墙_用户记录",
                        "安利墙",
                        "${entity.comment.user.name}（${entity.comment.user.id}）"
                    )
                    MtaHelper.reportEvent(
                        "徽章中心",
                        "进入徽章中心",
                        "安利墙"
                    )
                    DirectUtils.openBadge(context, entity.comment.user.id, entity.comment.user.name, entity.comment.user.icon)
                }
            })
        }
    }
}
