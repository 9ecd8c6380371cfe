/*
 * Binds a question row: its title, an answer-count area and a trailing description.
 * `bindAnswerCount` is shared through the companion so other holders can reuse the answer-count
 * logic. It either disables the area or makes it a login-checked shortcut to writing an answer.
 * `bindQuestion` and `bindCommunityQuestion` differ only in whether the trailing text is the
 * formatted time or the community name.
 */
package com.gh.gamecenter.qa.questions

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.util.CheckLoginUtils
import com.gh.common.util.NewsUtils
import com.gh.common.util.NumberUtils
import com.gh.common.view.DrawableView
import com.gh.gamecenter.databinding.CommunityQuestionItemBinding
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.qa.answer.edit.AnswerEditActivity
import com.gh.gamecenter.qa.entity.Questions
import com.ghyx.game.R

class CommunityQuestionViewHolder(private val itemBinding: CommunityQuestionItemBinding) : BaseRecyclerViewHolder<Any>(itemBinding.root) {

    companion object {

        fun bindAnswerCount(questions: Questions, answerCountContainer: View, answerCountTv: TextView, entrance: String) {
            // A question with 12 answers shows the formatted count; one with 0 shows the fixed
            // label "回答" instead.
            if (questions.answerCount > 0) {
                DrawableView.setTextDrawable(answerCountTv, R.drawable.community_question_answer_count, NumberUtils.formatCount(questions.answerCount))
            } else {
                DrawableView.setTextDrawable(answerCountTv, R.drawable.community_answer_count, "回答")
            }

            // The answer shortcut is only active for unanswered questions the user hasn't answered yet
            if (questions.answerCount > 0 || !questions.me.myAnswerId.isNullOrEmpty()) {
                answerCountContainer.isClickable = false
                // Removes any press-highlight listener a recycled view kept from an earlier
                // binding.
                answerCountContainer.setOnTouchListener(null)
            } else {
                answerCountContainer.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                        // The highlight shows while a finger is down or moving and is cleared on
                        // any other event.
                        answerCountContainer.setBackgroundResource(R.drawable.reuse_listview_item_style)
                    } else {
                        answerCountContainer.background = null
                    }
                    // Returning false leaves the event unconsumed, so the click listener still
                    // fires.
                    false
                }

                answerCountContainer.setOnClickListener {
                    CheckLoginUtils.checkLogin(it.context, entrance) {
                        // Falls back to the current user's community name when the question has
                        // none.
                        val communityName = questions.communityName.let { name ->
                            if (name.isNullOrEmpty()) {
                                UserManager.getInstance().community.name
                            } else {
                                name
                            }
                        }
                        it.context.startActivity(AnswerEditActivity.createCommunityIntent(it.context, questions, communityName))
                    }
                }
                answerCountContainer.isClickable = true
            }
        }
    }

    fun bindQuestion(questions: Questions, entrance: String, path: String) {
        bindCommonFields(questions, entrance, path)
        // The trailing text is the question's time as formatted by `NewsUtils`.
        itemBinding.endDesc.text = NewsUtils.formatTime(questions.time)
    }

    fun bindCommunityQuestion(questions: Questions, entrance: String, path: String) {
        bindCommonFields(questions, entrance, path)
        // The trailing text is the community name rather than the time.
        itemBinding.endDesc.text = questions.communityName
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindCommonFields(questions: Questions, entrance: String, path: String) {
        itemBinding.title.text = questions.title
        bindAnswerCount(questions, itemBinding.answerCountContainer, itemBinding.answerCount, entrance)
    }
}
