/*
 * Backs the screen that shows one game rating comment with its replies, as a RecyclerView adapter
 * over RatingReplyItem rows. Each row's view type is picked by which field is set: game entity,
 * rating comment, section position, or reply. A footer row is always appended after a non-empty
 * list. Binding wires clicks to the shared RatingReplyViewModel for voting, sorting and retrying
 * loads, and to replyCallback for opening a reply input. The header bind stores an exposure event
 * that the exposure interface later returns. Each reply row shares a per-bind AtomicReference flag
 * between its long-press and click listeners, so a click right after a long press is ignored.
 */
package com.gh.gamecenter.gamedetail.rating

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.BaseActivity
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.constant.Config
import com.gh.common.exposure.ExposureEvent
import com.gh.common.exposure.ExposureSource
import com.gh.common.exposure.IExposable
import com.gh.common.repository.ReservationRepository
import com.gh.common.util.DirectUtils
import com.gh.common.util.DownloadItemUtils
import com.gh.common.util.GameUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.OnSyncCallBack
import com.gh.common.util.SpanBuilder
import com.gh.common.util.SyncDataBetweenPageHelper
import com.gh.common.util.copyToClipboard
import com.gh.common.util.dpToPx
import com.gh.common.util.goneIf
import com.gh.common.util.setTextWithHighlightedTextWrappedInsideWrapper
import com.gh.common.view.CenterImageSpan
import com.gh.common.view.CustomLinkMovementMethod
import com.gh.common.view.DrawableView
import com.gh.download.DownloadManager
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.adapter.viewholder.ListSectionItemViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.databinding.RatingCommentItemBinding
import com.gh.gamecenter.databinding.RatingReplyHeadItemBinding
import com.gh.gamecenter.databinding.RatingReplyItemBinding
import com.gh.gamecenter.entity.ApkEntity
import com.gh.gamecenter.entity.PluginLocation
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.entity.RatingReplyEntity
import com.gh.gamecenter.entity.UserEntity
import com.gh.gamecenter.manager.PackagesManager
import com.gh.gamecenter.manager.UserManager
import com.ghyx.game.R
import com.fenvifen.download.DownloadStatus
import com.fenvifen.utils.Utils
import com.squareup.picasso.Picasso
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicReference

import com.gh.common.util.debounceActionWithId
import com.gh.common.util.ifLoginWithContext
import com.gh.common.constant.Constants
import com.gh.common.util.OptionDialogHelper
import com.gh.common.util.SimpleRequestHelper
import com.gh.common.util.copyTextAndToast
import io.reactivex.functions.Consumer
/**
 * replyCallback receives null to reply to the rating comment itself, or a RatingReplyEntity to
 * reply to that reply. entrance feeds the exposure sources and the merged navigation path, and
 * viewModel is read by the helper click listeners at the end of the file.
 */
