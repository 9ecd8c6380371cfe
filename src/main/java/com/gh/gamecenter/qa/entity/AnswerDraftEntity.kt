/*
 * Holds a saved answer draft: its id, its content and the linked answer id, mapped from JSON.
 */
package com.gh.gamecenter.qa.entity

import com.google.gson.annotations.SerializedName

data class AnswerDraftEntity(
        @SerializedName("_id")
        var id: String = "",
        val content: String = "",
        @SerializedName("answer_id")
        val answerId: String = ""
)
