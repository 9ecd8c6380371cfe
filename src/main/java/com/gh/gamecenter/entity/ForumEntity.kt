package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/**
 * A forum (bbs) as listed and as stored in the ForumEntity table of AppDatabase (ForumDaoImpl
 * builds it through this constructor, in this parameter order).
 */
data class ForumEntity(
        @SerializedName("_id")
        var id: String = "",
        var game: SimpleGame = SimpleGame(),
        var name: String = "",
        var icon: String = "",
        @SerializedName("is_follow")
        var isFollow: Boolean = false,
        @SerializedName("is_recommend")
        var isRecommend: Boolean = false,
        var orderTag: Long = 0,
        var unread: Boolean = false,
        var type: String = "",
        var me: MeEntity = MeEntity()
)
