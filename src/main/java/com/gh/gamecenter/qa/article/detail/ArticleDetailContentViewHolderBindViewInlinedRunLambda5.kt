/*
 * Handles the oppose action. It logs an analytics event, then, inside ifLoginWithContext with the
 * label "帖子详情-反对", either posts an oppose or cancels the existing one on the holder's view model.
 */
package com.gh.gamecenter.qa.article.detail

import com.gh.common.util.MtaHelper
import com.gh.common.util.ifLoginWithContext
import com.gh.gamecenter.databinding.ItemArticleDetailContentBinding
import com.gh.gamecenter.qa.entity.ArticleDetailEntity

class ArticleDetailContentViewHolderBindViewInlinedRunLambda5(private val binding: ItemArticleDetailContentBinding,
                                                              private val holder: ArticleDetailContentViewHolder,
                                                              private val entity: ArticleDetailEntity) : () -> Unit {
    override fun invoke() {
        onOpposeClicked()
    }

    fun onOpposeClicked() {
        MtaHelper.onEvent("帖子详情", "内容区域", "反对")
        binding.root.context.ifLoginWithContext("帖子详情-反对") {
            // The branch reads the oppose flag of the entity captured at construction, not the
            // view model's detailEntity.
            if (!entity.me.isCommunityArticleOppose) {
                holder.viewModel.postOppose()
            } else {
                holder.viewModel.cancelOppose()
            }
        }
    }
}
