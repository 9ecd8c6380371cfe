/*
 * Models an error response: a numeric code, detail and toast text, plus optional Data describing
 * the game or question concerned. Gson maps snake_case keys onto Data through SerializedName;
 * followCount stays private so callers read it only through the clamped getter.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class ErrorEntity(var code: Int? = 0,
                       var detail: String? = "",
                       var toast: String? = "",
                       var data: Data? = null) {

    data class Data(@SerializedName("always_block") var alwaysBlock: Boolean? = false,
                    @SerializedName("game_id") var gameId: String = "",
                    @SerializedName("game_name") var gameName: String = "",
                    var nickname: String = "", // 昵称
                    @SerializedName("question_id") var questionId: String = "", // 提问ID
                    @SerializedName("question_title") var questionTitle: String = "",
                    @SerializedName("answer_count") var answerCount: Int = 0,
                    @SerializedName("follow_count") private val followCount: Int = 0,
                    val content: String = "") {

        // 关注数不大于 0 时按 1 返回
        fun getFollowCount(): Int {
            // So 0 or -2 yields 1, while 7 yields 7.
            return if (followCount > 0) followCount else 1
        }
    }
}
