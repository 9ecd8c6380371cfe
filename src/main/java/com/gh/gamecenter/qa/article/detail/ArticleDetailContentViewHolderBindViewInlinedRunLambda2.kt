/*
 * Handles the like action on the article content item. It logs an analytics event, then passes the
 * vote step to ifLoginWithContext with the label "帖子详情-赞同". That step posts a vote or cancels it
 * on the holder's view model, depending on the current vote flag.
 */
package com.gh.gamecenter.qa.article.detail

import com.gh.common.util.LogUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.ifLoginWithContext
import com.gh.gamecenter.databinding.ItemArticleDetailContentBinding
import com.gh.gamecenter.qa.entity.ArticleDetailEntity

class ArticleDetailContentViewHolderBindViewInlinedRunLambda2(private val binding: ItemArticleDetailContentBinding,
                                                              private val holder: ArticleDetailContentViewHolder,
                                                              private val entity: ArticleDetailEntity) : () -> Unit {
    override fun invoke() {
        onLikeClicked()
    }

    fun onLikeClicked() {
        MtaHelper.onEvent("帖子详情", "内容区域", "点赞")
        binding.root.context.ifLoginWithContext("帖子详情-赞同") {
            // The choice reads the flag of the entity captured at construction.
            if (!entity.me.isCommunityArticleVote) {
                holder.viewModel.postVote()

                // The extra like log is written only for a new vote whose source is exactly
                // "(启动弹窗)". Cancelling a vote never writes it.
                if ("(启动弹窗)" == holder.source) {
                    LogUtils.likeLog()
                }
            } else {
                holder.viewModel.cancelVote()
            }
        }
    }
}
