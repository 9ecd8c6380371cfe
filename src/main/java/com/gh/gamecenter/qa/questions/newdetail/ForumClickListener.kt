/*
 * Opens the detail page of the community the listener was built with, then logs two tracking
 * events for that community id. Only the second event also carries the forum label passed in.
 */
package com.gh.gamecenter.qa.questions.newdetail

import android.view.View

import com.gh.common.util.BbsTracker
import com.gh.common.util.BrowserLauncher
import com.gh.common.util.TrackUtils
import com.gh.gamecenter.databinding.ItemArticleDetailContentBinding
import com.gh.gamecenter.entity.CommunityEntity

internal class ForumClickListener(private val community: CommunityEntity, private val binding: ItemArticleDetailContentBinding, private val forumName: String) : View.OnClickListener {

    override fun onClick(v: View) {
        BrowserLauncher.openForumDetail(binding.root.context, community.id, "问题详情")
        TrackUtils.logForumEntrance(community.id, "文章内所属论坛")
        BbsTracker.logLocationBbs("提问帖详情", "click_question_detail_forum", community.id, forumName)
    }
}
