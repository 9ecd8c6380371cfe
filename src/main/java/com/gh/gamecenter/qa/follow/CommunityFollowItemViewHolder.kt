/*
 * Binds one followed-feed entry. Types containing "question" get an answer-count area and an
 * invite-to-answer action that opens the invite screen. Every other type is bound as an answer
 * item through the base holder.
 */
package com.gh.gamecenter.qa.follow

import com.gh.common.util.getColorById
import com.gh.gamecenter.databinding.CommunityFollowItemBinding
import com.gh.gamecenter.entity.PersonalHistoryEntity
import com.gh.gamecenter.qa.answer.BaseAnswerOrArticleItemViewHolder
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.gh.gamecenter.qa.questions.CommunityQuestionViewHolder
import com.gh.gamecenter.qa.questions.invite.QuestionsInviteActivity
import com.ghyx.game.R

class CommunityFollowItemViewHolder(val itemBinding: CommunityFollowItemBinding) : BaseAnswerOrArticleItemViewHolder(itemBinding.root) {

    fun bindFollowItem(entity: PersonalHistoryEntity, entrance: String) {
        // Set to clickable before `bindAnswerCount`, which may turn it off again, so a recycled
        // view starts from a known state.
        countContainer.isClickable = true
        if (entity.type.contains("question")) {
            val questions = entity.transformQuestionEntity()
            CommunityQuestionViewHolder.bindAnswerCount(questions, countContainer, countText, entrance)
            actionIcon.setImageResource(R.drawable.community_invite_follow)
            actionText.setTextColor(getColorById(R.color.text_999999))
            actionText.text = "邀请回答"
            actionContainer.setOnClickListener {
                // Builds a question carrying only the id, title, description and images to pass to
                // the invite screen.
                it.context.startActivity(QuestionsInviteActivity.getIntent(it.context, entity.run {
                    QuestionsDetailEntity(id, title = title, description = description, images = images)
                }, entrance))
            }
        } else {
            bindAnswerItem(entity.transformAnswerEntity(), entrance)
        }
    }
}
