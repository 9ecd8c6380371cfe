/*
 * Gson model pairing a category label, read from JSON key name, with its entries.
 */
package com.gh.gamecenter.qa.entity

import com.google.gson.annotations.SerializedName

data class CommunitySelectOpenEntity(
        @SerializedName("name")
        val categoryName: String = "",
        val list: List<CommunitySelectEntity>
)
