/*
 * Holds a nullable vote count and a guide-follow flag, parsed from JSON with Gson.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class VoteEntity(
        var vote: Int? = 0,
        @SerializedName("is_guide_follow")
        var isGuideFollow: Boolean = false
)
