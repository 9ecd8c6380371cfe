/*
 * Renders a game's rating comments as a list, followed by one trailing "see all" row. The rows
 * come from the `comments` list, and `getItemCount` adds one extra position for the trailing row.
 * Binding a comment row fills in its content, badge and time label, then wires click handlers that
 * open the user home, badge, reply, edit and edit-log screens, or report the comment. A per-row
 * `Ref.BooleanRef` is shared by the content long-press listener and the container click listener,
 * so the tap that follows a long-press copy is ignored. The trailing row only posts an EventBus
 * event.
 */
package com.gh.gamecenter.gamedetail.desc

import kotlin.jvm.internal.Ref
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.gh.base.BaseActivity
import com.gh.common.constant.Constants
import com.gh.common.util.DialogUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.NewsUtils
import com.gh.common.util.OptionDialogHelper
import com.gh.common.util.SimpleRequestHelper
import com.gh.common.util.SpanBuilder
import com.gh.common.util.SyncDataBetweenPageHelper
import com.gh.common.util.TextHelper
import com.gh.common.util.copyTextAndToast
import com.gh.common.util.ifLoginWithContext
import com.gh.common.util.setTextWithHighlightedTextWrappedInsideWrapper
import com.gh.common.util.showAutoOrientation
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.databinding.ItemGameDetailRatingCommentBinding
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.eventbus.EBReuse
import com.gh.gamecenter.gamedetail.rating.RatingReplyActivity
import com.gh.gamecenter.gamedetail.rating.edit.RatingEditActivity
import com.gh.gamecenter.gamedetail.rating.logs.CommentLogsActivity
import com.gh.gamecenter.manager.UserManager
import com.ghyx.game.R

import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus

class DescCommentsAdapter(context: Context, val mViewModel: DescViewModel, private val mEntrance: String, private val mGameName: String?) : ListAdapter<RatingComment>(context) {

    /**
     * Merged with `mEntrance` for the login check before reporting, and passed to the reply
     * screen.
     */
    val path = "游戏详情：介绍"

    /**
     * Rows are drawn from this list, and the item count is derived from its size.
     */
    var comments: ArrayList<RatingComment> = ArrayList()

    override fun getItemViewType(position: Int): Int {
        // The position one past the last comment is the trailing row. For example, with 3
        // comments, positions 0–2 give 100 and position 3 gives 101.
        return if (position == comments.size) 101 else 100
    }

