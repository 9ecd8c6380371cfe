/*
 * Function object run when a comment's like control is tapped. Everything happens inside
 * runIfLogin. The user is either told the comment was already liked, or the comment is upvoted and
 * tracking events are logged.
 */
package com.gh.gamecenter.qa.comment.base

import com.gh.common.util.BbsTracker
import com.gh.common.util.ToastUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.runIfLogin
import com.gh.gamecenter.databinding.ItemArticleDetailCommentBinding
import com.gh.gamecenter.entity.CommentEntity
import com.gh.gamecenter.qa.article.detail.ArticleDetailViewModel

class LikeClickAction(
    private val binding: ItemArticleDetailCommentBinding,
    private val comment: CommentEntity,
    private val viewModel: BaseCommentViewModel,
    private val sourceName: String,
    private val tag1: String,
    private val tag2: String
) : () -> Unit {

    override fun invoke() {
        binding.likeCountTv.context.runIfLogin("帖子评论-点赞") {
            // A null me entry counts as not yet voted, so the upvote goes ahead.
            if (comment.me?.isCommentVoted == true) {
                ToastUtils.showShortToast("已点过赞了")
            } else {
                viewModel.upvoteComment(comment)
                // The module name depends on the view model's concrete type.
                // ArticleDetailViewModel logs the full comment list, and any other type logs the
                // reply list.
                if (viewModel is ArticleDetailViewModel) {
                    TrackUtils2.trackPageEvent("帖子详情", "全部评论", "点赞")
                } else {
                    TrackUtils2.trackPageEvent("帖子详情", "评论详情-全部回复", "点赞")
                }
                BbsTracker.logContentId("click_comment_area_like", comment.user.id ?: "", sourceName, comment.id ?: "", tag1, tag2)
            }
        }
    }
}
