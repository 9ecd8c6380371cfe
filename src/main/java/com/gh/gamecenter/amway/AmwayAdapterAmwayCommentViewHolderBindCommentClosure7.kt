package com.gh.gamecenter.amway

import android.content.Context
import android.view.View
import com.gh.common.util.DialogUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.MtaHelper
import com.gh.gamecenter.entity.AmwayCommentEntity

class AmwayAdapterAmwayCommentViewHolderBindCommentClosure7(
    private val context: Context,
    private val entity: AmwayCommentEntity
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Shows the commenter's badge dialog; nothing is reported or opened unless the user
        // confirms.
        DialogUtils.showBadgeDialog(context, entity.comment.user.badge, object : DialogUtils.ConfirmListener {

            override fun onConfirm() {
                // Two analytics events fire before navigation: one records whose badge wall was
                // entered (name with id in full-width parentheses), the other logs the badge
                // centre entry from this wall.
                MtaHelper.reportEvent(
                    "进入徽章墙_用户记录",
                    "安利墙",
                    "${entity.comment.user.name}（${entity.comment.user.id}）"
                )
                MtaHelper.reportEvent(
                    "徽章中心",
                    "进入徽章中心",
                    "安利墙"
                )
                // Uses the same user's id, name and icon as the reported event.
                DirectUtils.openBadge(context, entity.comment.user.id, entity.comment.user.name, entity.comment.user.icon)
            }
        })
    }
}
