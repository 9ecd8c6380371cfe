/*
 * Gson model mapping the snake_case game id, name and icon keys plus a type, each defaulting to an
 * empty string.
 */
package com.gh.gamecenter.qa.entity

import com.google.gson.annotations.SerializedName

data class EditorInsertDefaultEntity(
        @SerializedName("game_id")
        val gameId: String = "",
        @SerializedName("game_name")
        val gameName: String = "",
        @SerializedName("game_icon")
        val gameIcon: String = "",
        val type: String = ""
) {

}
