package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/**
 * An old-style link in a service (客服) message: type says what id, url, qq or key point at, and
 * document is the text shown for it.
 */
data class MessageLinkEntity(
        var id: String? = null,
        var type: String? = null,
        var url: String? = null,
        var qq: String? = null,
        var key: String? = null,
        var document: String? = null,
        var community: CommunityEntity? = null,
        @SerializedName("activity_id")
        var activityId: String? = null
)
