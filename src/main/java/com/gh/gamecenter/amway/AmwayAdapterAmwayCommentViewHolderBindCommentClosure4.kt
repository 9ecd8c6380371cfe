package com.gh.gamecenter.amway

import android.content.Context
import android.view.View
import com.gh.common.util.DirectUtils
import com.gh.gamecenter.entity.AmwayCommentEntity

/**
 * Click handler that opens the commenter's profile, passing the view model's current tab name and
 * the wall label as the entry source.
 */
class AmwayAdapterAmwayCommentViewHolderBindCommentClosure4(
    private val context: Context,
    private val entity: AmwayCommentEntity,
    private val viewModel: AmwayViewModel
) : View.OnClickListener {

    override fun onClick(v: View) {
        DirectUtils.openUserHome(context, entity.comment.user.id, viewModel.tabName, "(安利墙)")
    }
}
