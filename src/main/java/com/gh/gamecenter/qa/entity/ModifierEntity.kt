package com.gh.gamecenter.qa.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson model mapping JSON _id to id; missing keys keep the empty-string defaults.
 */
data class ModifierEntity(
        @SerializedName("_id")
        val id: String = "",
        val name: String = "",
        val level: String = ""
)
