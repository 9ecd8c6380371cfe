/*
 * When the author's name is clicked, logs an analytics event and opens that author's user home
 * page.
 */
package com.gh.gamecenter.qa.article.detail

import android.view.View
import com.gh.common.util.DirectUtils
import com.gh.common.util.MtaHelper
import com.gh.gamecenter.databinding.ItemArticleDetailContentBinding
import com.gh.gamecenter.qa.entity.ArticleDetailEntity

class ArticleDetailContentViewHolderBindViewInlinedRunLambda7(private val binding: ItemArticleDetailContentBinding,
                                                              private val holder: ArticleDetailContentViewHolder,
                                                              private val entity: ArticleDetailEntity): View.OnClickListener {
    override fun onClick(view: View) {
        MtaHelper.onEvent("帖子详情", "内容区域", "用户名字")
        // Passes the author id, the constant 1, the holder's source and the page label "帖子详情" to
        // DirectUtils.openUserHomeAt.
        DirectUtils.openUserHomeAt(binding.root.context, entity.user.id, 1, holder.source, "帖子详情")
    }

}
