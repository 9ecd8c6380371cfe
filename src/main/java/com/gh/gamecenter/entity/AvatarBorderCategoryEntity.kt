/*
 * Avatar border category from JSON: "_id" fills id, and "is_free" marks free categories.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class AvatarBorderCategoryEntity(
        @SerializedName("_id")
        var id: String = "",
        var name: String = "",
        @SerializedName("is_free")
        var isFree: Boolean = false
)
