package com.gh.gamecenter.gamedetail.entity

import androidx.annotation.Keep
import com.gh.gamecenter.entity.LinkEntity
import com.google.gson.annotations.SerializedName

/**
 * One entry of a game's big-event list (games/{id}/events): when it happened (seconds), what
 * happened, and an optional link shown after the text.
 */
@Keep
data class BigEvent(
    @SerializedName("_id")
    val id: String = "",
    val time: Long = 0L,
    val content: String = "",
    var link: LinkEntity? = null
)
