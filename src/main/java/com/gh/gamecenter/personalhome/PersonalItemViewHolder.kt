/*
 * Binds one personal-home history entry as either a question card or an answer/article card, using
 * the base holder's shared views, and opens the entry's forum when its name is tapped.
 */
package com.gh.gamecenter.personalhome

import com.gh.common.util.MtaHelper
import com.gh.gamecenter.databinding.PersonalHomeItemBinding
import com.gh.gamecenter.entity.PersonalHistoryEntity
import com.gh.gamecenter.forum.detail.ForumDetailActivity
import com.gh.gamecenter.qa.answer.BaseAnswerOrArticleItemViewHolder
import com.gh.gamecenter.qa.questions.CommunityQuestionViewHolder
import android.view.View

class PersonalItemViewHolder(val binding: PersonalHomeItemBinding) :
        BaseAnswerOrArticleItemViewHolder(binding.root) {

    fun bind(entity: PersonalHistoryEntity, entrance: String) {
        contentView.isClickable = true
        // Any type containing "question" takes the question layout with the answer area hidden;
        // every other type is bound as an answer.
        if (entity.type.contains("question")) {
            answerContainer.visibility = View.GONE
            CommunityQuestionViewHolder.bindQuestion(entity.transformQuestionEntity(), contentView, footerView, entrance)
        } else {
            answerContainer.visibility = View.VISIBLE
            bindAnswer(entity.transformAnswerEntity(), entrance)
        }

        // Re-set on each bind so a recycled holder opens the current entity's community.
        forumNameView.setOnClickListener {
            MtaHelper.reportEvent(getEventName(entrance), getEventKey(entrance), entity.community.name)
            itemView.context.startActivity(ForumDetailActivity.getIntent(itemView.context, entity.community.id, entrance))
        }
    }
}
