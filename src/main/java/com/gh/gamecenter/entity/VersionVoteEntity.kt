package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/**
 * A requested game version (platform) with its vote count; open is true while votes are taken,
 * otherwise link leads to the version that is now available and reply holds the answer to it.
 */
data class VersionVoteEntity(
        @SerializedName("_id")
        var id: String? = null,
        var name: String? = null,
        var num: Int = 0,
        var open: Boolean = true,
        var link: LinkEntity? = null,
        var reply: String? = null,
        var me: MeEntity? = null
)
