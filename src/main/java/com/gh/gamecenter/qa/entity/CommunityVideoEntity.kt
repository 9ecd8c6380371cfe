/*
 * Parcelable video record: id, url, duration and poster are fixed, while status, width, height and
 * the mute flag can change after creation.
 */
package com.gh.gamecenter.qa.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
@Parcelize
data class CommunityVideoEntity(
        val id: String = "",
        val url: String = "",
        val duration: String = "",
        var status: String = "",
        val poster: String = "",

        var width: Int = 0,
        var height: Int = 0,
        var videoIsMuted: Boolean = false
): Parcelable
