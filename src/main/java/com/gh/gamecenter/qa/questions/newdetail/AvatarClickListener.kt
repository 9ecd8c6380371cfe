/*
 * Handles a tap on the question author's avatar by opening that user's home page and logging a
 * content event. The event carries the question's community id and the forum label passed in.
 * sourcePage is read from the holder at tap time, and a null user id is logged as an empty string.
 */
package com.gh.gamecenter.qa.questions.newdetail

import android.view.View

import com.gh.common.util.BbsTracker
import com.gh.common.util.BrowserLauncher
import com.gh.gamecenter.databinding.ItemArticleDetailContentBinding
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity

internal class AvatarClickListener(private val binding: ItemArticleDetailContentBinding,
                          private val forumName: String,
                          private val holder: QuestionDetailViewHolder,
                          private val question: QuestionsDetailEntity) : View.OnClickListener {

    override fun onClick(view: View) {
        BrowserLauncher.openUserHome(binding.root.context, question.user.id, 1, holder.sourcePage, "问题详情")
        BbsTracker.logContentEvent("click_question_detail_profile_photo", question.user.id
                ?: "", "提问帖", question.community.id, forumName)
    }
}
