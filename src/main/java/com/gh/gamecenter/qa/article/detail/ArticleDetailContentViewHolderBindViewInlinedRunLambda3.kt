/*
 * Builds and opens the share sheet for the article shown in the content item. It takes the summary
 * from the rich editor text, picks an image, formats a title and a URL, then hands them all to
 * ShareUtils with the communityArticle entrance and the article id.
 */
package com.gh.gamecenter.qa.article.detail

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.gh.common.util.MtaHelper
import com.gh.common.util.ShareUtils
import com.gh.common.util.isPublishChannel
import com.gh.gamecenter.databinding.ItemArticleDetailContentBinding
import com.gh.gamecenter.qa.entity.ArticleDetailEntity
import com.ghyx.game.R

class ArticleDetailContentViewHolderBindViewInlinedRunLambda3(private val binding: ItemArticleDetailContentBinding,
                                                              private val holder: ArticleDetailContentViewHolder,
                                                              private val entity: ArticleDetailEntity) : View.OnClickListener {
    override fun onClick(view: View) {
        MtaHelper.onEvent("帖子详情", "内容区域", "分享")
        var summary = binding.richEditor.text
        // Uses the first collected article image URL. When the list is empty, the share logo
        // string resource is used instead.
        val imageUrl = if (holder.articleImgUrlList.size > 0) {
            holder.articleImgUrlList[0]
        } else {
            binding.root.context.getString(R.string.share_ghzs_logo)
        }
        // Editor text that is null or empty is replaced with the default share summary.
        if (TextUtils.isEmpty(summary)) summary = binding.root.context.getString(R.string.ask_share_default_summary)
        // Publish-channel builds and other builds format different URL templates. Both are filled
        // with the community id first, then the article id.
        val shareUrl = if (isPublishChannel()) {
            binding.root.context.getString(R.string.share_community_article_url, entity.community.id, entity.id)
        } else {
            binding.root.context.getString(R.string.share_community_article_url_dev, entity.community.id, entity.id)
        }
        // The view's context is cast to Activity, so the cast throws if the item is inflated with
        // a non-Activity context. The title is formatted from the author name, article title and
        // vote count.
        ShareUtils.getInstance(binding.root.context).showShare(binding.root.context as Activity, binding.root,
                shareUrl, imageUrl,
                binding.root.context.getString(R.string.share_community_article_title,
                        entity.user.name, entity.title, entity.count.vote), summary,
                ShareUtils.ShareEntrance.communityArticle, entity.id)
    }
}
