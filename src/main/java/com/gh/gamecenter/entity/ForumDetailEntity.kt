/*
 * Forum detail header mapped from JSON, which can be turned into the smaller ForumEntity record.
 */
package com.gh.gamecenter.entity

import com.gh.gamecenter.gamedetail.entity.ZoneEntity
import com.google.gson.annotations.SerializedName

/**
 * Forum detail page header: type is "game_bbs" or "official_bbs".
 */
data class ForumDetailEntity(
        @SerializedName("_id")
        var id: String = "",
        var name: String = "",
        var icon: String = "",
        var game: SimpleGame? = null,
        var type: String = "",
        var moderator: ArrayList<UserEntity> = arrayListOf(),
        @SerializedName("top_link")
        var topLink: ArrayList<LinkEntity> = arrayListOf(),
        var background: String = "",
        var zone: ZoneEntity? = null,
        var me: MeEntity? = null
) {

    /**
     * The record kept of a visited forum; its follow flag comes from me.isFollower.
     */
    fun convertForumDetailEntityToForumEntity(): ForumEntity {
        // Arguments are positional up to isFollow. isRecommend, orderTag and unread keep their
        // defaults (false, 0, false), and a null game or me is replaced by a new empty one.
        // moderator, topLink, background and zone are dropped.
        return ForumEntity(id, game ?: SimpleGame(), name, icon, me?.isFollower ?: false, type = type, me = me ?: MeEntity())
    }
}
