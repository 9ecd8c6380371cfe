/*
 * Handles clicks on a comment author's badge. It shows the badge dialog for that user. Only if the
 * dialog's confirm listener fires does it report two analytics events and open the badge page with
 * the author's id, name and icon.
 */
package com.gh.gamecenter.qa.article.detail

import android.view.View
import com.gh.common.util.DialogUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.MtaHelper
import com.gh.gamecenter.databinding.ItemArticleDetailCommentBinding
import com.gh.gamecenter.entity.CommentEntity

internal class BaseArticleDetailCommentAdapterArticleDetailCommentViewHolderCompanionBindCommentClosure4(private val binding: ItemArticleDetailCommentBinding,
                                  private val comment: CommentEntity) : View.OnClickListener {

    override fun onClick(v: View?) {

        // Nothing beyond the dialog happens on the click itself; navigation waits for
        // confirmation.
        DialogUtils.showBadgeDialog(binding.root.context, comment.user.badge, DialogUtils.ConfirmListener {
            MtaHelper.reportEvent("进入徽章墙_用户记录", "帖子详情-评论管理", "${comment.user.name}（${comment.user.id}）")
            MtaHelper.reportEvent("徽章中心", "进入徽章中心", "帖子详情-评论管理")
            binding
                    .root
                    .context
                    .let {
                        DirectUtils.openBadge(it, comment.user.id, comment.user.name, comment.user.icon)
                    }
        })
    }


}
