package com.gh.gamecenter.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Real-name authentication prompt shown before a download: level is one of AuthDialogLevel's
 * values, gameCategory the game category it applies to, link the page with the details.
 */
@Parcelize
data class AuthDialogEntity(
        var level: String = "",
        @SerializedName("game_category")
        var gameCategory: String = "",
        var link: LinkEntity = LinkEntity()
) : Parcelable
