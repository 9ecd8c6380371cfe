/*
 * Click handler for a comment author's badge that opens the badge dialog. On confirm, it logs two
 * tracking events and opens the badge share page with the author's id, name and icon.
 */
package com.gh.gamecenter.amway

import android.content.Context
import android.view.View
import com.gh.common.util.AppRouter
import com.gh.common.util.DialogUtils
import com.gh.common.util.TrackUtils2
import com.gh.gamecenter.entity.AmwayCommentEntity

class BadgeClickListener(
    private val context: Context,
    private val comment: AmwayCommentEntity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        DialogUtils.showBadgeDialog(context, comment.comment.user.badge, object : DialogUtils.ConfirmCallback {
            // Runs only when the dialog is confirmed; dismissing it logs nothing and opens
            // nothing.
            override fun onConfirm() {
                TrackUtils2.onEvent("进入徽章墙_用户记录", "安利墙",
                    "${comment.comment.user.name}（${comment.comment.user.id}）")
                TrackUtils2.onEvent("徽章中心", "进入徽章中心", "安利墙")
                AppRouter.openBadgeShare(context,
                    comment.comment.user.id,
                    comment.comment.user.name,
                    comment.comment.user.icon)
            }
        })
    }
}
