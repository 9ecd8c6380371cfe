/*
 * Opens the overflow menu for a comment. It picks the article, video or question variant by which
 * id on the view model is non-empty, and always logs a click event afterward.
 */
package com.gh.gamecenter.qa.comment.base

import android.view.View
import com.gh.common.util.BbsTracker
import com.gh.gamecenter.databinding.ItemArticleDetailCommentBinding
import com.gh.gamecenter.entity.CommentEntity

class MoreClickListener(
    private val viewModel: BaseCommentViewModel,
    private val binding: ItemArticleDetailCommentBinding,
    private val comment: CommentEntity,
    private val sourceName: String,
    private val callback: ((afterDeletedComment: CommentEntity) -> Unit)?
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Branches are tested in order, so the article menu wins whenever articleId is non-empty,
        // even if videoId or questionId is also set. If all three ids are empty, no menu appears.
        when {
            viewModel.articleId.isNotEmpty() -> {
                CommentAdapter.CommentViewHolder2.showCommentMenu(
                    v,
                    binding,
                    comment,
                    viewModel,
                    sourceName,
                    callback
                )
            }
            viewModel.videoId.isNotEmpty() -> {
                CommentAdapter.CommentViewHolder2.showVideoMenu(
                    v,
                    binding,
                    comment,
                    viewModel,
                    sourceName,
                    callback
                )
            }
            viewModel.questionId.isNotEmpty() -> {
                CommentAdapter.CommentViewHolder2.showQuestionMenu(
                    v,
                    binding,
                    comment,
                    viewModel,
                    sourceName,
                    callback
                )
            }
        }
        // Logged after the when, whether or not a menu was opened.
        BbsTracker.logOnly("click_comment_area_more")
    }
}
