/*
 * Same push-message shape as PushMessageEntity, mapped by Gson with the same snake_case keys, but
 * Extra carries a MessageUnreadEntity payload.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class PushMessageUnreadEntity (
    @SerializedName("display_type")
    var displayType: String = "",
    var extra: Extra? = null,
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
    /**
     * This is the only structural difference from PushMessageEntity: data is typed
     * MessageUnreadEntity and defaults to null.
     */
    data class Extra(
        var data: MessageUnreadEntity? = null
    )
}
