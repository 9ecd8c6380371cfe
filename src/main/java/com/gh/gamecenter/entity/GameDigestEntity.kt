package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/**
 * Short form of a game as looked up by package name.
 */
data class GameDigestEntity(
        @SerializedName("_id")
        var id: String? = null,
        var name: String? = null
)
