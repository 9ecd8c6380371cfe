/*
 * Maps comment-menu option strings to view-model actions: delete, pin, unpin, accept, unaccept and
 * 加精选. Delete, pin, unpin and accept first ask for confirmation in a dialog. Unaccept and 加精选 run
 * at once. Every action works on the comment given at construction, not on the entity passed to
 * onSubmit.
 */
package com.gh.gamecenter.qa.comment.base

import android.view.Gravity
import com.gh.common.util.DialogUtils
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.databinding.ItemArticleDetailCommentBinding
import com.gh.gamecenter.entity.CommentEntity
import com.gh.gamecenter.qa.comment.CommentListener

class CommentOptionHandler2(private val binding: ItemArticleDetailCommentBinding,
                            private val viewModel: BaseCommentViewModel,
                            private val commentEntity: CommentEntity,
                            private val onDelete: ((CommentEntity) -> Unit)?) : CommentListener {

    override fun onSubmit(entity: CommentEntity, option: String) {
        // Option strings that are not listed below are ignored.
        when (option) {
            "删除评论" -> {
                DialogUtils.showDeleteDialog(binding.moreIv.context, "提示", "删除评论后，评论下所有的回复都将被删除", "取消", "删除", null, object : DialogUtils.ConfirmCallback {
                    override fun onConfirm() {
                        viewModel.deleteComment(this@CommentOptionHandler2.commentEntity) {
                            onDelete?.invoke(commentEntity)
                        }
                    }
                })
            }
            "置顶" -> {
                // Confirming the pin prompt opens the comment dialog through
                // CommentAdapter.CommentViewHolder2.openCommentDialog, with false as its last
                // argument. The empty lambda passed here does nothing.
                DialogUtils.showConfirmDialog(binding.root.context, "提示", "是否将此条评论置顶？", "取消", "确认",
                    null, Gravity.CENTER, false,
                    {},
                    object : DialogUtils.ConfirmCallback {
                        override fun onConfirm() {
                            CommentAdapter.CommentViewHolder2.openCommentDialog(binding.root.context, viewModel, commentEntity, false)
                        }
                    })
            }
            "取消置顶" -> {
                DialogUtils.showConfirmDialog(binding.root.context, "提示", "是否将此条评论取消置顶？", "取消", "确认",
                    null, Gravity.CENTER, false,
                    {},
                    object : DialogUtils.ConfirmCallback {
                        override fun onConfirm() {
                            // A null comment id is sent as an empty string. On success, the list
                            // reloads with LoadType.REFRESH, and a failure leaves the list as it
                            // is.
                            viewModel.likeComment(commentEntity.id ?: "", false, false) { isSuccessful, _ ->
                                if (isSuccessful) {
                                    viewModel.load(LoadType.REFRESH)
                                }
                            }
                        }
                    })
            }
            "采纳" -> {
                DialogUtils.showConfirmDialog(binding.root.context, "提示", "确定采纳该评论？", "取消", "确认",
                    null, Gravity.CENTER, false,
                    {},
                    object : DialogUtils.ConfirmCallback {
                        override fun onConfirm() {
                            // Acceptance is sent against the view model's questionId, and true
                            // means accept. The unaccept branch below passes false and skips the
                            // confirmation dialog.
                            viewModel.acceptComment(viewModel.questionId, commentEntity, true)
                        }
                    })
            }
            "取消采纳" -> {
                viewModel.acceptComment(viewModel.questionId, commentEntity, false)
            }
            "加精选" -> viewModel.markChoiceness(commentEntity)

        }
    }
}
