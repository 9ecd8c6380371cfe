/*
 * Handles the comment's more button. It shows the article comment options menu anchored to the
 * clicked view. Choosing an option opens a confirmation dialog warning that the comment's replies
 * are removed too. On confirm, the view model hides the comment, and its completion callback
 * passes the comment to the optional onDelete callback.
 */
package com.gh.gamecenter.qa.article.detail

import android.view.View
import com.gh.common.util.CommentHelper
import com.gh.common.util.DialogUtils
import com.gh.common.util.MtaHelper
import com.gh.gamecenter.databinding.ItemArticleDetailCommentBinding
import com.gh.gamecenter.entity.CommentEntity
import com.gh.gamecenter.qa.comment.OnCommentOptionClickListener

internal class BaseArticleDetailCommentAdapterArticleDetailCommentViewHolderCompanionBindCommentClosure6(private val comment: CommentEntity,
                                 private val model: BaseArticleDetailCommentViewModel,
                                 private val binding: ItemArticleDetailCommentBinding,
                                 private val onDelete: ((CommentEntity) -> Unit)?) : View.OnClickListener {

    override fun onClick(v: View) {
        CommentHelper.showArticleCommentOptions(v, comment, false, model.articleId, model.communityId, true, object : OnCommentOptionClickListener {
            // Neither the chosen option string nor the entity is inspected, so any option leads to
            // the delete confirmation.
            override fun onCommentOptionClick(entity: CommentEntity, option: String) {
                DialogUtils.showConfirmDialog(
                        binding.moreIv.context,
                        "提示",
                        "删除评论后，评论下所有的回复都将被删除",
                        "取消",
                        "删除",
                        null,
                        DialogUtils.ConfirmListener {
                            // onDelete runs only when hideComment invokes its callback, not when
                            // the dialog closes.
                            model.hideComment(comment.id ?: "") {
                                onDelete?.invoke(comment)
                            }
                        }
                )
            }
        })

        // Reported on every click of the more button, regardless of which option is chosen later;
        // ArticleDetailViewModel selects the all-comments label.
        if (model is ArticleDetailViewModel) {
            MtaHelper.reportEvent("帖子详情", "全部评论", "更多")
        } else {
            MtaHelper.reportEvent("帖子详情", "评论详情", "更多")
        }
    }
}
