/*
 * Gson-mapped startup ad: an id taken from "_id", a description, a button flag and a jump link.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class StartupAdEntity(
        @SerializedName("_id")
        val id: String,

        val desc: String,

        val button: Boolean,

        val jump: LinkEntity
)
