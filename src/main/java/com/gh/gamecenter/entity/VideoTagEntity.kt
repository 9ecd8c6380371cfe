/*
 * Maps a video tag's JSON _id and name; it is not Parcelable.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class VideoTagEntity(
        @SerializedName("_id")
        val id: String,
        val name: String
)
