/*
 * Hands a click to VoteToggleCallback through DelayedCallback.start with 500, passing this
 * listener itself so the callback can read its internal holders, entity, flag and view model.
 */
package com.gh.gamecenter.qa.comment

import android.content.Context
import android.view.View
import com.gh.common.util.DelayedCallback
import com.gh.gamecenter.entity.CommentEntity
import java.util.concurrent.atomic.AtomicReference

class CommentMoreClickListener(
        internal val outer: CommentViewHolder2,
        internal val holder: CommentViewHolder2,
        internal val context: Context,
        internal val entity: CommentEntity,
        internal val flag: AtomicReference<Boolean?>,
        internal val viewModel: CommentViewModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        DelayedCallback.instance.start(500, VoteToggleCallback(this))
    }
}
