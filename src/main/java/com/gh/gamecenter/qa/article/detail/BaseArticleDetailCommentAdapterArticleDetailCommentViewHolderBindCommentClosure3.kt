/*
 * Passes its stored comment to the optional reply callback on each click; when the callback is
 * null, clicks do nothing.
 */
package com.gh.gamecenter.qa.article.detail

import android.view.View
import com.gh.gamecenter.entity.CommentEntity

internal class BaseArticleDetailCommentAdapterArticleDetailCommentViewHolderBindCommentClosure3(private val onReply: ((CommentEntity) -> Unit)?, private val comment: CommentEntity) : View.OnClickListener {

    override fun onClick(v: View?) {
        onReply?.invoke(comment)
    }

}
