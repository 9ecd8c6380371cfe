/*
 * Holds one game-detail response as parsed by Gson: @SerializedName binds each snake_case JSON key
 * to a camelCase property, and unannotated fields such as star, ranking and event match by their
 * own names. Because every constructor parameter has a default, Kotlin generates a no-argument
 * constructor, so keys missing from the JSON leave these defaults in place. Nested types like
 * DetailEntity, ZoneEntity and MeEntity are parsed into the same object.
 */
package com.gh.gamecenter.gamedetail.entity

import androidx.annotation.Keep
import com.gh.gamecenter.entity.GameDetailEntity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.LinkEntity
import com.gh.gamecenter.entity.MeEntity
import com.gh.gamecenter.entity.TagStyleEntity
import com.google.gson.annotations.SerializedName

@Keep
data class NewGameDetailEntity(
        @SerializedName("show_comment")
        var showComment: Boolean = false,
        @SerializedName("direct_comment")
        var directComment: Boolean = false,
        var star: Float = 0F,
        @SerializedName("new_star")
        var newStar: Float = 0F,
        @SerializedName("comment_count")
        var commentCount: Int = 0,
        @SerializedName("share_code")
        var shareCode: String = "",
        var ranking: Ranking? = null,
        @SerializedName("top_video")
        var topVideo: GameDetailEntity.Video? = null,
        @SerializedName("me")
        var me: MeEntity = MeEntity(),
        var event: BigEvent? = null,
        @SerializedName("detail_dialogs")
        var detailDialogs: ArrayList<GameEntity.Dialog> = arrayListOf(),
        @SerializedName("tag_style")
        var tagStyle: ArrayList<TagStyleEntity> = arrayListOf(),
        @SerializedName("detail_tab")
        var detailEntity: ArrayList<DetailEntity> = arrayListOf(),
        @SerializedName("zone_tab")
        var zone: ZoneEntity? = null,
        @SerializedName("appointment_switch_status")
        var appointmentSwitchStatus: Boolean = false,
        @SerializedName("mirror_status")
        var mirrorStatus: String? = "",
        @SerializedName("mirror_data")
        var mirrorData: DetailEntity? = null,
        @SerializedName("bbs_tab")
        var bbsTab: LinkEntity? = null
)
