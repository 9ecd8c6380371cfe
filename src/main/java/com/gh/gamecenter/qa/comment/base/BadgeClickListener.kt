/*
 * Shows the comment author's badge in a dialog. Only when that dialog is confirmed does it record
 * two page events and open the badge share page for the same user.
 */
package com.gh.gamecenter.qa.comment.base

import android.view.View
import com.gh.common.util.AppRouter
import com.gh.common.util.DialogUtils
import com.gh.common.util.TrackUtils2
import com.gh.gamecenter.databinding.ItemArticleDetailCommentBinding
import com.gh.gamecenter.entity.CommentEntity

class BadgeClickListener(
    private val binding: ItemArticleDetailCommentBinding,
    private val comment: CommentEntity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        DialogUtils.showBadgeDialog(
            binding.root.context,
            comment.user.badge,
            object : DialogUtils.ConfirmCallback {
                // Runs only on confirm, so dismissing the badge dialog neither tracks nor
                // navigates. Both events are recorded before the share page opens.
                override fun onConfirm() {
                    // The value joins the user's name and id with full-width parentheses. For
                    // example, name "A" and id "7" give "A（7）".
                    TrackUtils2.trackPageEvent("进入徽章墙_用户记录", "帖子详情-评论管理", comment.user.name + "（" + comment.user.id + "）")
                    TrackUtils2.trackPageEvent("徽章中心", "进入徽章中心", "帖子详情-评论管理")
                    AppRouter.openBadgeShare(
                        binding.root.context,
                        comment.user.id,
                        comment.user.name,
                        comment.user.icon
                    )
                }
            }
        )
    }
}
