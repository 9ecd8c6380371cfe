/*
 * Handles a tap on the author's nickname by opening the author's home page with the holder's
 * current sourcePage. It then logs a content event whose name marks the nickname as the tapped
 * element, with a null user id logged as an empty string.
 */
package com.gh.gamecenter.qa.questions.newdetail

import android.view.View

import com.gh.common.util.BbsTracker
import com.gh.common.util.BrowserLauncher
import com.gh.gamecenter.databinding.ItemArticleDetailContentBinding
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity

internal class NicknameClickListener(private val binding: ItemArticleDetailContentBinding,
                            private val forumName: String,
                            private val holder: QuestionDetailViewHolder,
                            private val question: QuestionsDetailEntity) : View.OnClickListener {
    override fun onClick(v: View) {
        BrowserLauncher.openUserHome(binding.root.context, question.user.id, 1, holder.sourcePage, "问题详情")
        BbsTracker.logContentEvent("click_question_detail_nickname", question.user.id ?: "", "提问帖", question.community.id, forumName)
    }
}
