/*
 * Handles a tap on the author's avatar. It logs two tracking events, then opens the author's home
 * page with the holder's sourceTag as read at tap time.
 */
package com.gh.gamecenter.qa.article.detail

import android.view.View
import com.gh.common.util.TrackUtils2
import com.gh.common.util.BbsTracker
import com.gh.common.util.AppRouter
import com.gh.gamecenter.databinding.ItemArticleDetailContentBinding
import com.gh.gamecenter.qa.entity.ArticleDetailEntity

class AvatarClickListener(
        private val binding: ItemArticleDetailContentBinding,
        private val sectionName: String,
        private val holder: ArticleDetailViewHolder,
        private val article: ArticleDetailEntity)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        TrackUtils2.logEvent("帖子详情", "内容区域", "用户头像")
        // A null user id is logged as an empty string, but it is passed to openUserHome unchanged.
        BbsTracker.logContentUser("click_article_detail_profile_photo", article.user.id
                ?: "", "帖子", article.community.id, sectionName)
        AppRouter.openUserHome(binding.root.context, article.user.id, 1, holder.sourceTag, "帖子详情")
    }
}
