/*
 * Gson model of a user entry, with the JSON _id and is_followers keys mapped to id and isFollowers
 * while the other fields use their own names as keys. Every parameter has a default, so missing
 * keys keep those defaults.
 */
package com.gh.gamecenter.qa.entity

import com.gh.gamecenter.entity.Auth
import com.gh.gamecenter.entity.Badge
import com.gh.gamecenter.entity.MeEntity
import com.google.gson.annotations.SerializedName

data class InviteEntity(
        @SerializedName("_id")
        var id: String? = null,
        var icon: String? = null,
        var name: String? = null,
        var count: Count? = null,
        var me: MeEntity? = null,
        var description: String? = null,
        var auth: Auth? = null,
        var isHeaderItem: Boolean? = false,
        var headerName: String? = "",
        @SerializedName("is_followers")
        var isFollowers: Boolean? = false,
        val badge: Badge? = null
) {
    /**
     * Nested object under the count key; both totals default to 0 when absent.
     */
    data class Count(
            var answer: Int? = 0,
            var vote: Int? = 0
    )
}
