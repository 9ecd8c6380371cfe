/*
 * Models a push notification payload for Gson: the outer record holds ids and display type, Body
 * holds the shown text plus sound, light and vibrate flags, and Extra wraps Data with a link and a
 * Condition on package, channel and version.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the snake_case JSON keys through the SerializedName annotations, while fields without
 * one are matched by their own names.
 */
data class PushNotificationEntity(
        @SerializedName("display_type")
        var displayType: String = "",
        var extra: Extra? = null,
        @SerializedName("msg_id")
        var msgId: String = "",
        var body: Body? = null,
        @SerializedName("random_min")
        var randomMin: Int? = 0
) {

    data class Body(
            @SerializedName("after_open")
            var afterOpen: String? = "",
            @SerializedName("play_lights")
            var playLights: String? = "",
            var ticker: String? = "",
            @SerializedName("play_vibrate")
            var playVibrate: String? = "",
            var custom: String? = "",
            var text: String? = "",
            var title: String? = "",
            @SerializedName("play_sound")
            var playSound: String? = ""
    )

    data class Extra(
            var data: Data? = null
    )

    data class Data(
            @SerializedName("push_id")
            var pushId: String? = "",
            var condition: Condition? = null,
            @SerializedName("message_id")
            var messageId: String? = "",
            var link: LinkEntity? = null
    ) {
        /**
         * The JSON key package, a Kotlin keyword, is read into packageName.
         */
        data class Condition(
                @SerializedName("package")
                var packageName: String = "",
                var ghzs: Ghzs? = null
        )

        data class Ghzs(
                var channel: String? = "",
                var version: String? = ""
        )
    }

}
