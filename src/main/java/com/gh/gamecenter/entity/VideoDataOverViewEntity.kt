/*
 * Holds a user's video statistics as Gson-mapped fields: running totals for comments, fans,
 * favorites, plays, shares and votes, plus a yesterday value for each of them.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor, and keys missing from
 * the JSON leave fields at 0 or empty.
 */
data class VideoDataOverViewEntity(

        var comment: Int = 0,
        var date: String = "",
        var fan: Int = 0,
        var favorite: Int = 0,
        var play: Int = 0,
        var share: Int = 0,
        @SerializedName("user_id")
        var userId: String = "",
        var vote: Int = 0,
        @SerializedName("yesterday_comment")
        var yesterdayComment: Int = 0,
        @SerializedName("yesterday_fan")
        var yesterdayFan: Int = 0,
        @SerializedName("yesterday_favorite")
        var yesterdayFavorite: Int = 0,
        @SerializedName("yesterday_play")
        var yesterdayPlay: Int = 0,
        @SerializedName("yesterday_share")
        var yesterdayShare: Int = 0,
        @SerializedName("yesterday_vote")
        var yesterdayVote: Int = 0
) {

}
