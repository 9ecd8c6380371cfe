/*
 * Handles clicks on a comment author's avatar. It first reports an analytics event tagged with the
 * given page name. It then opens that author's home page using the item's context, the fixed value
 * 1, and the source and source id.
 */
package com.gh.gamecenter.qa.article.detail

import android.view.View
import com.gh.common.util.DirectUtils
import com.gh.common.util.MtaHelper
import com.gh.gamecenter.databinding.ItemArticleDetailCommentBinding
import com.gh.gamecenter.entity.CommentEntity

internal class BaseArticleDetailCommentAdapterArticleDetailCommentViewHolderCompanionBindCommentClosure(private val pageName: String,
                                       private val binding: ItemArticleDetailCommentBinding,
                                       private val comment: CommentEntity,
                                       private val source: String,
                                       private val sourceId: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Reporting runs before navigation here, the reverse of the order in the name-click
        // listener.
        MtaHelper.reportEvent("帖子详情", pageName, "用户头像")
        DirectUtils.openUserHomeAt(binding.root.context, comment.user.id, 1, source, sourceId)
    }

}
