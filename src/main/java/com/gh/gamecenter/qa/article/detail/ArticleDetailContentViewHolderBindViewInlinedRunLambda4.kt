/*
 * Handles the favorite action. After logging an event, it passes the update to ifLoginWithContext
 * with the label "帖子详情-收藏". There the view model is asked to set the favorite flag to the opposite
 * of the captured entity's current value.
 */
package com.gh.gamecenter.qa.article.detail

import com.gh.common.util.MtaHelper
import com.gh.common.util.ifLoginWithContext
import com.gh.gamecenter.databinding.ItemArticleDetailContentBinding
import com.gh.gamecenter.qa.entity.ArticleDetailEntity

class ArticleDetailContentViewHolderBindViewInlinedRunLambda4(private val binding: ItemArticleDetailContentBinding,
                                                              private val holder: ArticleDetailContentViewHolder,
                                                              private val entity: ArticleDetailEntity) : () -> Unit {
    override fun invoke() {
        onFavoriteClicked()
    }

    fun onFavoriteClicked() {
        MtaHelper.onEvent("帖子详情", "内容区域", "收藏")
        binding.root.context.ifLoginWithContext("帖子详情-收藏") {
            // The callback receives the resulting state. It writes that state into detailEntity,
            // skipping the write when detailEntity or its me is null, and redraws the star through
            // updateStar.
            holder.viewModel.updateFavorite(!entity.me.isCommunityArticleFavorite) { isFavorite ->
                holder.viewModel.detailEntity?.me?.isCommunityArticleFavorite = isFavorite
                holder.updateStar(isFavorite)
            }
        }
    }
}
