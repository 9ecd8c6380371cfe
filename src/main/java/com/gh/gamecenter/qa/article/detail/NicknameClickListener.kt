/*
 * Handles a tap on the author's name. It logs a nickname-specific tracking event, then opens the
 * same user home page as AvatarClickListener, with the holder's sourceTag read at tap time.
 */
package com.gh.gamecenter.qa.article.detail

import android.view.View
import com.gh.common.util.TrackUtils2
import com.gh.common.util.BbsTracker
import com.gh.common.util.AppRouter
import com.gh.gamecenter.databinding.ItemArticleDetailContentBinding
import com.gh.gamecenter.qa.entity.ArticleDetailEntity

class NicknameClickListener(
        private val binding: ItemArticleDetailContentBinding,
        private val sectionName: String,
        private val holder: ArticleDetailViewHolder,
        private val article: ArticleDetailEntity)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        TrackUtils2.logEvent("帖子详情", "内容区域", "用户名字")
        // A missing user id becomes an empty string in the log only.
        BbsTracker.logContentUser("click_article_detail_nickname", article.user.id
                ?: "", "帖子", article.community.id, sectionName)
        AppRouter.openUserHome(binding.root.context, article.user.id, 1, holder.sourceTag, "帖子详情")
    }
}
