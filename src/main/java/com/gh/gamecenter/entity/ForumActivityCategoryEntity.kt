/*
 * Gson-mapped pair of mutable strings, with JSON "_id" read into id.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data
class ForumActivityCategoryEntity(
        @SerializedName("_id")
        var id: String = "",
        var name: String = "")
