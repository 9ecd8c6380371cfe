/*
 * Handles clicks on a comment author's name. It opens the author's home page with the user id, the
 * fixed value 1, and the source and source id. It then reports an analytics event labelled with
 * the page name.
 */
package com.gh.gamecenter.qa.article.detail

import android.view.View
import com.gh.common.util.DirectUtils
import com.gh.common.util.MtaHelper
import com.gh.gamecenter.databinding.ItemArticleDetailCommentBinding
import com.gh.gamecenter.entity.CommentEntity

internal class BaseArticleDetailCommentAdapterArticleDetailCommentViewHolderCompanionBindCommentClosure2(private val binding: ItemArticleDetailCommentBinding,
                                     private val comment: CommentEntity,
                                     private val source: String,
                                     private val sourceId: String,
                                     private val pageName: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The context comes from the bound item's root view, not from the clicked view passed in.
        DirectUtils.openUserHomeAt(binding.root.context, comment.user.id, 1, source, sourceId)
        MtaHelper.reportEvent("帖子详情", pageName, "用户名字")
    }
}
