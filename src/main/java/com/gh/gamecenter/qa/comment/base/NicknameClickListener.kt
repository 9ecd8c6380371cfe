/*
 * Handles a tap on a comment author's nickname. It opens the user's home page first, then records
 * the page event and the content-id log, the reverse of the avatar's order.
 */
package com.gh.gamecenter.qa.comment.base

import android.view.View
import com.gh.common.util.AppRouter
import com.gh.common.util.BbsTracker
import com.gh.common.util.TrackUtils2
import com.gh.gamecenter.databinding.ItemArticleDetailCommentBinding
import com.gh.gamecenter.entity.CommentEntity

class NicknameClickListener(
    private val binding: ItemArticleDetailCommentBinding,
    private val comment: CommentEntity,
    private val sourceName: String,
    private val sourceId: String,
    private val moduleName: String,
    private val pageSource: String,
    private val tag1: String,
    private val tag2: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        AppRouter.openUserHome(binding.root.context, comment.user.id, 1, sourceName, sourceId)
        TrackUtils2.trackPageEvent("帖子详情", moduleName, "用户名字")
        // Null ids become empty strings. The source passed is pageSource, not the sourceName used
        // for navigation.
        BbsTracker.logContentId("click_comment_area_nickname", comment.user.id ?: "", pageSource, comment.id ?: "", tag1, tag2)
    }
}
