/*
 * Carries one Gson-parsed question-history record: the id comes from the "_id" key, alongside
 * title, time and community.
 */
package com.gh.gamecenter.qa.entity

import com.gh.gamecenter.entity.CommunityEntity
import com.google.gson.annotations.SerializedName

data class QuestionHistoryEntity(
        @SerializedName("_id")
        val id: String = "",
        val title: String = "",
        val time: Long = 0L,
        val community: CommunityEntity = CommunityEntity()
)