class RatingReplyAdapter(context: Context, val entrance: String, val viewModel: RatingReplyViewModel,
                         val replyCallback: (replyEntity: RatingReplyEntity?) -> Unit) : ListAdapter<RatingReplyItem>(context), IExposable {

    /**
     * COMMENT and SECTION are view-type codes that must stay distinct from the literal 100, 101
     * and 102 used in getItemViewType and onCreateViewHolder.
     */
    private val COMMENT = 211
    private val SECTION = 212
    /**
     * Replaced on every header bind and returned for any position by getExposureEvent; it stays
     * null until a header row has been bound.
     */
    private var mExposureEvent: ExposureEvent? = null
    /**
     * Page label used as the second exposure source and merged into the entrance path passed on
     * navigation.
     */
    private val mPageName = "评论详情"

    /**
     * Rows without a reply (game, comment, section) all have a null reply id, so any two of them
     * count as the same item here; areContentsTheSame then decides whether they rebind.
     */
    override fun areItemsTheSame(oldItem: RatingReplyItem?, newItem: RatingReplyItem?): Boolean = isSameReplyId(oldItem, newItem)

    override fun areContentsTheSame(oldItem: RatingReplyItem?, newItem: RatingReplyItem?): Boolean = isSameReply(oldItem, newItem)

    /**
     * When the current list ends with a row that has no reply and the new data ends with a reply,
     * the list is replaced and fully refreshed instead of going through the parent's update.
     * Example: old [game, comment, section] and new [game, comment, section, r1, r2] take this
     * branch. In every other case the parent's setListData handles it.
     */
    override fun setListData(data: List<RatingReplyItem>?) {
        if (mEntityList.size > 0) {
            if ((mEntityList[mEntityList.size - 1] as RatingReplyItem).ratingReplyEntity == null && data != null && data.size > 0 && (data[data.size - 1] as RatingReplyItem).ratingReplyEntity != null) {
                mEntityList = ArrayList(data)
                notifyDataSetChanged()
            } else {
                super.setListData(data)
            }
        } else {
            super.setListData(data)
        }
    }

    /**
     * Contents match only when neither row carries a comment or a section position, and then only
     * if their reply entities are equal by ==. Any comment or section row reports a change, so it
     * is rebound on each update.
     */
    protected fun isSameReply(oldData: RatingReplyItem?, newData: RatingReplyItem?): Boolean {
        return if (oldData?.ratingComment == null && newData?.ratingComment == null &&
                oldData?.position == null && newData?.position == null) {
            oldData?.ratingReplyEntity == newData?.ratingReplyEntity
        } else {
            false
        }
    }

    protected fun isSameReplyId(oldData: RatingReplyItem?, newData: RatingReplyItem?): Boolean {
        return oldData?.ratingReplyEntity?.id == newData?.ratingReplyEntity?.id
    }

    /**
     * The last adapter position is always the footer (101), because getItemCount adds one slot.
     * Example: 4 items give itemCount 5, and position 4 is the footer. Otherwise the checks run in
     * a fixed order: a game entity wins over a comment, a comment over a section position, and a
     * row with none of these is a reply row (100).
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) {
            101
        } else {
            val item = mEntityList[position] as RatingReplyItem
            if (item.gameEntity != null) {
                102
            } else if (item.ratingComment != null) {
                COMMENT
            } else if (item.position != null) {
                SECTION
            } else {
                100
            }
        }
    }

    /**
     * Maps each view-type code to its layout and holder; any other code throws
     * IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            102 -> RatingReplyHeadItemViewHolder(RatingReplyHeadItemBinding.bind(mLayoutInflater.inflate(R.layout.rating_reply_head_item, parent, false)))
            COMMENT -> RatingCommentItemViewHolder(RatingCommentItemBinding.bind(mLayoutInflater.inflate(R.layout.rating_comment_item, parent, false)))
            SECTION -> {
                val headHolder = ListSectionItemViewHolder(mLayoutInflater.inflate(R.layout.list_section_item, parent, false))
                headHolder
            }
            100 -> {
                val view = mLayoutInflater.inflate(R.layout.rating_reply_item, parent, false)
                // The oval theme background is set once when the holder is created, so rebinding
                // the holder does not redo it.
                view.findViewById<View>(com.ghyx.game.R.id.user_name_badge).background = DrawableView.getOvalDrawable(R.color.theme, 2F)
                val bind = RatingReplyItemBinding.bind(view)
                RatingReplyItemViewHolder(bind)
            }
            101 -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            else -> throw IllegalStateException("item view type not found")
        }
    }

    /**
     * An empty list yields zero rows, so the footer appears only once data exists.
     */
    override fun getItemCount(): Int = if (mEntityList.size > 0) mEntityList.size + 1 else 0

    /**
     * Dispatches on the holder's class, which matches the view type chosen in getItemViewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RatingReplyHeadItemViewHolder) {
            // Header holders are created only for rows whose gameEntity is non-null, so the
            // non-null assertion holds for them.
            val gameEntity = mEntityList[position].gameEntity!!
            // The first exposure source depends on whether entrance contains the given label. The
            // page name is always the second source.
            val sourceList = if (entrance.contains("安利墙")) listOf(ExposureSource("安利墙", ""), ExposureSource(mPageName, "")) else listOf(ExposureSource("其他", ""), ExposureSource(mPageName, ""))
            // A fresh event is built on each bind and shared by the row click, the download button
            // and getExposureEvent.
            mExposureEvent = ExposureEvent.createEvent(gameEntity, sourceList)
            val headHolder = holder as RatingReplyHeadItemViewHolder
            headHolder.binding.gameEntity = gameEntity

            holder.itemView.setOnClickListener {
                GameDetailActivity.startGameDetailActivity(mContext, gameEntity, BaseActivity.mergeEntranceAndPath(entrance, mPageName), mExposureEvent)
            }

            //下载按钮初始化
            val mDownloadBtn = headHolder.binding.gameDownload
            // The download button is set up generically first. The checks below then override its
            // text and style for reservable, single-package, H5 and off-shelf games.
            DownloadItemUtils.updateItem(mContext, mDownloadBtn, gameEntity, 0, this, entrance, BaseActivity.mergeEntranceAndPath(entrance, mPageName), mExposureEvent)

            // Reservable games show only the reservation state and return early. This also skips
            // the visibility rule and the download-status checks that follow.
            if (gameEntity.isReservable) {
                if (ReservationRepository.isReserved(gameEntity.id)) {
                    //已预约
                    mDownloadBtn.text = "已预约"
                    // -0x1 is the ARGB int with all bits set, which is opaque white.
                    mDownloadBtn.setTextColor(-0x1)
                    mDownloadBtn.setBackgroundResource(R.drawable.game_item_btn_pause_dn)
                } else {
                    //未预约
                    mDownloadBtn.text = "预约"
                    mDownloadBtn.setTextColor(-0x1)
                    mDownloadBtn.setBackgroundResource(R.drawable.button_reserve)
                }
                return
            }

            // The button is hidden when Config does not report the game's download as fixed, or
            // when the game name equals the given string.
            goneIf(mDownloadBtn, !Config.isGameDownloadFixed(gameEntity.id) || "光环助手" == gameEntity.name)

            /* 如果有安装包且没有下架 */
            if (gameEntity.apk.size != 0 && gameEntity.downloadOffStatus == null) {
                // With exactly one package, the download record for that package's URL decides the
                // label. Done shows install, waiting shows waiting, and any other status shows
                // downloading. With several packages, GameUtils alone sets the state.
                if (gameEntity.apk.size == 1) {
                    GameUtils.setDownloadBtnStatus(mContext, gameEntity, mDownloadBtn, PluginLocation.only_game)
                    val downloadEntity = DownloadManager.getInstance(mContext).getDownloadEntityByUrl((gameEntity.apk[0] as ApkEntity).url)
                    if (downloadEntity != null) {
                        if (downloadEntity.status === DownloadStatus.done) {
                            mDownloadBtn.setText(R.string.install)
                            mDownloadBtn.setTextColor(-0x1)
                            // A finished download uses the plugin style only when it is pluggable
                            // and its package is already installed.
                            if (downloadEntity.isPluggable && PackagesManager.isPackageInstalled(downloadEntity.packageName)) {
                                mDownloadBtn.setBackgroundResource(R.drawable.game_item_btn_plugin_style)
                            } else {
                                mDownloadBtn.setBackgroundResource(R.drawable.game_item_btn_download_style)
                            }
                        } else {
                            if (downloadEntity.status === DownloadStatus.waiting) {
                                mDownloadBtn.setText(R.string.waiting)
                            } else {
                                mDownloadBtn.setText(R.string.downloading)
                            }
                            mDownloadBtn.setBackgroundResource(R.drawable.game_item_btn_downloading_style)
                            mDownloadBtn.setTextColor(ContextCompat.getColorStateList(mDownloadBtn.context, R.color.text_downloading_style))
                        }
                    }
                } else {
                    GameUtils.setDownloadBtnStatus(mContext, gameEntity, mDownloadBtn, PluginLocation.only_game)
                }
            } else { //暂无、下线或更新文字
                // An H5 link takes priority over the off status, which is consulted only when
                // there is no link.
                val h5Link = gameEntity.h5Link
                val offStatus = gameEntity.downloadOffStatus
                if (h5Link != null) {
                    // The "play" link type gets the start label and hides the game info view.
                    // Every other link type gets the view label and shows it.
                    mDownloadBtn.text = if ("play" == h5Link.type) "开始玩" else "查看"
                    val mGameInfo = headHolder.binding.gameInfo
                    goneIf(mGameInfo, "play" == h5Link.type)

                    mDownloadBtn.setTextColor(-0x1)
                    mDownloadBtn.setBackgroundResource(R.drawable.game_item_btn_download_style)
                    mDownloadBtn.isClickable = true
                } else {
                    // The off status picks the label: "dialog" gives a view label, "updating" an
                    // updating style, and anything else, including null, the gray unavailable
                    // style.
                    when {
                        "dialog" == offStatus -> {
                            mDownloadBtn.text = "查看"
                            mDownloadBtn.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                        }
                        "updating" == offStatus -> {
                            mDownloadBtn.text = "更新中"
                            mDownloadBtn.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                            mDownloadBtn.setBackgroundResource(R.drawable.download_button_updating_style)
                        }
                        else -> {
                            mDownloadBtn.text = "暂无"
                            mDownloadBtn.setTextColor(ContextCompat.getColor(mContext, R.color.button_gray))
                            mDownloadBtn.setBackgroundResource(R.drawable.news_detail_comment)
                        }
                    }
                    val mGameInfo = headHolder.binding.gameInfo
                    // Game info stays visible only for the "dialog" status.
                    goneIf(mGameInfo, "dialog" != offStatus)

                    mDownloadBtn.isClickable = false
                }
            }
        } else if (holder is RatingCommentItemViewHolder) {
            // Comment rows are created only when ratingComment is non-null. The holder's
            // fillContent runs first, and the lines after it adjust the result for this page:
            // divider hidden, 20dp left indent, unlimited lines.
            val comment = mEntityList[position].ratingComment!!

            val holder2 = holder as RatingCommentItemViewHolder
            holder2.fillContent(comment, viewModel.game, position, entrance, mPageName)

            val binding = holder.binding

            binding.line.visibility = View.GONE
            binding.root.setPadding(20F.dpToPx(), 0, 0, 0)
            binding.expandTextView.setExpandMaxLines(Int.MAX_VALUE)
            binding.expandTextView.setOnLongClickListener {
                // The lazy regex removes every <tag …>…</tag> block, including its inner text,
                // before copying. Example: "hi<tag a>x</tag>!" copies as "hi!".
                copyToClipboard(comment.content.replace("<tag[^>]*?>[\\s\\S]*?<\\/tag>".toRegex(), ""))
                true
            }

            binding.thirdTextView.setOnClickListener {
                // Passing null asks the host to reply to the rating comment rather than to a
                // reply.
                replyCallback.invoke(null)
            }

            binding.checkedTextView.setOnClickListener(RatingReplyAdapterOnBindViewHolderInlinedRunLambda3(binding, this, comment))

        } else if (holder is RatingReplyItemViewHolder) {
            // Reply rows are created only when the row has no game, comment or position, and the
            // row is expected to carry a reply.
            val reply = mEntityList[position].ratingReplyEntity!!
            // 长按后紧随的点击不再处理
            val longClicked = AtomicReference<Boolean?>(false)

            val holder2 = holder as RatingReplyItemViewHolder
            val binding = holder2.binding
            binding.reply = reply
            binding.content.setTextWithHighlightedTextWrappedInsideWrapper(binding.reply?.content ?: "", copyClickedText = true)
            //显示用户昵称和头像
            val parent = reply.parent
            binding.avatar.display(reply.user.border, reply.user.icon, reply.user.auth?.icon)
            // A reply to another reply shows "A 回复 B" in one text. Badges are drawn as inline
            // image spans on reserved spaces, and the separate badge views are hidden. In the
            // three badge cases the name text is set only when setBadgeSpan finishes. When both
            // users have badges, both calls write into the same spannable.
            if (parent != null) {
                if (reply.user.badge != null && parent.user.badge == null) {
                    //        昵称    回复 用户昵称
                    // 对象没有    对象有
                    val spannable = SpanBuilder(reply.user.name + "    回复 " + parent.user.name)
                            .setForegroundColor(mContext, reply.user.name!!.length + 4, reply.user.name!!.length + 6, R.color.text_9a9a9a)
                            .build()
                    // Example with reply author "Tom" and parent "Ann": the text is "Tom    回复
                    // Ann". Gray covers indices 7–8, the two characters of "回复". The author badge
                    // replaces the space at index 4.
                    setBadgeSpan(binding, reply.user, spannable, reply.user.name!!.length + 1, reply.user.name!!.length + 2)
                } else if (reply.user.badge == null && parent.user.badge != null) {
                    //        昵称   回复   用户昵称            徽章1
                    // 对象有    对象没有
                    val spannable = SpanBuilder(reply.user.name + " 回复 " + parent.user.name + "   ")
                            .setForegroundColor(
                                    mContext, reply.user.name!!.length + 1, reply.user.name!!.length + 4, R.color.text_9a9a9a
                            ).build()

                    // Example with "Tom" and "Ann": the text is "Tom 回复 Ann   ". Gray covers
                    // indices 4–6. The parent badge goes at 3+3+5 = 11, the middle trailing space.
                    setBadgeSpan(
                            binding, parent.user, spannable, reply.user.name!!.length + parent.user.name!!.length + 5,
                            reply.user.name!!.length + parent.user.name!!.length + 6
                    )
                } else if (reply.user.badge != null && parent.user.badge != null) {
                    //        昵称     回复    用户昵称           徽章1     徽章2
                    // 对象有    对象有
                    val spannable = SpanBuilder(reply.user.name + "    回复 " + parent.user.name + "   ")
                            .setForegroundColor(
                                    mContext, reply.user.name!!.length + 4, reply.user.name!!.length + 6, R.color.text_9a9a9a
                            ).build()

                    // Example with "Tom" and "Ann": the text is "Tom    回复 Ann   ". The author
                    // badge takes index 4, and the parent badge takes 3+3+8 = 14.
                    setBadgeSpan(binding, reply.user, spannable, reply.user.name!!.length + 1, reply.user.name!!.length + 2)
                    setBadgeSpan(
                            binding, parent.user, spannable, reply.user.name!!.length + parent.user.name!!.length + 8,
                            reply.user.name!!.length + parent.user.name!!.length + 9
                    )
                } else { //正常
                    // Example: "Tom 回复 Ann" grays indices 4–6, the reply word and the space after
                    // it.
                    binding.userName.text = SpanBuilder(reply.user.name + " 回复 " + parent.user.name)
                            .setForegroundColor(mContext, reply.user.name!!.length + 1, reply.user.name!!.length + 4, R.color.text_9a9a9a)
                            .build()
                }
                binding.sdvUserBadge.visibility = View.GONE
                binding.tvBadgeName.visibility = View.GONE
            } else { //正常
                // A top-level reply shows the plain name. The badge icon and name views appear
                // only when the author has a badge.
                binding.userName.text = reply.user.name
                val badge = reply.user.badge
                if (badge != null) {
                    binding.sdvUserBadge.visibility = View.VISIBLE
                    binding.tvBadgeName.visibility = View.VISIBLE
                    ImageUtils.display(binding.sdvUserBadge, badge.icon)
                    binding.tvBadgeName.text = badge.name
                } else {
                    binding.sdvUserBadge.visibility = View.GONE
                    binding.tvBadgeName.visibility = View.GONE
                }
            }

            // Reports two analytics events, then opens the badge page for the reply's author.
            binding.sdvUserBadge.setOnClickListener {
                MtaHelper.reportEvent("进入徽章墙_用户记录", "游戏评论详情", reply.user.name + "（" + reply.user.id + "）")
                MtaHelper.reportEvent("徽章中心", "进入徽章中心", "游戏评论详情")
                DirectUtils.openBadge(mContext, reply.user.id, reply.user.name, reply.user.icon)
            }

            // Clicks on the badge name are forwarded to binding.userBadge through performClick.
            binding.tvBadgeName.setOnClickListener(RatingReplyAdapterOnBindViewHolderClosure4x2(binding))

            // Toggles the like on this reply.
            binding.voteButton.setOnClickListener(RatingReplyAdapterOnBindViewHolderInlinedRunLambda5(binding, this, reply, longClicked))


            //回复按钮
            binding.replyButton.setOnClickListener {
                // Compares the reply author with the logged-in user id and shows a toast instead
                // of replying to one's own reply.
                if (reply.user.id == UserManager.getInstance().userId) {
                    Utils.toast(mContext, "不能回复自己")
                } else {
                    replyCallback.invoke(reply)
                }
            }

            // The menu keeps its order after removal. On one's own reply it offers only copy and
            // complain, and the reply button is hidden.
            val menuData = arrayListOf("回复", "复制", "投诉")
            if (reply.user.id == UserManager.getInstance().userId) {
                menuData.remove("回复")
                binding.replyButton.visibility = View.GONE
            } else {
                binding.replyButton.visibility = View.VISIBLE
            }
            // Opens the option menu unless the long-press flag is set.
            binding.container.setOnClickListener(RatingReplyAdapterOnBindViewHolderInlinedRunLambda7(menuData, this, reply, longClicked))
            // Sets the shared flag before copying, so the container click that follows this long
            // press is swallowed. Returning true consumes the long press.
            binding.content.setOnLongClickListener {
                longClicked.set(true)
                copyToClipboard(reply.content!!.replace("<tag[^>]*?>[\\s\\S]*?<\\/tag>".toRegex(), ""))
                true
            }
            binding.avatar.setOnClickListener { DirectUtils.openUserHome(mContext, reply.user.id, entrance, mPageName) }
            binding.userName.setOnClickListener { DirectUtils.openUserHome(mContext, reply.user.id, entrance, mPageName) }
        } else if (holder is ListSectionItemViewHolder) {
            // The label is "全部回复 " (five characters) followed by the count, so coloring from index
            // 5 to the end tints only the number. Example: position 12 gives "全部回复 12", with
            // indices 5–6 tinted.
            val value = "全部回复 ${mEntityList[position].position}"
            val headViewHolder = holder as ListSectionItemViewHolder
            headViewHolder.sectionTitle2.text = SpanBuilder(value).setForegroundColorHex(5, value.length, "#80333333").build()

            //点击正序
            headViewHolder.sortPositive2.setOnClickListener {
                headViewHolder.sortNegative2.setTextColor(ContextCompat.getColor(mContext, R.color.title))
                headViewHolder.sortPositive2.setTextColor(ContextCompat.getColor(mContext, R.color.theme_font))
                viewModel.setSortValue("time:1")
            }
            //点击倒序
            headViewHolder.sortNegative2.setOnClickListener {
                headViewHolder.sortNegative2.setTextColor(ContextCompat.getColor(mContext, R.color.theme_font))
                headViewHolder.sortPositive2.setTextColor(ContextCompat.getColor(mContext, R.color.title))
                viewModel.setSortValue("time:-1")
            }
        } else if (holder is FooterViewHolder) {
            // Footer states are checked in order: network error, then loading, then finished, then
            // more to load. Only the error state is clickable, and a click retries the load.
            if (mIsNetworkError) {
                holder.lineLeft.visibility = View.GONE
                holder.lineRight.visibility = View.GONE
                holder.loading.visibility = View.GONE
                holder.hint.setText(R.string.loading_failed_retry)
                holder.itemView.isClickable = true
                holder.itemView.setOnClickListener { viewModel.load(LoadType.RETRY) }
            } else if (mIsLoading) {
                holder.lineLeft.visibility = View.GONE
                holder.lineRight.visibility = View.GONE
                holder.loading.visibility = View.VISIBLE
                holder.hint.setText(R.string.loading)
                holder.itemView.isClickable = false
            } else if (mIsOver) {
                // Finished loading counts as having replies only when there are more than two rows
                // and the third row is a section row. Example: [game, comment] alone shows the
                // empty hint.
                if (mEntityList.size > 2 && (mEntityList[2] as RatingReplyItem).position != null) {
                    holder.lineLeft.visibility = View.VISIBLE
                    holder.lineRight.visibility = View.VISIBLE
                    holder.loading.visibility = View.GONE
                    holder.hint.setText(R.string.ask_loadover_hint)
                    holder.itemView.isClickable = false
                } else {
                    holder.lineLeft.visibility = View.GONE
                    holder.lineRight.visibility = View.GONE
                    holder.loading.visibility = View.GONE
                    holder.hint.text = "这里还没有回复，说点什么吧~"
                    holder.itemView.isClickable = false
                    // In reply mode with no replies, binding this footer opens the reply input for
                    // the comment. It does so on every bind of this state.
                    if (viewModel.replyMode) {
                        replyCallback.invoke(null)
                    }
                }
            } else {
                holder.lineLeft.visibility = View.GONE
                holder.lineRight.visibility = View.GONE
                holder.loading.visibility = View.GONE
                holder.hint.setText(R.string.loading_more_hint)
                holder.itemView.isClickable = false
            }
        }
    }

    /**
     * The result of the subscription is ignored, so it is never disposed. The name text is
     * replaced when the bitmap arrives or fails, only while the row still shows the same reply.
     */
    @SuppressLint("CheckResult")
    private fun setBadgeSpan(binding: RatingReplyItemBinding, user: UserEntity, spannable: SpannableStringBuilder,
                             start: Int, end: Int) {
        // The reply bound at call time is captured. The checks in both callbacks compare against
        // it by identity, so a recycled row showing another reply keeps its text.
        val boundReply = binding.reply
        // Callers pass only users whose badge is non-null. Picasso's blocking get runs on the IO
        // scheduler, and the span work runs on the main thread.
        Single.just(user.badge?.icon)
                .map(Function<String, Bitmap> { Picasso.with(mContext).load(Uri.parse(it)).priority(Picasso.Priority.HIGH).get() })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (binding.reply !== boundReply) return@subscribe
                    val dw = BitmapDrawable(mContext.resources, it)
                    // The drawable gets 16dp square bounds because an image span sizes itself from
                    // its drawable's bounds.
                    dw.setBounds(0, 0, 16f.dpToPx(), 16f.dpToPx())
                    // The image span and a ClickableSpan cover the same one-character range. The
                    // badge is drawn over the reserved space and opens the user's badge page when
                    // tapped, without an underline.
                    spannable.setSpan(CenterImageSpan(dw), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(object : ClickableSpan() {
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                        }

                        override fun onClick(widget: View) {
                            MtaHelper.reportEvent("进入徽章墙_用户记录", "游戏评论详情", "${user.name}（${user.id}）")
                            MtaHelper.reportEvent("徽章中心", "进入徽章中心", "游戏评论详情")
                            DirectUtils.openBadge(mContext, user.id, user.name, user.icon)
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // A link movement method is needed for the ClickableSpan to receive taps on
                    // the name text.
                    binding.userName.movementMethod = CustomLinkMovementMethod.getInstance()
                    binding.userName.text = spannable
                }, { if (binding.reply === boundReply) binding.userName.text = spannable })
    }

    // 根据 Intent 同步列表中评论的数据
    fun syncData(requestCode: Int, data: Intent?) {
        // The helper asks for the comment at a position and then for a row refresh. getSyncData
        // returns null when the position is past the list or the row is not a comment row.
        SyncDataBetweenPageHelper.syncDataFromIntent(data, object : OnSyncCallBack<RatingComment> {
            override fun getSyncData(position: Int): RatingComment? {
                return getComment(position)
            }

            private fun getComment(position: Int): RatingComment? {
                if (position >= mEntityList.size) return null

                val comment = (mEntityList[position] as RatingReplyItem).ratingComment
                // For request code 224, the game's ignoreComment flag is copied onto the comment
                // before it is returned. The flag defaults to false when the game is null.
                if (requestCode == 224 && comment != null) {
                    comment.setIgnore(viewModel.game?.ignoreComment ?: false)
                }
                return comment
            }

            override fun notifyItemChanged(position: Int) {
                this@RatingReplyAdapter.notifyItemChanged(position)
            }
        })
    }

    class RatingReplyHeadItemViewHolder(val binding: RatingReplyHeadItemBinding) : BaseRecyclerViewHolder<Any>(binding.root)
    class RatingReplyItemViewHolder(val binding: RatingReplyItemBinding) : BaseRecyclerViewHolder<Any>(binding.root)

    /**
     * The same header event is returned for every position. There is no list of events.
     */
    override fun getExposureEvent(pos: Int): ExposureEvent? {
        return mExposureEvent
    }

    override fun getExposureEvents(pos: Int): MutableList<ExposureEvent>? {
        return null
    }
}

