/*
 * Holds a JSON activity record read through Gson, mapping snake_case keys such as
 * "tag_activity_id" and "effect_time" to camelCase fields, with two time windows and a cover image
 * nested inside.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class ForumActivityEntity(
        @SerializedName("_id")
        val id: String = "",
        val title: String = "",
        @SerializedName("tag_activity_id")
        val activityId: String = "",
        @SerializedName("tag_activity_name")
        val activityName: String = "",
        @SerializedName("game_id")
        val gameId: String = "",
        @SerializedName("game_name")
        val gameName: String = "",
        @SerializedName("effect_time")
        val effectTime: ActivityTime = ActivityTime(),
        @SerializedName("award_time")
        val awardTime: ActivityTime = ActivityTime(),
        val image: ActivityImage = ActivityImage(),
        val name: String = "",
        val unread: Boolean = false
) {

    /**
     * Start and end values, both 0 when absent; effectTime and awardTime each hold one.
     */
    data class ActivityTime(
            val start: Long = 0,
            val end: Long = 0
    )

    /**
     * Wraps the cover string found under the "image" key.
     */
    data class ActivityImage(
            val cover: String = ""
    )

}
