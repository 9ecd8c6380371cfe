/*
 * Holds one picker row: either a heading, with only categoryName (read from "cate_name") set, or a
 * left and right pair of communities.
 */
package com.gh.gamecenter.qa.select

import com.gh.gamecenter.qa.entity.CommunitySelectEntity
import com.google.gson.annotations.SerializedName

data class CommunitySelectOpenItem(
        @SerializedName("cate_name")
        val categoryName: String = "",

        val leftData: CommunitySelectEntity? = null,

        var rightData: CommunitySelectEntity? = null)
