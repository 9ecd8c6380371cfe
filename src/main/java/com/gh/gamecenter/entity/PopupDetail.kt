package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/**
 * Popup content as parsed by Gson; the JSON key "jump" fills link.
 */
data class PopupDetail(
    val duration: Long = 0,
    val text: String = "",
    val images: ArrayList<String> = ArrayList(),
    @SerializedName("jump")
    val link: LinkEntity? = null
)
