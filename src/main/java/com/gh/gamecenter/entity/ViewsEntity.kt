package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/**
 * View count of one article.
 */
data class ViewsEntity(
        @SerializedName("_id")
        var id: String = "",
        var views: Int = 0
)
