/*
 * One row of the question detail list; the view model sets a single field per row, and that field
 * marks the row's kind.
 */
package com.gh.gamecenter.qa.questions.detail

import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.entity.InviteEntity

data class QuestionDetailItemData(val answer: AnswerEntity? = null,
                                  val showSimilarAnswerHint: Boolean? = null,
                                  val similarAnswer: AnswerEntity? = null,
                                  val recommendedUserToInvite: List<InviteEntity>? = null)
