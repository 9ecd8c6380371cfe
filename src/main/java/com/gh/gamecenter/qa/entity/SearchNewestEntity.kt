/*
 * Gson-mapped search result record: the JSON "_id" key fills id, and every field falls back to an
 * empty default when absent.
 */
package com.gh.gamecenter.qa.entity

import com.google.gson.annotations.SerializedName

data class SearchNewestEntity(
        @SerializedName("_id")
        var id: String = "",

        var brief: String = "",

        var title: String = "",

        var type: String = "",

        var question: Questions = Questions(),

        val count: Count = Count(),

        var images: MutableList<String> = mutableListOf(),

        val videos: MutableList<CommunityVideoEntity> = mutableListOf()
)
