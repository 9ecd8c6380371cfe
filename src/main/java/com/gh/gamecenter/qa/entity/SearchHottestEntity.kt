/*
 * Holds one Gson-parsed hottest-search entry that combines a nested question, counts, images and
 * videos with title, name, icon, description and type strings; because every property has a
 * default, Kotlin also generates a no-argument constructor.
 */
package com.gh.gamecenter.qa.entity

import com.google.gson.annotations.SerializedName

data class SearchHottestEntity(
        @SerializedName("_id")
        var id: String = "",
        var brief: String = "",
        var question: Questions = Questions(),
        val count: Count = Count(),
        var images: MutableList<String> = mutableListOf(),
        val title: String = "",
        val name: String = "",
        val icon: String = "",
        val description: String = "",
        @SerializedName("top_search_type")
        val topSearchType: String = "",
        val type: String = "",
        val videos: MutableList<CommunityVideoEntity> = mutableListOf()
)
