/*
 * Sign-in result from JSON: serial_sign and last_time fill serialSign and lastTime, and
 * experience, coefficients and title come as sent.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/**
 * Result of the daily sign-in, also kept in the SignEntity table (one row per user id).
 * data says where the sign dialog leads (type and link, as a LinkEntity does).
 */
data class SignEntity(
        var id: String = "",
        var experience: Int = 0,
        @SerializedName("serial_sign")
        var serialSign: Int = 0,
        var coefficients: Int = 0,
        @SerializedName("last_time")
        var lastTime: Long = 0,
        var title: String? = null,
        var data: Data? = null
) {

    /**
     * Besides type and link, Data carries the dialog text, a community and a display; all default
     * to null.
     */
    data class Data(
            var type: String? = null,
            var link: String? = null,
            var text: String? = null,
            var community: CommunityEntity? = null,
            var display: Display? = null
    )
}
