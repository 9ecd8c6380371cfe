/*
 * Binds one row of a stairs-style comment list: the header (like count, badge, name, avatar), the
 * content with an optional pinned icon, the time, and click handlers for badges, user homes, reply
 * details, long press and a more-actions menu. Top-level rows also host a nested RecyclerView of
 * inlined replies plus an expand row, while sub-comment rows hide that container. bind runs
 * bindHeader first, because the like-count color it sets is read back as the voted state handed to
 * CommentMoreClickListener. The folded field, changed through setFolded, picks the label shown by
 * bindExpandButton.
 */
package com.gh.gamecenter.qa.comment

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.gh.base.BaseViewHolder
import com.gh.common.util.AppRouter
import com.gh.common.util.CommentUtils
import com.gh.common.util.DialogUtils
import com.gh.common.util.FormatUtils
import com.gh.common.util.HighlightTextUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.SpanTextBuilder
import com.gh.common.util.TrackUtils2
import com.gh.common.util.dpToPxFromApp
import com.gh.common.view.CenterImageSpan
import com.gh.gamecenter.articlecomment.OnReplyListener
import com.gh.gamecenter.databinding.StairsCommentItemBinding
import com.gh.gamecenter.entity.CommentEntity
import com.gh.gamecenter.user.UserManager
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import java.util.concurrent.atomic.AtomicReference

/**
 * isSubComment fixes the row's role for its whole life: true strips the side margins and hides the
 * reply container, false trims the reply count and builds the nested reply list.
 */
class CommentViewHolder2(val binding: StairsCommentItemBinding, private val isSubComment: Boolean = false) : BaseViewHolder<CommentEntity>(binding.root) {
    /**
     * Holder-level fold state, read only by bindExpandButton to choose between the reply-count
     * label and the generic "more replies" label.
     */
    private var folded = true

