/*
 * Gson model for a community choice, mapping _id to id and refresh_sort to refreshSort, with a
 * vote count, a game and a MeEntity.
 */
package com.gh.gamecenter.qa.entity

import com.gh.gamecenter.entity.MeEntity
import com.google.gson.annotations.SerializedName

data class CommunitySelectEntity (
    @SerializedName("_id")
    var id: String = "",
    var name: String = "",
    var status: String? = "",
    @SerializedName("refresh_sort")
    var refreshSort: String = "",
    var vote: Int = 0,
    var game: CommunitiesGameEntity = CommunitiesGameEntity(),
    var me: MeEntity = MeEntity()
)
