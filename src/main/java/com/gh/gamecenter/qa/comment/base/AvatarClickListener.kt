/*
 * Handles a tap on a comment author's avatar. It records a page event under the given module name,
 * opens that user's home page with sourceName and sourceId, and then logs a content-id event.
 */
package com.gh.gamecenter.qa.comment.base

import android.view.View
import com.gh.common.util.AppRouter
import com.gh.common.util.BbsTracker
import com.gh.common.util.TrackUtils2
import com.gh.gamecenter.databinding.ItemArticleDetailCommentBinding
import com.gh.gamecenter.entity.CommentEntity

class AvatarClickListener(
    private val moduleName: String,
    private val binding: ItemArticleDetailCommentBinding,
    private val comment: CommentEntity,
    private val sourceName: String,
    private val sourceId: String,
    private val pageSource: String,
    private val tag1: String,
    private val tag2: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        TrackUtils2.trackPageEvent("帖子详情", moduleName, "用户头像")
        AppRouter.openUserHome(binding.root.context, comment.user.id, 1, sourceName, sourceId)
        // Null user or comment ids are sent as empty strings. The source passed here is
        // pageSource, not the sourceName used for navigation.
        BbsTracker.logContentId("click_comment_area_profile_photo", comment.user.id ?: "", pageSource, comment.id ?: "", tag1, tag2)
    }
}
