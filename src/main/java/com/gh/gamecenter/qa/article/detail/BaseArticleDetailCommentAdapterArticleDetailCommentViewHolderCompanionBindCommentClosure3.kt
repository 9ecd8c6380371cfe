/*
 * Runs the like action for a comment as a no-argument function. The whole action is gated behind
 * ifLoginWithContext, so it only acts for a logged-in user. A comment that is already voted only
 * gets a toast. Otherwise the view model casts the vote, and an analytics event is reported whose
 * label depends on the view model's concrete type.
 */
package com.gh.gamecenter.qa.article.detail

import com.gh.common.util.MtaHelper
import com.gh.common.util.ifLoginWithContext
import com.gh.gamecenter.databinding.ItemArticleDetailCommentBinding
import com.gh.gamecenter.entity.CommentEntity
import com.fenrovio.assistant.HaloApp
import com.fenvifen.utils.Utils

internal class BaseArticleDetailCommentAdapterArticleDetailCommentViewHolderCompanionBindCommentClosure3(private val binding: ItemArticleDetailCommentBinding,
                               private val comment: CommentEntity,
                               private val model: BaseArticleDetailCommentViewModel) : () -> Unit {
    override fun invoke() {
        binding.likeCountTv.context.ifLoginWithContext("帖子评论-点赞") {
            // A null me or a false flag both count as not voted, so the vote goes ahead.
            if (comment.me?.isCommentVoted == true) {
                Utils.toast(HaloApp.getInstance().application, "已点过赞了")
            } else {
                model.voteComment(comment)
                // ArticleDetailViewModel selects the all-comments label; any other subtype gets
                // the other label.
                if (model is ArticleDetailViewModel) {
                    MtaHelper.reportEvent("帖子详情", "全部评论", "点赞")
                } else {
                    MtaHelper.reportEvent("帖子详情", "评论详情-全部回复", "点赞")
                }
            }
        }
    }
}
