/*
 * Binds one row of a threaded comment list: the author header, badge, vote state, content, time
 * and a nested list of replies with an expand row. initCommentViewHolder is the entry point. It
 * calls bindCommentInfo for the header and vote display, then either hides the reply area or
 * builds a StairsCommentReplyAdapter, and finally wires the badge, vote, click and long-click
 * listeners. The voted state is carried by the like-count text color: bindCommentInfo sets it, and
 * the vote handler reads it both to toggle the count and to decide whether a request is needed.
 * The collapsed flag is shared between setCollapsed and setExpandMoreText and picks the expand
 * label.
 */
package com.gh.gamecenter.qa.comment

import android.content.Context
import android.text.Spannable
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.util.CommentUtils
import com.gh.common.util.DialogUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.FastClickUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.NumberUtils
import com.gh.common.util.SpanBuilder
import com.gh.common.util.TextHelper
import com.gh.common.util.dpToPx
import com.gh.common.util.ifLoginWithContext
import com.gh.common.view.CenterImageSpan
import com.gh.gamecenter.adapter.OnCommentCallBackListener
import com.gh.gamecenter.databinding.StairsCommentItemBinding
import com.gh.gamecenter.entity.CommentEntity
import com.gh.gamecenter.manager.UserManager
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp

/**
 * When hideReplyContainer is true, the comment container loses its side margins and the nested
 * reply area is hidden instead of being built.
 */
