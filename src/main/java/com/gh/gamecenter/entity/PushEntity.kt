/*
 * Gson maps a push payload into PushEntity and its nested Body, renaming snake_case keys through
 * @SerializedName; every field has a default, so missing keys leave empty strings, zero or a null
 * body.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class PushEntity(
    @SerializedName("display_type")
    var displayType: String = "",
    @SerializedName("msg_id")
    var msgId: String = "",
    var body: Body? = null,
    @SerializedName("random_min")
    var randomMin: Int = 0
) {
    data class Body(
        @SerializedName("after_open")
        var afterOpen: String = "",
        @SerializedName("play_lights")
        var playLights: String = "",
        var ticker: String = "",
        @SerializedName("play_vibrate")
        var playVibrate: String = "",
        var custom: String = "",
        var text: String = "",
        var title: String = "",
        @SerializedName("play_sound")
        var playSound: String = ""
    )
}
