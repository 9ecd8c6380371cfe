package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/**
 * A news article as the detail page shows it; more holds the related articles.
 */
data class NewsDetailEntity(
        @SerializedName("_id")
        var id: String? = null,
        var title: String? = null,
        var type: String? = null,
        var author: String? = null,
        var time: Long = 0,
        var content: String? = null,
        @SerializedName("game_id")
        var gameId: String? = null,
        var more: List<NewsEntity>? = null,
        var me: MeEntity? = null
)
