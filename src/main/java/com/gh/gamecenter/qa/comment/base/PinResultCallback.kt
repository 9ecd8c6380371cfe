/*
 * Receives the outcome of a pin request as a success flag and a result code. Success reloads the
 * comment list. Code 403095 asks whether to replace the existing pin and, on confirm, reopens the
 * comment dialog. Any other failure is ignored.
 */
package com.gh.gamecenter.qa.comment.base

import android.content.Context
import android.view.Gravity
import com.gh.common.util.DialogUtils
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.entity.CommentEntity

class PinResultCallback(
    private val viewModel: BaseCommentViewModel,
    private val context: Context,
    private val comment: CommentEntity
) : (Boolean, Int) -> Unit {

    override fun invoke(isSuccess: Boolean, code: Int) {
        if (isSuccess) {
            viewModel.load(LoadType.REFRESH)
        } else if (code == 403095) {
            // Another comment is already pinned: ask whether to replace it
            DialogUtils.showConfirmDialog(
                context,
                "提示",
                "当前已有置顶评论，\n是否将此条评论覆盖展示？",
                "取消",
                "确认",
                null,
                Gravity.CENTER,
                false,
                EmptyCancelListener,
                object : DialogUtils.ConfirmCallback {
                    // Passes true, whereas the first pin attempt from CommentOptionHandler passes
                    // false.
                    override fun onConfirm() {
                        CommentAdapter.CommentViewHolder2.openCommentDialog(
                            context,
                            viewModel,
                            comment,
                            true
                        )
                    }
                }
            )
        }
    }
}
