/*
 * Acts on the option a user picks from a comment's menu by matching its label text. Deleting,
 * pinning and unpinning each show a confirmation dialog first, and the real work runs only in that
 * dialog's confirm callback. Delete goes through the view model and then reports the deleted
 * comment to the optional callback. Pin opens the comment dialog. Unpin calls the view model and
 * reloads the list on success.
 */
package com.gh.gamecenter.qa.comment.base

import android.view.Gravity
import com.gh.common.util.DialogUtils
import com.gh.gamecenter.databinding.ItemArticleDetailCommentBinding
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.entity.CommentEntity
import com.gh.gamecenter.qa.comment.CommentListener

class CommentOptionHandler(
    private val binding: ItemArticleDetailCommentBinding,
    private val viewModel: BaseCommentViewModel,
    private val comment: CommentEntity,
    private val callback: ((afterDeletedComment: CommentEntity) -> Unit)?
) : CommentListener {

    /**
     * Labels must match the menu strings exactly. An unmatched option falls through the when with
     * no effect. Every branch acts on the constructor's comment.
     */
    override fun onSubmit(entity: CommentEntity, option: String) {
        when (option) {
            "删除评论" -> {
                DialogUtils.showSimpleConfirmDialog(
                    binding.moreIv.context,
                    "提示",
                    "删除评论后，评论下所有的回复都将被删除",
                    "取消",
                    "删除",
                    null,
                    object : DialogUtils.ConfirmCallback {
                        override fun onConfirm() {
                            // The callback fires only from the view model's completion lambda, so
                            // the caller hears of the deletion after deleteComment reports back. A
                            // null callback is skipped.
                            viewModel.deleteComment(comment) {
                                callback?.invoke(comment)
                            }
                        }
                    }
                )
            }
            "置顶" -> {
                // Cancelling goes to PinCancelListener, whose onCancel is empty, so dismissing the
                // dialog starts no pin request.
                DialogUtils.showConfirmDialog(
                    binding.root.context,
                    "提示",
                    "是否将此条评论置顶？",
                    "取消",
                    "确认",
                    null,
                    Gravity.CENTER,
                    false,
                    PinCancelListener,
                    object : DialogUtils.ConfirmCallback {
                        override fun onConfirm() {
                            // Passes false here. PinResultCallback makes the same call with true
                            // when a pin attempt returns code 403095.
                            CommentAdapter.CommentViewHolder2.openCommentDialog(
                                binding.root.context,
                                viewModel,
                                comment,
                                false
                            )
                        }
                    }
                )
            }
            "取消置顶" -> {
                DialogUtils.showConfirmDialog(
                    binding.root.context,
                    "提示",
                    "是否将此条评论取消置顶？",
                    "取消",
                    "确认",
                    null,
                    Gravity.CENTER,
                    false,
                    UnpinCancelListener,
                    object : DialogUtils.ConfirmCallback {
                        override fun onConfirm() {
                            // A null id is sent as an empty string. The list reloads with REFRESH
                            // only when the call reports success, and a failure leads to no
                            // further action.
                            viewModel.likeComment(comment.id ?: "", false, false) { success, _ ->
                                if (success) {
                                    viewModel.load(LoadType.REFRESH)
                                }
                            }
                        }
                    }
                )
            }
        }
    }
}
