/*
 * Gson model of a help category, holding an id, icon, name and the help entries it groups.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/**
 * The id is read from JSON key "_id" or "qa_id", and the entries come from "contents".
 */
data class HelpCategoryEntity(@SerializedName(value = "_id", alternate = arrayOf("qa_id")) val id: String = "",
                              val icon: String = "",
                              val name: String = "",
                              @SerializedName("contents")
                              val helpEntities: ArrayList<HelpEntity> = ArrayList())
