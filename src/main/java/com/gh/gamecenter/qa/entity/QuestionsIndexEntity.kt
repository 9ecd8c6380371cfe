package com.gh.gamecenter.qa.entity

import com.google.gson.annotations.SerializedName

/**
 * A question found by a title search (the question title tips of the question editor).
 */
data class QuestionsIndexEntity(
        @SerializedName("_id")
        var id: String = "",
        var title: String? = "",
        @SerializedName("answer_count")
        var answerCount: Int = 0
)
