package com.gh.gamecenter.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Test (beta) info of a game: type is the test type shown as a tag, start its start time in
 * seconds; gameTag "type_tag" means the game shows its normal tags instead.
 */
@Parcelize
data class TestEntity(
        var type: String? = null,
        var start: Long = 0,
        @SerializedName("game_tag")
        var gameTag: String? = null
) : Parcelable