// (moved here from RatingReplyAdapterOnBindViewHolderClosure4x2.kt)
internal class RatingReplyAdapterOnBindViewHolderClosure4x2(private val binding: RatingReplyItemBinding) : View.OnClickListener {

    /**
     * Forwards the click to binding.userBadge.
     */
    override fun onClick(v: View?) {
        binding.userBadge.performClick()
    }
}

// (moved here from RatingReplyAdapterOnBindViewHolderInlinedRunLambda3.kt)
internal class RatingReplyAdapterOnBindViewHolderInlinedRunLambda3(private val binding: RatingCommentItemBinding, private val adapter: RatingReplyAdapter, private val comment: RatingComment) : View.OnClickListener {
    /**
     * Runs at most once per 1000ms for this vote view id and requires login. An unchecked vote
     * calls voteComment, whose block shows the old count plus one and then updates the comment.
     * Example: 5 becomes "6". Unvoting shows the old count minus one, and shows an empty label at
     * zero. Example: 1 becomes "".
     */
    override fun onClick(view: View) {
        debounceActionWithId(binding.vote.id, blockTime = 1000L) {
            ifLoginWithContext(adapter.adapterContext, adapter.entrance) {
                if (!binding.vote.isChecked) {
                    adapter.viewModel.voteComment {
                        binding.vote.text = (comment.vote + 1).toString()
                        comment.vote += 1
                        comment.me.voted = true
                        binding.vote.isChecked = true
                    }
                } else {
                    adapter.viewModel.unvoteComment {
                        val vote = comment.vote - 1
                        binding.vote.text = if (vote == 0) "" else "$vote"
                        comment.vote = vote
                        comment.me.voted = false
                        binding.vote.isChecked = false
                    }
                }
            }
        }
    }
}

