/*
 * Click listener that passes its fixed comment to the optional callback, or does nothing when the
 * callback is null.
 */
package com.gh.gamecenter.qa.comment.base

import android.view.View
import com.gh.gamecenter.entity.CommentEntity

class CommentClickListener(private val callback: ((CommentEntity) -> Unit)?, private val commentEntity: CommentEntity) : View.OnClickListener {
    override fun onClick(v: View) {
        callback?.invoke(commentEntity)
    }
}