    /**
     * Only viewType 100 inflates a comment row; any other type gets the trailing "more" row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = if (viewType == 100) {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(mContext),
                R.layout.item_game_detail_rating_comment, parent, false) as ItemGameDetailRatingCommentBinding
        GameDetailRatingCommentViewHolder(binding)
    } else {
        MoreViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_game_detail_comment_more, parent, false))
    }

    override fun getItemCount(): Int {
        // The extra slot is the trailing row, so an empty list still shows one row.
        return comments.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameDetailRatingCommentViewHolder) {
            val comment = comments[position]
            // A new flag is made on each bind. The content long-press sets it, the container click
            // reads and clears it, and the user-name listener also receives it.
            val isLongClicked = Ref.BooleanRef()
            val binding = holder.binding

            // Bind data with databinding
            binding.comment = comment

            // Match <tag></tag>
            val pattern = Pattern.compile("<tag>(\\S+)</tag>([\\S\\s\n]+)")
            // The pattern needs a `<tag>` with non-space text, followed by at least one more
            // character. Only then is tag highlighting applied.
            val matcher = pattern.matcher(comment.content)
            if (matcher.find()) {
                val spannableTag = TextHelper.highlightTags(comment.content, R.color.theme_font)
                binding.content.setTextWithHighlightedTextWrappedInsideWrapper(spannableTag)
            } else {
                binding.content.setTextWithHighlightedTextWrappedInsideWrapper(comment.content)
            }

            // Both branches set visibility because recycled holders may still show a badge from an
            // earlier comment.
            if (comment.user.badge != null) {
                binding.sdvUserBadge.visibility = View.VISIBLE
                binding.tvBadgeName.visibility = View.VISIBLE
                ImageUtils.display(binding.sdvUserBadge, comment.user.badge.icon)
                binding.tvBadgeName.text = comment.user.badge.name
            } else {
                binding.sdvUserBadge.visibility = View.GONE
                binding.tvBadgeName.visibility = View.GONE
            }

            // A null `isEditContent` means the comment was not edited: gray time text, plus a
            // protection-period note when `ignore` is set.
            if (comment.isEditContent == null) {
                binding.time.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999))
                binding.time.text = if (comment.ignore) {
                    val builder = StringBuilder()
                    builder.append(NewsUtils.getFormattedTime(comment.time)).append("    ").append("保护期评论不计入总分")
                    // The appended note is 10 characters, so `length-10..length` colours exactly
                    // the note. The four spaces sit at `length-14..length-11`, and the icon
                    // replaces the one at `length-12`, leaving one space between icon and note.
                    SpanBuilder(builder.toString())
                            .setImageSpan(builder.length - 12, builder.length - 11, R.drawable.ic_ignore_rating_tips)
                            .setForegroundColor(mContext, builder.length - 10, builder.length, R.color.text_666666)
                            .spannable
                } else
                    NewsUtils.getFormattedTime(comment.time)
            } else if (comment.isEditContent!!) {
                // When edited and `isEditContent` is true, the time is orange with a trailing "
                // >". The time click handler below opens the edit log only in this case.
                binding.time.setTextColor(ContextCompat.getColor(mContext, R.color.text_F56614))
                binding.time.text = if (comment.ignore) NewsUtils.getFormattedTime(comment.time) + " 保护期间修改评论 >" else NewsUtils.getFormattedTime(comment.time) + " 已修改 >"
            } else {
                // When `isEditContent` is false, the text is orange with no arrow, and tapping the
                // time does nothing.
                binding.time.setTextColor(ContextCompat.getColor(mContext, R.color.text_F56614))
                binding.time.text = if (comment.ignore) NewsUtils.getFormattedTime(comment.time) + " 保护期间修改评论" else NewsUtils.getFormattedTime(comment.time) + " 已修改"
            }

            // Click event
            binding.sdvUserBadge.setOnClickListener { DialogUtils.showBadgeDialog(mContext, comment.user.badge) { MtaHelper.reportEvent("进入徽章墙_用户记录", "游戏详情-玩家评论", comment.user.name + "（" + comment.user.id + "）"); MtaHelper.reportEvent("徽章中心", "进入徽章中心", "游戏详情-玩家评论"); DirectUtils.openBadge(mContext, comment.user.id, comment.user.name, comment.user.icon) } }
            binding.iconUser.setOnClickListener { DirectUtils.openUserHome(mContext, comment.user.id, mEntrance, "游戏详情-玩家评论"); MtaHelper.reportEvent("游戏详情_新", "玩家评论_点击用户头像", mViewModel.game?.name ?: "") }
            binding.more.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The menu depends on whether the comment's user id equals the logged-in user
                    // id.
                    showMorePopWindow(v, comment.user.id == UserManager.getInstance().userId) { menu ->
                        when (menu) {
                            "复制" -> {
                                // Non-greedy removal of every `<tag...>...</tag>` segment, so only
                                // the plain comment text is copied.
                                comment.content.replace("<tag[^>]*?>[\\s\\S]*?<\\/tag>".toRegex(), "").copyTextAndToast()
                                MtaHelper.reportEvent("游戏详情_新", "玩家评论_复制", mViewModel.game?.name ?: "")
                            }
                            "投诉" -> {
                                MtaHelper.reportEvent("游戏详情_新", "玩家评论_投诉", mViewModel.game?.name ?: "")
                                // Reporting requires login; the merged entrance and path are
                                // handed to the login check.
                                ifLoginWithContext(mContext, BaseActivity.mergeEntranceAndPath(mEntrance, path)) {
                                    // The chosen option is sent together with the game id and
                                    // comment id. `game!!` throws if the view model has no game.
                                    OptionDialogHelper.showOptionDialog(mContext, Constants.REPORT_LIST.toList()) { type ->
                                        SimpleRequestHelper.reportGameComment(mViewModel.game!!.id, comment.id, type)
                                    }
                                }
                            }
                            "修改" -> {
                                MtaHelper.reportEvent("游戏详情_新", "玩家评论_修改", mViewModel.game?.name ?: "")
                                // Request code 234 is passed along with the row position, as the
                                // reply screen does with 233.
                                SyncDataBetweenPageHelper.startActivityForResult2(mContext, RatingEditActivity.createIntent(mContext, mViewModel.game!!, comment), 234, position)
                            }
                        }
                    }
                }
            })
            // The user-name listener gets the binding, adapter, comment, long-press flag and
            // position.
            binding.userName.setOnClickListener(DescCommentsAdapterOnBindViewHolderInlinedRunLambda3(binding, this, comment, isLongClicked, position))
            binding.tvBadgeName.setOnClickListener(DescCommentsAdapterOnBindViewHolderClosure1x4(binding))
            binding.container.setOnClickListener {
                // A long-press on the content sets this flag. The next container click clears it
                // and returns early, so it does not also open the reply screen.
                if (isLongClicked.element) {
                    isLongClicked.element = false
                    return@setOnClickListener
                }
                // Opens the reply screen with request code 233 and the row position.
                SyncDataBetweenPageHelper.startActivityForResult2(mContext, RatingReplyActivity.getIntent(mContext, mViewModel.game!!, comment, mEntrance, path), 233, position)
                MtaHelper.reportEvent("游戏详情_新", "玩家评论_点击评论", mViewModel.game?.name ?: "")
            }
            binding.content.setExpandCallback { MtaHelper.reportEvent("游戏详情_新", "玩家评论_点击全文", mViewModel.game?.name ?: "") }

            binding.content.setOnLongClickListener {
                // Returning true consumes the long-press. The copied text is stripped of tag
                // segments, as in the "复制" menu item.
                isLongClicked.element = true
                comment.content.replace(("<tag[^>]*?>[\\s\\S]*?<\\/tag>").toRegex(), "").copyTextAndToast()
                true
            }

            binding.time.setOnClickListener {
                // Only unedited comments under protection show the description dialog. It uses the
                // game's `commentDescription` when non-null and non-empty, otherwise the default
                // rating-protection string.
                if (comment.isEditContent == null && comment.ignore) {
                    MtaHelper.reportEvent("游戏详情_新", "玩家评论-评论说明", mViewModel.game?.name ?: "")
                    DialogUtils.showCommentDescriptionDialog(mContext, if (mViewModel.game?.commentDescription != null && mViewModel.game?.commentDescription!!.isNotEmpty())
                        mViewModel.game?.commentDescription else mContext.getString(R.string.rating_protection), mViewModel.game?.name ?: "")
                } else if (comment.isEditContent == true) {
                    MtaHelper.reportEvent("游戏详情_新", "玩家评论-点击时间", mViewModel.game?.name ?: "")
                    // Edited comments open their edit log for this game and comment.
                    mContext.startActivity(CommentLogsActivity.newIntent(mContext, mViewModel.game!!.id, comment.id))
                }
            }
        } else if (holder is MoreViewHolder) {
            // The trailing row does not navigate itself; it posts a "skipRatting" `EBReuse` event
            // and reports the tap.
            holder.itemView.setOnClickListener { EventBus.getDefault().post(EBReuse("skipRatting")); MtaHelper.reportEvent("游戏详情_新", "玩家评论_查看全部评论", mGameName ?: "") }
        }
    }

    /**
     * Builds a popup with two entries and passes the tapped entry's label to `function`. Owners
     * get "修改" and "复制"; everyone else gets "投诉" and "复制".
     */
    private fun showMorePopWindow(view: View, isOwner: Boolean, function: (String) -> Unit) {
        // Owners may edit their comment, others may report it
        val items = if (isOwner) arrayListOf("修改", "复制") else arrayListOf("投诉", "复制")
        val layoutInflater = LayoutInflater.from(view.context)
        val contentView = layoutInflater.inflate(R.layout.game_comment_hint, null)
        val popupWindow = PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // A background drawable is set, together with outside-touchable, so the popup can be
        // dismissed by tapping outside it.
        popupWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
        popupWindow.isTouchable = true
        // Focusable lets the popup take focus while it is shown.
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true

        // Add items into popup
        val container = contentView.findViewById<LinearLayout>(R.id.container)
        (items as Iterable<String>).forEach {
            // Each label is inflated into the popup's container. Its listener receives the
            // callback, the label and the popup.
            val itemView = layoutInflater.inflate(R.layout.game_comment_hint_item, container, false)
            container.addView(itemView)
            val textView = itemView.findViewById<TextView>(com.ghyx.game.R.id.hint_text)
            textView.text = it
            itemView.setOnClickListener(DescCommentsAdapterShowMorePopWindowClosure2(function, it, popupWindow))
        }
        popupWindow.showAutoOrientation(view)
    }

    /**
     * Exposes the data binding so `onBindViewHolder` can fill the comment row directly.
     */
    class GameDetailRatingCommentViewHolder(val binding: ItemGameDetailRatingCommentBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holds the trailing row; its click listener is set in `onBindViewHolder`.
     */
    class MoreViewHolder(private val view: View) : RecyclerView.ViewHolder(view)

    companion object
}