class StairsCommentViewHolder(private val binding: StairsCommentItemBinding, private val hideReplyContainer: Boolean = false)
    : BaseRecyclerViewHolder<CommentEntity>(binding.root) {

    /**
     * Only setCollapsed assigns this, so binding a new entity does not reset it. While it is true,
     * the expand label shows the remaining count, and after an expand click it shows a generic
     * label.
     */
    private var collapsed = true

    fun getBinding(): StairsCommentItemBinding {
        return binding
    }

    fun setCollapsed(collapsed: Boolean) {
        this.collapsed = collapsed
    }

    /**
     * Resets the vote color and icon to the unvoted look before deciding, so a recycled row does
     * not keep the previous comment's highlight. The highlight is applied only when vote is
     * nonzero and me.isCommentVoted is set, so a voted comment with vote 0 still shows unvoted and
     * with no count.
     */
    fun bindCommentInfo(context: Context?, entity: CommentEntity) {
        val me = entity.me

        // context must be non-null here; the !! throws otherwise.
        binding.commentLikeCount.setTextColor(ContextCompat.getColor(context!!, R.color.hint))
        binding.commentLike.setImageResource(R.drawable.comment_vote_unselect)
        if (entity.vote == 0) {
            binding.commentLikeCount.visibility = View.GONE
        } else {
            if (me != null && me.isCommentVoted) {
                binding.commentLikeCount.setTextColor(ContextCompat.getColor(context, R.color.theme_font))
                binding.commentLike.setImageResource(R.drawable.comment_vote_select)
            }
            binding.commentLikeCount.visibility = View.VISIBLE
            binding.commentLikeCount.text = NumberUtils.format(entity.vote)
        }

        if (entity.user.badge != null) {
            binding.sdvUserBadge.visibility = View.VISIBLE
            ImageUtils.display(binding.sdvUserBadge, entity.user.badge!!.icon)
        } else {
            binding.sdvUserBadge.visibility = View.GONE
        }

        // When the viewer owns the comment and is logged in, the plain name and the avatar come
        // from the logged-in user's info rather than entity.user.
        val userInfo = UserManager.getInstance().userInfo
        val replyUserBean = entity.parent?.user
        if (me != null && me.isCommentOwner && userInfo != null) {
            // The author tag appears only on a top-level comment (no parent) when
            // me.isContentOwner is set.
            binding.commentAuthor.visibility = if (entity.me != null && entity.me!!.isContentOwner && entity.parent == null) View.VISIBLE else View.GONE
            if (replyUserBean != null && !TextUtils.isEmpty(replyUserBean.name)) {
                // The span colors the two characters after the first name and its space. For name
                // "Ann" (length 3) it covers indices 4 to 6, exclusive of 6, which is the
                // connector word between the two names.
                val commentUserName = entity.user.name + " 回复 " + replyUserBean.name
                binding.commentUserName.text = SpanBuilder(commentUserName).setForegroundColorRes((entity.user.name?.length ?: 0) + 1, (entity.user.name?.length ?: 0) + 3, R.color.text_666666).spannable
            } else {
                binding.commentUserName.text = userInfo.name
            }
            binding.commentUserIcon.display(userInfo.iconBorder?.url, userInfo.icon, userInfo.auth?.icon)
        } else {
            binding.commentAuthor.visibility = if (entity.me != null && entity.me!!.isContentOwner && entity.parent == null) View.VISIBLE else View.GONE
            if (replyUserBean != null && !TextUtils.isEmpty(replyUserBean.name)) {
                val commentUserName = entity.user.name + " 回复 " + replyUserBean.name
                binding.commentUserName.text = SpanBuilder(commentUserName).setForegroundColorRes((entity.user.name?.length ?: 0) + 1, (entity.user.name?.length ?: 0) + 3, R.color.text_666666).spannable
            } else {
                binding.commentUserName.text = entity.user.name
            }
            binding.commentUserIcon.display(entity.user.border, entity.user.icon, entity.user.auth?.icon)
        }
    }

    fun initCommentViewHolder(holder: StairsCommentViewHolder, mViewModel: NewCommentViewModel, commentEntity: CommentEntity, mEntrance: String,
                              isStairs: Boolean, optionListener: OnCommentOptionClickListener?, mCommentCallBackListener: OnCommentCallBackListener) {
        val context = holder.binding.root.context

        // 判断是否出现长按事件，出现了则屏蔽点击事件
        var skipClick = false

        // This must run before isLiked is captured below, because that check reads the text color
        // bindCommentInfo sets.
        holder.bindCommentInfo(binding.root.context, commentEntity)

        // The cast requires commentContainer to sit in a LinearLayout; any other parent throws
        // ClassCastException.
        val layoutParams = holder.binding.commentContainer.layoutParams as LinearLayout.LayoutParams

        if (hideReplyContainer) {
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = 0
            holder.binding.replyContainer.visibility = View.GONE
        } else {
            // The count not yet shown inline is derived from the total without changing the
            // entity, so binding the same entity again gives the same value, e.g. 5 replies with
            // 2 inline gives 3.
            val remainingReply = remainingReplies(commentEntity)
            // With replies left to expand, the margin is 16dp because the expand row follows;
            // otherwise it is 24dp.
            layoutParams.bottomMargin = if (remainingReply > 0) dpToPx(16F) else dpToPx(24F) // 是否显示展开更多
            initStairsReplyComment(holder, mViewModel, commentEntity, mEntrance, isStairs, optionListener, mCommentCallBackListener)
        }

        // The params are assigned back so the margin changes take effect.
        holder.binding.commentContainer.layoutParams = layoutParams

        // With no video id the content is shown as plain text. Otherwise it goes through
        // TextHelper and may get a trailing pin icon.
        if (TextUtils.isEmpty(mViewModel.getVideoId())) {
            holder.binding.commentContent.text = commentEntity.content
        } else {
            val commentContent = TextHelper.buildSpannable(context, commentEntity.content ?: "")
            // The icon is added for any nonzero priority, except priority 1 when the viewer owns
            // the content. Priority 2 for the owner shows it, priority 1 for the owner does not,
            // and priority 1 for anyone else does.
            if (!(commentEntity.me != null && commentEntity.me!!.isContentOwner && commentEntity.priority == 1) && commentEntity.priority != 0) {
                commentContent.append("   ")
                // The image span replaces only the last of the three appended spaces (length - 1
                // to length), leaving two spaces as a gap before the icon.
                commentContent.setSpan(CenterImageSpan(HaloApp.getInstance().application, R.drawable.ic_comment_top), commentContent.length - 1, commentContent.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            holder.binding.commentContent.text = commentContent
        }

        CommentUtils.setCommentTime(holder.binding.commentTime, commentEntity.time)

        // 获取进入徽章墙的渠道
        val badgeEntrance: String = when (mEntrance) {
            "(视频-评论详情-查看对话)" -> "视频详情-评论管理-查看对话"
            "(答案-评论详情-查看对话)" -> "回答详情-评论管理-查看对话"
            "(文章-评论详情-查看对话)" -> "社区文章详情-评论管理-查看对话"
            "(视频详情-评论列表)" -> "视频详情-评论管理"
            "(答案详情-评论列表)" -> "回答详情-评论管理"
            "(文章详情-评论列表)" -> "社区文章详情-评论管理"
            else -> ""
        }

        // 徽章栏点击事件
        holder.binding.sdvUserBadge.setOnClickListener {
            // The callback reports two events and then opens the badge page. badgeEntrance is
            // empty for any entrance not listed above.
            DialogUtils.showBadgeDialog(binding.root.context, commentEntity.user.badge) {
                MtaHelper.reportEvent("进入徽章墙_用户记录", badgeEntrance, "${commentEntity.user.name}（${commentEntity.user.id}）")
                MtaHelper.reportEvent("徽章中心", "进入徽章中心", badgeEntrance)
                DirectUtils.openBadge(binding.root.context, commentEntity.user.id, commentEntity.user.name, commentEntity.user.icon)
            }
        }

        // 先记录是否已经点过赞并传递参数进去
        var isLiked = holder.binding.commentLikeCount.currentTextColor == ContextCompat.getColor(context, R.color.theme_font)

        // The block is called with isRequest false to flip the count, color and icon locally at
        // once. When it is called with true, a request is sent only if the shown state differs
        // from isLiked. For example, liking and unliking quickly returns the color to its old
        // value, so neither cancelVote nor voteCommentWithIds runs.
        holder.binding.commentLikeContainer.setOnClickListener {
            FastClickUtils.filterFastClick(block = { isRequest ->
                if (!isRequest) {
                    if (holder.binding.commentLikeCount.currentTextColor == ContextCompat.getColor(context, R.color.theme_font)) {
                        // The count is changed on the entity itself; going from 1 to 0 hides the
                        // count.
                        commentEntity.vote = commentEntity.vote - 1
                        holder.binding.commentLikeCount.setTextColor(ContextCompat.getColor(context, R.color.hint))
                        holder.binding.commentLike.setImageResource(R.drawable.comment_vote_unselect)
                        holder.binding.commentLikeCount.text = NumberUtils.format(commentEntity.vote)
                        holder.binding.commentLikeCount.visibility = if (commentEntity.vote == 0) View.GONE else View.VISIBLE
                    } else {
                        commentEntity.vote = commentEntity.vote + 1
                        holder.binding.commentLikeCount.setTextColor(ContextCompat.getColor(context, R.color.theme_font))
                        holder.binding.commentLike.setImageResource(R.drawable.comment_vote_select)
                        holder.binding.commentLikeCount.text = NumberUtils.format(commentEntity.vote)
                        holder.binding.commentLikeCount.visibility = View.VISIBLE
                    }
                } else {
                    // 需要进行点赞请求
                    if (isLiked && holder.binding.commentLikeCount.currentTextColor !=
                            ContextCompat.getColor(context, R.color.theme_font)) {
                        // The row was liked at the last sync and now shows unliked, so the vote is
                        // cancelled.
                        CommentUtils.cancelVote(binding.root.context, mViewModel.getVideoId(), commentEntity,
                                holder.binding.commentLikeCount, holder.binding.commentLike)
                    } else if (!isLiked && holder.binding.commentLikeCount.currentTextColor ==
                            ContextCompat.getColor(context, R.color.theme_font)) {
                        CommentUtils.voteCommentWithIds(binding.root.context, mViewModel.getAnswerId(),
                                mViewModel.getArticleId(), mViewModel.getCommunityId(),
                                mViewModel.getVideoId(), commentEntity, holder.binding.commentLikeCount,
                                holder.binding.commentLike, null)
                    }

                    // isLiked is taken from the displayed state after the call, so the next
                    // request compares against it.
                    isLiked = holder.binding.commentLikeCount.currentTextColor ==
                            ContextCompat.getColor(context, R.color.theme_font)
                }
            })
        }

        // 长按事件
        holder.itemView.setOnLongClickListener {
            // skipClick makes the next click return once without replying, then clears the flag.
            skipClick = true
            CommentHelper.showCommentOptions(holder, commentEntity, isStairs, mViewModel, optionListener)
            true
        }

        holder.itemView.setOnClickListener {
            if (skipClick) {
                skipClick = false
                return@setOnClickListener
            }
            // The reply callback runs only through the login check.
            ifLoginWithContext(binding.root.context, "回答详情-评论-回复") {
                mCommentCallBackListener.onReply(commentEntity)
            }
        }

        // This when has no else, so every CommentType needs a branch here. Conversation types map
        // to the same label as their base type.
        val entrance1 = when (mViewModel.getCommentType()) {
            CommentType.ANSWER -> "回答详情-评论管理"
            CommentType.ANSWER_CONVERSATION -> "回答详情-评论管理"
            CommentType.VIDEO -> "视频详情-评论管理"
            CommentType.VIDEO_CONVERSATION -> "视频详情-评论管理"
            CommentType.COMMUNITY_ARTICLE -> "社区文章详情-评论管理"
            CommentType.COMMUNITY_ARTICLE_CONVERSATION -> "社区文章详情-评论管理"
        }

        // The avatar and the name open the same user home with the same arguments.
        holder.binding.commentUserIcon.setOnClickListener { DirectUtils.openUserHomeAt(binding.root.context, commentEntity.user.id, 2, mEntrance, entrance1) }
        holder.binding.commentUserName.setOnClickListener { DirectUtils.openUserHomeAt(binding.root.context, commentEntity.user.id, 2, mEntrance, entrance1) }
    }

    /**
     * 楼中楼回复
     */
    private fun initStairsReplyComment(holder: StairsCommentViewHolder, model: NewCommentViewModel, entity: CommentEntity, entrance: String,
                                       isStairs: Boolean, optionListener: OnCommentOptionClickListener?, callBackListener: OnCommentCallBackListener) {
        // The reply area shows when the reply count is positive or inline sub-comments exist, even
        // if the count is 0.
        holder.binding.replyContainer.visibility = if (entity.reply > 0 || (entity.subCommentList != null && entity.subCommentList!!.isNotEmpty())) View.VISIBLE else View.GONE
        holder.binding.expandMoreLl.visibility = if (remainingReplies(entity) > 0) View.VISIBLE else View.GONE

        // Nested scrolling is turned off for the inner list.
        holder.binding.stairsRv.isNestedScrollingEnabled = false
        holder.binding.stairsRv.layoutManager = LinearLayoutManager(holder.binding.root.context)
        // A new adapter is created on every bind and seeded with the entity's inline sub-comments;
        // nothing is added if either list is null.
        val adapter = StairsCommentReplyAdapter(holder.binding.root.context, model, entity, entrance, isStairs, optionListener, callBackListener)
        if (entity.subCommentList != null) {
            adapter.list?.addAll(entity.subCommentList!!)
        }
        holder.binding.stairsRv.adapter = adapter

        setExpandMoreText(holder, entity, true)
        // setCollapsed(false) runs before the label is rebuilt, so after the first click the label
        // switches from the count to the generic text.
        holder.binding.expandMoreLl.setOnClickListener {
            setCollapsed(false)
            adapter.loadMoreReplies()
            setExpandMoreText(holder, entity, true)
        }
    }

    /**
     * This can be negative, e.g. reply 0 with 2 inline gives -2; callers test > 0, so that counts
     * as nothing left.
     */
    private fun remainingReplies(entity: CommentEntity): Int {
        return entity.reply - (entity.subCommentList?.size ?: 0)
    }

    /**
     * With expand false, the label becomes the collapse text and the icon points up.
     */
    private fun setExpandMoreText(holder: StairsCommentViewHolder, entity: CommentEntity, expand: Boolean) {
        if (expand) {
            // While collapsed the label shows the remaining count not yet shown inline,
            // e.g. "展开3条回复".
            holder.binding.expandMoreTv.text = if (collapsed) "展开" + remainingReplies(entity) + "条回复" else "展开更多回复"
            holder.binding.expandMoreIv.setImageDrawable(ContextCompat.getDrawable(holder.binding.root.context, R.drawable.ic_expand_down))
        } else {
            holder.binding.expandMoreTv.text = "收起"
            holder.binding.expandMoreIv.setImageDrawable(ContextCompat.getDrawable(holder.binding.root.context, R.drawable.ic_shrink_up))
        }
    }
}
