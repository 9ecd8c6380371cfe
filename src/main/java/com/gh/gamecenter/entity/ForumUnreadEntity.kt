package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/**
 * Whether a followed forum has new content.
 */
data class ForumUnreadEntity(
        @SerializedName("_id")
        var id: String = "",
        var unread: Boolean = false
)
