/*
 * Gson-mapped record with a name, icon, follow flag and Auth; "_id" fills id, and absent keys keep
 * their defaults.
 */
package com.gh.gamecenter.qa.entity

import com.gh.gamecenter.entity.Auth
import com.google.gson.annotations.SerializedName

data class SuggestedFollowEntity(
        @SerializedName("_id")
        val id: String = "",
        val name: String = "",
        val icon: String = "",
        val isFollow: Boolean = false,
        val auth: Auth = Auth()
)
