/*
 * Renders a comment list as comment rows followed by one trailing status footer, and wires each
 * row's clicks to copying, liking, replying, option menus, badge dialogs and profile navigation.
 * Comments come from the inherited mEntityList, and the footer text comes from the inherited flags
 * mIsNetworkError and mIsOver. Which ids are sent and which option menu opens depend on
 * mViewModel's commentType and ids. The reply callback and the option listener passed in receive
 * the user's choices.
 */
package com.gh.gamecenter.qa.comment

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.CommentHelper
import com.gh.common.util.CommentUtils
import com.gh.common.util.DialogUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.copyTextToClipboard
import com.gh.common.util.ifLoginWithContext
import com.gh.common.util.setTextWithHighlightedTextWrappedInsideWrapper
import com.gh.gamecenter.adapter.OnCommentCallBackListener
import com.gh.gamecenter.adapter.viewholder.AnswerCommentViewHolder
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.entity.CommentEntity
import com.ghyx.game.R

/**
 * isFromDetail and optionClickListener are only forwarded to CommentHelper's option menus.
 * mEntrance is passed to profile navigation and also mapped to the source label used in badge
 * event reports.
 */
class NewCommentAdapter(context: Context,
                        val mViewModel: NewCommentViewModel,
                        val isFromDetail: Boolean,
                        val mCommentCallBackListener: OnCommentCallBackListener,
                        val optionClickListener: OnCommentOptionClickListener?,
                        val mEntrance: String) : ListAdapter<CommentEntity>(context) {

    /**
     * The view type comes from getItemViewType: 14 inflates the footer layout and any other value
     * inflates a comment row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return if (i == 14) {
            val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
            FooterViewHolder(view)
        } else {
            val view = mLayoutInflater.inflate(R.layout.comment_item, parent, false)
            AnswerCommentViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when (holder) {
            is AnswerCommentViewHolder -> {
                bindCommentViewHolder(holder, i)
            }

            is FooterViewHolder -> {
                bindFooterViewHolder(holder)
            }
        }
    }

    /**
     * The checks run in priority order. A network error outranks loading, loading outranks the
     * empty message, and the "no more" text only shows when loading is over and comments exist.
     */
    private fun bindFooterViewHolder(holder: FooterViewHolder) {
        if (mIsNetworkError) {
            holder.loading.visibility = View.GONE
            holder.hint.setText(R.string.loading_error_network)
        } else if (!mIsOver) {
            holder.hint.setText(R.string.loading)
            holder.loading.visibility = View.VISIBLE
        } else if (mEntityList.size == 0) {
            holder.loading.visibility = View.GONE
            holder.hint.setText(R.string.comment_empty)
        } else {
            holder.hint.setText(R.string.comment_nomore)
            holder.loading.visibility = View.GONE
        }
    }

    /**
     * The last position is always the footer. For example, 3 comments give itemCount 4, so
     * position 3 returns 14 and positions 0 to 2 return 100.
     */
    override fun getItemViewType(i: Int): Int {
        return if (i == itemCount - 1) 14 else 100
    }

    /**
     * With no comments this returns 0, so no footer row is created. Otherwise it adds one for the
     * footer.
     */
    override fun getItemCount(): Int {
        return if (mEntityList == null || mEntityList.isEmpty()) {
            0
        } else mEntityList.size + 1
    }

    /**
     * Row positions map directly onto mEntityList indexes, because the footer is always after the
     * last comment.
     */
    private fun bindCommentViewHolder(holder: AnswerCommentViewHolder, i: Int) {
        val commentEntity = mEntityList[i]
        CommentUtils.setCommentUserView(mContext, holder, commentEntity)

        CommentUtils.setCommentTime(holder.commentTimeTv, commentEntity.time)
        // A non-empty videoId switches both the comment text and the quote text to the
        // highlighted-wrapper rendering, with tapped text copied.
        if (!TextUtils.isEmpty(mViewModel.videoId)) {
            holder.commentContentTv.setTextWithHighlightedTextWrappedInsideWrapper(commentEntity.content
                    ?: "", copyClickedText = true)
        } else {
            holder.commentContentTv.text = commentEntity.content
        }

        // 自定义长按监听事件
        var isLongPressed = false
        // isLongPressed is local to this bind and captured by the listeners below. A long press
        // sets it so that the row click which may follow is ignored once.
        holder.commentContentTv.setOnLongClickListener {
            isLongPressed = true
            // Segments wrapped in tag elements are removed with a non-greedy match before the text
            // goes to the clipboard. A null content copies nothing.
            commentEntity.content?.replace("<tag[^>]*?>[\\s\\S]*?<\\/tag>".toRegex(), "")?.copyTextToClipboard()
            true
        }

        // 显示用户引用信息
        val parentUser = commentEntity.parentUser
        // The quote block shows only when a parent user with a non-empty name exists. If the
        // parent user is inactive, a hide hint in a lighter color replaces their comment.
        if (parentUser != null && !TextUtils.isEmpty(parentUser.name)) {
            holder.quoteContainer.visibility = View.VISIBLE
            holder.quoteAuthorTv.text = String.format("@%s", parentUser.name)
            val comment: String?
            if (parentUser.active) {
                comment = parentUser.comment
                holder.quoteContentTv.setTextColor(mContext.resources.getColor(R.color.text_5d5d5d))
            } else {
                comment = mContext.getString(R.string.comment_hide_hint)
                holder.quoteContentTv.setTextColor(mContext.resources.getColor(R.color.text_d5d5d5))
            }
            if (!TextUtils.isEmpty(mViewModel.videoId)) {
                holder.quoteContentTv.setTextWithHighlightedTextWrappedInsideWrapper(comment ?: "", copyClickedText = true)
            } else {
                holder.quoteContentTv.text = comment
            }
        } else {
            holder.quoteContainer.visibility = View.GONE
        }
        // 自定义引用文字长按监听事件
        if (parentUser != null && parentUser.active) {
            // Copying the quoted text is only attached when the parent user is active, so the
            // hidden-comment hint is never copied.
            holder.quoteContentTv.setOnLongClickListener {
                isLongPressed = true
                parentUser.comment?.replace("<tag[^>]*?>[\\s\\S]*?<\\/tag>".toRegex(), "")?.copyTextToClipboard()
                true
            }
        }

        // 引用用户徽章
        val badge = parentUser?.badge
        if (badge != null) {
            holder.quoteAuthorBadgeSdv.visibility = View.VISIBLE
            ImageUtils.display(holder.quoteAuthorBadgeSdv, badge.icon)
        } else {
            holder.quoteAuthorBadgeSdv.visibility = View.GONE
        }

        // 徽章统计用的来源
        val entrance = when (mEntrance) {
            "(答案-评论详情-查看对话)" -> "回答详情-评论管理-查看对话"
            "(答案详情-评论列表)" -> "回答详情-评论管理"
            "(视频-评论详情-查看对话)" -> "视频详情-评论管理-查看对话"
            "(视频详情-评论列表)" -> "视频详情-评论管理"
            "(文章-评论详情-查看对话)" -> "社区文章详情-评论管理-查看对话"
            "(文章详情-评论列表)" -> "社区文章详情-评论管理"
            else -> ""
        }

        // entrance is the label mapped from mEntrance above, and it falls back to an empty string
        // for unknown entrances. Both event reports and the badge page opening happen only after
        // the badge dialog is confirmed.
        holder.userBadgeSdv.setOnClickListener {
            DialogUtils.showViewBadgeDialog(mContext, commentEntity.user.badge, object : DialogUtils.ConfirmListener {
                override fun onConfirm() {
                    MtaHelper.reportEvent("进入徽章墙_用户记录", entrance, "${commentEntity.user.name}（${commentEntity.user.id}）")
                    MtaHelper.reportEvent("徽章中心", "进入徽章中心", entrance)
                    DirectUtils.openBadge(mContext, commentEntity.user.id, commentEntity.user.name, commentEntity.user.icon)
                }
            })
        }

        holder.badgeNameTv.setOnClickListener(NewCommentAdapterInitCommentViewHolderClosure4(holder))

        holder.quoteAuthorBadgeSdv.setOnClickListener {
            // This view is only visible when parentUser has a badge, and that is the only state in
            // which the parentUser!! dereferences here can be tapped.
            DialogUtils.showViewBadgeDialog(mContext, commentEntity.parentUser!!.badge, object : DialogUtils.ConfirmListener {
                override fun onConfirm() {
                    MtaHelper.reportEvent("进入徽章墙_用户记录", entrance, "${commentEntity.parentUser!!.name}（${commentEntity.parentUser!!.id}）")
                    MtaHelper.reportEvent("徽章中心", "进入徽章中心", entrance)
                    DirectUtils.openBadge(mContext, commentEntity.parentUser!!.id, commentEntity.parentUser!!.name, commentEntity.parentUser!!.icon)
                }
            })
        }

        // 点赞
        holder.commentLikeContainer.setOnClickListener {
            // All of the view model's ids are passed, and CommentUtils is given the count and icon
            // views so it can update the like display itself.
            CommentUtils.likeComment(mContext, mViewModel.answerId, mViewModel.articleId, mViewModel.communityId, mViewModel.videoId, commentEntity, holder.commentLikeCountTv,
                    holder.commentLikeIv, null)
        }

        // 回复
        holder.itemView.setOnClickListener {
            // 长按事件后重置状态
            if (isLongPressed) {
                // The click that follows a long press is consumed here, so copying text does not
                // also open a reply.
                isLongPressed = false
                return@setOnClickListener
            }
            // Replying requires the reply view to be visible and the user to be logged in. Only
            // then is the comment handed to mCommentCallBackListener.
            if (holder.commentReply.visibility == View.VISIBLE) {
                ifLoginWithContext(mContext, "回答详情-评论-回复") {
                    mCommentCallBackListener.onCommentCallBack(commentEntity)
                }
            }
        }

        // 评论操作
        holder.commentMore.setOnClickListener {
            // Each base type and its conversation variant share one menu. Only the article menu
            // takes communityId, and only the video menu takes isStairs.
            when (mViewModel.commentType) {
                CommentType.ANSWER,
                CommentType.ANSWER_CONVERSATION -> CommentHelper.showAnswerCommentOptions(it, commentEntity, isFromDetail, mViewModel.answerId, optionClickListener)

                CommentType.COMMUNITY_ARTICLE,
                CommentType.COMMUNITY_ARTICLE_CONVERSATION -> CommentHelper.showArticleCommentOptions(it, commentEntity, isFromDetail, mViewModel.articleId, mViewModel.communityId, false, optionClickListener)

                CommentType.VIDEO,
                CommentType.VIDEO_CONVERSATION -> CommentHelper.showVideoCommentOptions(it, commentEntity, isFromDetail, mViewModel.videoId, mViewModel.isStairs, optionClickListener)
            }
        }

        // This when has no else branch, so it lists every commentType value. A new type would need
        // a label here and a branch in the menu above.
        val sourceName = when (mViewModel.commentType) {
            CommentType.ANSWER, CommentType.ANSWER_CONVERSATION -> "回答详情-评论管理"
            CommentType.COMMUNITY_ARTICLE, CommentType.COMMUNITY_ARTICLE_CONVERSATION -> "社区文章详情-评论管理"
            CommentType.VIDEO, CommentType.VIDEO_CONVERSATION -> "视频详情-评论管理"
        }

        // The profile opener receives 2 for video comments and 1 for answers and articles. Both
        // the avatar and the name use the same call.
        val type = if (mViewModel.commentType.isVideo()) 2 else 1
        holder.commentUserIconDv.setOnClickListener { DirectUtils.openUserHomeAt(mContext, commentEntity.user.id, type, mEntrance, sourceName) }
        holder.commentUserNameTv.setOnClickListener { DirectUtils.openUserHomeAt(mContext, commentEntity.user.id, type, mEntrance, sourceName) }

        // 有优先级时显示标记
        if (commentEntity.priority != 0) {
            // Any non-zero priority shows the mark, and zero hides it.
            holder.commentBadge.visibility = View.VISIBLE
        } else {
            holder.commentBadge.visibility = View.GONE
        }
    }
}
