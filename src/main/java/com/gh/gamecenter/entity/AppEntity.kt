package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/**
 * The app's own update info. alert is one of EVERY_TIME_OPEN, ONCE_ONLY, ONCE_ONLY_SECOND, NEVER;
 * spareLink is the download page opened when the apk url can't be used.
 */
data class AppEntity(
        var version: String? = null,
        @SerializedName("version_code")
        var versionCode: Int = 0,
        var url: String? = null,
        @SerializedName("spare_link")
        var spareLink: String? = null,
        var size: String? = null,
        var content: String? = null,
        @SerializedName("is_force")
        var isForce: Boolean = false,
        var alert: String? = null
)