    fun bind(holder: CommentViewHolder2, viewModel: CommentViewModel, commentEntity: CommentEntity, entrance: String,
             canReply: Boolean, listener: CommentListener?, callBackListener: OnReplyListener) {
        val context = holder.binding.root.context
        // Starts false on every bind and is shared by the long-click and item-click listeners, so
        // both see the same flag for this binding.
        val likeFlag = AtomicReference<Boolean?>(false)

        holder.bindHeader(binding.root.context, commentEntity)

        //若不是回复，则另起一行展示所有回复数
        val lp = holder.binding.commentContainer.layoutParams as LinearLayout.LayoutParams
        if (isSubComment) {
            lp.leftMargin = 0
            lp.rightMargin = 0

            holder.binding.replyContainer.visibility = View.GONE
        } else {
            // Mutates the entity: reply becomes the count of replies not already inlined. Each
            // entity is trimmed only once, e.g. 5 replies with 2 inlined gives 3, also on a rebind.
            if (viewModel.trimmedComments.add(commentEntity)) commentEntity.reply -= commentEntity.subCommentList?.size ?: 0
            // The bottom margin depends on the trimmed count: 16dp when replies remain to expand,
            // else 24dp.
            lp.bottomMargin = if (commentEntity.reply > 0) dpToPxFromApp(16f) else dpToPxFromApp(24f)

            // Called after the trim so the reply container and expand row see the remaining count,
            // not the server total.
            bindSubComments(holder, viewModel, commentEntity, entrance, canReply, listener, callBackListener)
        }
        // Written back after either branch, because changing the fields of the LayoutParams alone
        // does not update the view.
        holder.binding.commentContainer.layoutParams = lp

        // 文字内容是优先级置顶的评论 在后面添加置顶图标提示
        if (!TextUtils.isEmpty(viewModel.videoId)) {
            val content = commentEntity.content
            val text = HighlightTextUtils.buildClickableText(context, content ?: "")

            val me = commentEntity.me
            // Adds the icon when priority is non-zero, except when the viewer owns the content and
            // priority is 1.
            if ((me == null || !me.isContentOwner || commentEntity.priority != 1) && commentEntity.priority != 0) {
                text.append("   ")
                // Three spaces are appended and only the last one is replaced by the image span,
                // so two spaces separate the text from the icon.
                text.setSpan(CenterImageSpan(HaloApp.getInstance().application, R.drawable.ic_comment_top), text.length - 1, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            holder.binding.commentContent.text = text
        } else {
            holder.binding.commentContent.text = commentEntity.content
        }
        CommentUtils.showFormattedTime(holder.binding.commentTime, commentEntity.time)

        // Maps the entrance label to the page name used in badge tracking; any other entrance
        // gives an empty page name.
        val pageName = when (entrance) {
            "(视频-评论详情-查看对话)" -> "视频详情-评论管理-查看对话"
            "(答案-评论详情-查看对话)" -> "回答详情-评论管理-查看对话"
            "(文章-评论详情-查看对话)" -> "社区文章详情-评论管理-查看对话"
            "(视频详情-评论列表)" -> "视频详情-评论管理"
            "(答案详情-评论列表)" -> "回答详情-评论管理"
            "(文章详情-评论列表)" -> "社区文章详情-评论管理"
            else -> ""
        }

        holder.binding.sdvUserBadge.setOnClickListener {
            DialogUtils.showBadgeDialog(binding.root.context, commentEntity.user.badge, object : DialogUtils.ConfirmCallback {
                override fun onConfirm() {
                    TrackUtils2.logEvent("进入徽章墙_用户记录", pageName, commentEntity.user.name + "（${commentEntity.user.id}）")
                    TrackUtils2.logEvent("徽章中心", "进入徽章中心", pageName)
                    AppRouter.openBadgeShare(binding.root.context,
                        commentEntity.user.id,
                        commentEntity.user.name,
                        commentEntity.user.icon)
                }
            })
        }

        val likeFlag2 = AtomicReference<Boolean?>() // whether the comment was liked when bound
        // Relies on bindHeader having run: the like count has the theme_font color only when the
        // vote count is non-zero and me.isCommentVoted.
        likeFlag2.set(holder.binding.commentLikeCount.currentTextColor == ContextCompat.getColor(context, R.color.theme_font))
        holder.binding.commentUsernameAndTime.setOnClickListener(
            CommentMoreClickListener(this, holder, context, commentEntity, likeFlag2, viewModel))
        holder.itemView.setOnLongClickListener(
            CommentLikeLongClickListener(likeFlag, holder, commentEntity, canReply, viewModel, listener))

        holder.itemView.setOnClickListener(
            ReplyDetailClickListener(this, likeFlag, callBackListener, commentEntity))

        // Because this when is used as a value, it must cover every CommentType, so a new type
        // needs a branch here.
        val sourceName = when (viewModel.commentType) {
            CommentType.COMMUNITY_QUESTION, CommentType.COMMUNITY_QUESTION_CONVERSATION -> "问题详情-评论管理"
            CommentType.COMMUNITY_ARTICLE, CommentType.COMMUNITY_ARTICLE_CONVERSATION -> "社区文章详情-评论管理"
            CommentType.ANSWER, CommentType.ANSWER_CONVERSATION -> "回答详情-评论管理"
            CommentType.VIDEO, CommentType.VIDEO_CONVERSATION -> "视频详情-评论管理"
        }

        holder.binding.commentUserIcon.setOnClickListener {
            AppRouter.openUserHome(
                binding.root.context,
                userId = commentEntity.user.id,
                position = 2,
                entrance = entrance,
                path = sourceName
            )
        }

        holder.binding.commentUserName.setOnClickListener {
            AppRouter.openUserHome(
                binding.root.context,
                userId = commentEntity.user.id,
                position = 2,
                entrance = entrance,
                path = sourceName
            )
        }
    }

    /**
     * Resets the like color and icon before the checks, since a recycled view may still show the
     * last comment's voted state.
     */
    fun bindHeader(context: Context?, entity: CommentEntity) {
        val me = entity.me
        binding.commentLikeCount.setTextColor(ContextCompat.getColor(context!!, R.color.hint))
        binding.commentLike.setImageResource(R.drawable.comment_vote_unselect)
        // A zero vote hides the count and leaves the unvoted look, even if me.isCommentVoted is
        // set.
        if (entity.vote == 0) {
            binding.commentLikeCount.visibility = View.GONE
        } else {
            if (me != null && me.isCommentVoted) {
                binding.commentLikeCount.setTextColor(ContextCompat.getColor(context, R.color.theme_font))
                binding.commentLike.setImageResource(R.drawable.comment_vote_select)
            }
            binding.commentLikeCount.visibility = View.VISIBLE
            binding.commentLikeCount.text = FormatUtils.formatCountWan(entity.vote)
        }
        val badge = entity.user.badge
        if (badge != null) {
            binding.sdvUserBadge.visibility = View.VISIBLE
            ImageUtils.loadImage(
                binding.sdvUserBadge,
                badge.icon
            )
        } else {
            binding.sdvUserBadge.visibility = View.GONE
        }

        val userInfo = UserManager.getInstance().userInfo
        val userEntity = entity.parent?.user

        // 回复的二级回复 会显示 昵称 回复 被回复人
        if (me != null && me.isCommentOwner && userInfo != null) {
            // The author tag goes only on top-level comments (parent is null) by the content
            // owner.
            if (me.isContentOwner && entity.parent == null) {
                binding.commentAuthor.visibility = View.VISIBLE
            } else {
                binding.commentAuthor.visibility = View.GONE
            }
            if (userEntity != null && !TextUtils.isEmpty(userEntity.name)) {
                val text = entity.user.name + " 回复 " + userEntity.name
                val spanText = SpanTextBuilder(text)
                // Colors the two characters between the spaces, e.g. "Ann 回复 Bob" with name length
                // 3 colors indices 4 to 6 (end exclusive).
                spanText.setColor(
                    (entity.user.name?.length ?: 0) + 1, (entity.user.name?.length ?: 0) + 3,
                    R.color.text_666666
                )
                binding.commentUserName.text = spanText.build()
            } else {
                binding.commentUserName.text = userInfo.name
            }
            binding.commentUserIcon.display(userInfo.iconBorder?.url, userInfo.icon, userInfo.auth?.icon)
        } else {
            if (me != null && me.isContentOwner && entity.parent == null) {
                binding.commentAuthor.visibility = View.VISIBLE
            } else {
                binding.commentAuthor.visibility = View.GONE
            }
            if (userEntity != null && !TextUtils.isEmpty(userEntity.name)) {
                val text = entity.user.name + " 回复 " + userEntity.name
                val spanText = SpanTextBuilder(text)
                spanText.setColor(
                    (entity.user.name?.length ?: 0) + 1, (entity.user.name?.length ?: 0) + 3,
                    R.color.text_666666
                )
                binding.commentUserName.text = spanText.build()
            } else {
                binding.commentUserName.text = entity.user.name
            }
            binding.commentUserIcon.display(entity.user.border, entity.user.icon, entity.user.auth?.icon)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindExpandButton(holder: CommentViewHolder2, entity: CommentEntity, folded: Boolean) {
        if (folded) {
            holder.binding.expandMoreTv.text = if (this.folded) "展开" + entity.reply + "条回复" else "展开更多回复"
            holder.binding.expandMoreIv.setImageDrawable(ContextCompat.getDrawable(holder.binding.root.context, R.drawable.ic_expand_down))
        } else {
            holder.binding.expandMoreTv.text = "收起"
            holder.binding.expandMoreIv.setImageDrawable(ContextCompat.getDrawable(holder.binding.root.context, R.drawable.ic_shrink_up))
        }
    }

    fun setFolded(folded: Boolean) {
        this.folded = folded
    }

    private fun bindSubComments(holder: CommentViewHolder2, viewModel: CommentViewModel, entity: CommentEntity,
                                entrance: String, canReply: Boolean, listener: CommentListener?, callBackListener: OnReplyListener) {
        // The container shows when replies remain to expand or some are already inlined; the
        // expand row shows only in the first case.
        holder.binding.replyContainer.visibility = if (entity.reply > 0
            || (entity.subCommentList.isNullOrEmpty().not())
        ) View.VISIBLE else View.GONE
        holder.binding.expandMoreLl.visibility = if (entity.reply > 0) View.VISIBLE else View.GONE

        // A fresh adapter is built on every bind and kept in an AtomicReference so
        // ExpandClickListener can reach this binding's adapter.
        val mRepliesAdapter = AtomicReference<CommentReplyAdapter?>()
        holder.binding.stairsRv.run {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(holder.binding.root.context)
            mRepliesAdapter.set(CommentReplyAdapter(holder.binding.root.context, viewModel, entity, entrance, canReply, listener, callBackListener))
            // Seeds the adapter with the inlined replies whose count was subtracted from
            // entity.reply in bind.
            if (entity.subCommentList != null) mRepliesAdapter.get()?.replyComments?.addAll(entity.subCommentList!!)
            adapter = mRepliesAdapter.get()
        }

        // Every bind starts in the collapsed styling, whatever state the previous comment in this
        // holder had.
        bindExpandButton(holder, entity, true)
        holder.binding.expandMoreLl.setOnClickListener(
            ExpandClickListener(this, mRepliesAdapter, holder, entity)
        )
    }
}