// (moved here from RatingReplyAdapterOnBindViewHolderInlinedRunLambda5.kt)
internal class RatingReplyAdapterOnBindViewHolderInlinedRunLambda5(private val binding: RatingReplyItemBinding, private val adapter: RatingReplyAdapter,
                             private val reply: RatingReplyEntity, private val voted: AtomicReference<Boolean?>) : View.OnClickListener {

    /**
     * Debounced and login-gated like the comment vote. These blocks do not change reply.vote
     * themselves; they display whatever reply.vote holds when the view model runs them, and an
     * empty label when it is zero.
     */
    override fun onClick(view: View) {
        debounceActionWithId(binding.vote.id, blockTime = 1000L) {
            ifLoginWithContext(adapter.adapterContext, "游戏详情-评分-评论详情-点赞评论") {
                if (!binding.vote.isChecked) {
                    adapter.viewModel.voteReply(reply.id) {
                        binding.vote.text = reply.vote.toString()
                        binding.vote.isChecked = true
                    }
                } else {
                    adapter.viewModel.voteReply(reply.id, false) {
                        binding.vote.text = if (reply.vote == 0) "" else "${reply.vote}"
                        binding.vote.isChecked = false
                    }
                }
            }
        }
    }
}

// (moved here from RatingReplyAdapterOnBindViewHolderInlinedRunLambda7.kt)
internal class RatingReplyAdapterOnBindViewHolderInlinedRunLambda7(
        private val options: ArrayList<String>,
        private val adapter: RatingReplyAdapter,
        private val reply: RatingReplyEntity,
        private val mVoted: AtomicReference<Boolean?>
) : View.OnClickListener {

    /**
     * The flag is set by the content long-press listener.
     */
    override fun onClick(v: View?) {
        // 标记为 true 时跳过这一次点击, 并复位标记
        if (mVoted.get() == true) {
            mVoted.set(false)
            return
        }
        OptionDialogHelper.showOptionDialog(adapter.adapterContext, options) { type ->
            when (type) {
                "回复" -> {
                    adapter.replyCallback.invoke(reply)
                }
                "复制" -> {
                    // The same regex as the long-press copy removes tag blocks before the text is
                    // copied and a toast is shown.
                    copyTextAndToast(reply.content.replace("<tag[^>]*?>[\\s\\S]*?<\\/tag>".toRegex(), ""))
                }
                "投诉" -> {
                    // Requires login, then shows a second dialog of report reasons. The request
                    // takes the game id from row 0 and the comment id from row 1, so the list must
                    // start with the game row followed by the comment row, or the non-null
                    // assertions throw.
                    ifLoginWithContext(adapter.adapterContext, "游戏详情-评分-评论详情- 投诉评论") {
                        OptionDialogHelper.showOptionDialog(adapter.adapterContext, Constants.REPORT_LIST.toList()) { reportType ->
                            SimpleRequestHelper.reportGameCommentReply(adapter.itemList[0].gameEntity!!.id, adapter.itemList[1].ratingComment!!.id, reply.id, reportType)
                        }
                    }
                }
            }
        }
    }
}

// (moved here from RatingReplyAdapterSetBadgeSpanClosure3.kt)
internal object RatingReplyAdapterSetBadgeSpanClosure3 : Consumer<Throwable> {

    /**
     * Prints the throwable's stack trace and does nothing else.
     */
    override fun accept(t: Throwable) {
        printError(t)
    }

    fun printError(e: Throwable) {
        e.printStackTrace()
    }
}
