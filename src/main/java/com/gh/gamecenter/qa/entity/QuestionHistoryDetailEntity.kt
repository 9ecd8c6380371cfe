/*
 * Holds one version of a question from its edit history, with Gson names mapping the JSON keys.
 * The mutable prevVersionId and nextVersionId link to the neighbouring versions and default to
 * empty strings.
 */
package com.gh.gamecenter.qa.entity

import com.google.gson.annotations.SerializedName

data class QuestionHistoryDetailEntity(
        @SerializedName("_id")
        val id: String = "",

        val title: String = "",

        val time: Long = 0L,

        @SerializedName("description")
        val desc: String = "",

        val images: List<String> = ArrayList(),

        val modifier: ModifierEntity = ModifierEntity(),

        val tags: List<String> = ArrayList(),

        @SerializedName("prev_version_id")
        var prevVersionId: String = "",

        @SerializedName("next_version_id")
        var nextVersionId: String = ""
)
