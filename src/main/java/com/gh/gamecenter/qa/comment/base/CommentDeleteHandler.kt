/*
 * Responds to an option picked from a comment menu. Only the delete-comment option does anything:
 * it shows a confirmation dialog, and confirming asks the view model to delete the comment given
 * at construction. The optional onDelete callback runs from the view model's completion lambda.
 */
package com.gh.gamecenter.qa.comment.base

import com.gh.common.util.DialogUtils
import com.gh.gamecenter.databinding.ItemArticleDetailCommentBinding
import com.gh.gamecenter.entity.CommentEntity
import com.gh.gamecenter.qa.comment.CommentListener

class CommentDeleteHandler(private val binding: ItemArticleDetailCommentBinding,
                           private val viewModel: BaseCommentViewModel,
                           private val commentEntity: CommentEntity,
                           private val onDelete: ((CommentEntity) -> Unit)?) : CommentListener {

    /**
     * The entity argument is ignored, because the comment from the constructor is the one deleted.
     * Any other option string does nothing.
     */
    override fun onSubmit(entity: CommentEntity, option: String) {
        when (option) {
            "删除评论" -> {
                DialogUtils.showDeleteDialog(binding.moreIv.context, "提示", "删除评论后，评论下所有的回复都将被删除", "取消", "删除", null, object : DialogUtils.ConfirmCallback {
                    override fun onConfirm() {
                        viewModel.deleteComment(this@CommentDeleteHandler.commentEntity) {
                            onDelete?.invoke(commentEntity)
                        }
                    }
                })
            }
        }
    }
}
