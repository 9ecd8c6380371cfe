package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/**
 * Current state of one libao (gift pack): JSON "type" maps to status, as in LibaoEntity.
 */
data class LibaoStatusEntity(
        @SerializedName(value = "_id", alternate = ["libao_id"])
        var id: String? = null,
        @SerializedName("type")
        var status: String? = null,
        var beforeStatus: String? = null,
        var code: String? = null,
        var available: Int = 0,
        var total: Int = 0
)
