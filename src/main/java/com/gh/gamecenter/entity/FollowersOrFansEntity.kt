/*
 * Holds a JSON record read through Gson, which maps "_id" to id and "icon_border_url" to border;
 * other keys match field names.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/**
 * Only introduce and badge can be null; other fields default to empty strings or fresh nested
 * objects.
 */
data class FollowersOrFansEntity(@SerializedName("_id")
                                 val id: String = "",
                                 val icon: String = "",
                                 val name: String = "",
                                 var introduce: String? = "",
                                 val count: Count = Count(),
                                 val me: MeEntity = MeEntity(),
                                 val auth: Auth = Auth(),
                                 val badge: Badge? = null,
                                 @SerializedName("icon_border_url")
                                 val border: String = "") {
    /**
     * Three nested tallies, each 0 when the JSON omits it.
     */
    data class Count(val vote: Int = 0,
                     val answer: Int = 0,
                     val fans: Int = 0)
}
