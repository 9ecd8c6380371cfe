/*
 * Gson fills the fields from the JSON keys named in @SerializedName. The two accessors give
 * non-null fallbacks for the nullable relation list and raw icon.
 */
package com.gh.gamecenter.qa.entity

import com.google.gson.annotations.SerializedName

/**
 * The game of a community entry; relation holds the ids of related games, which also count as
 * this community's game when matching installed games.
 */
data class CommunitiesGameEntity(
        @SerializedName("_id")
        var id: String = "",
        var name: String = "",
        var icon: String = "",
        @SerializedName("ori_icon")
        var rawIcon: String? = null,
        @SerializedName("icon_subscript")
        var iconSubscript: String? = null,
        @SerializedName("relation")
        private var relationIds: List<String>? = null
) {
    /**
     * A missing relation field gives an empty list, never null.
     */
    fun getRelation(): List<String> = relationIds ?: listOf()

    /**
     * A null rawIcon falls back to icon, but an empty rawIcon is not null and is still returned.
     */
    val rawIconIfExisted: String
        get() = rawIcon ?: icon
}
