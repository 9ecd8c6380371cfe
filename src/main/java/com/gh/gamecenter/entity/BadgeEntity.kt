/*
 * Describes one badge for Gson, mapping the JSON key _id to id and nesting its action list and
 * receive details.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class BadgeEntity(

        @SerializedName("_id")
        var id: String = "",

        var expire: Int = 0,

        var icon: String = "",

        var name: String = "",

        var time: Int = 0,

        val wear: Boolean = false,

        var image: String = "",

        var actions: List<BadgeAction>? = null,

        var receive: BadgeReceive? = null

)
