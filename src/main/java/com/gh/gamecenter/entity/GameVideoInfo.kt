/*
 * Holds a game's video summary read from JSON through Gson serialized names, with the vote_count
 * key filling likeCount.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class GameVideoInfo(
    var game: SimpleGame? = null,
    @SerializedName("game_name")
    val gameName: String = "",
    @SerializedName("game_icon")
    val gameIcon: String = "",
    @SerializedName("name_suffix")
    var nameSuffix: String? = null,
    @SerializedName("video_count")
    val videoCount: Int = 0,
    @SerializedName("vote_count")
    val likeCount: Int = 0
)
