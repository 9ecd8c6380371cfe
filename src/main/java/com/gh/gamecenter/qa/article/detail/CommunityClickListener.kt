/*
 * Opens the forum page of the article's community when the forum row is tapped. It then records
 * two tracking events with the community id and the section name chosen by the view holder.
 */
package com.gh.gamecenter.qa.article.detail

import android.view.View
import com.gh.common.util.TrackUtils
import com.gh.common.util.AppRouter
import com.gh.common.util.BbsTracker
import com.gh.gamecenter.databinding.ItemArticleDetailContentBinding
import com.gh.gamecenter.entity.CommunityEntity

class CommunityClickListener(
        private val community: CommunityEntity,
        private val binding: ItemArticleDetailContentBinding,
        private val sectionName: String)
    : View.OnClickListener {

    override fun onClick(v: View) {
        // The context comes from forumContainer, which shares the binding's root context.
        // Navigation starts before the events are logged.
        AppRouter.openForumDetail(binding.forumContainer.context, community.id, "帖子详情")
        TrackUtils.trackForum(community.id, "文章内所属论坛")
        BbsTracker.logLocationBbs("帖子详情页", "click_article_detail_forum", community.id, sectionName)
    }
}
