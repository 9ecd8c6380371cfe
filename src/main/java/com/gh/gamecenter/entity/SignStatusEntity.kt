/*
 * Carries sign-in status, with JSON keys mapped by @SerializedName.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SignStatusEntity(
        @SerializedName("today_sign_in") var todaySignIn: Boolean = false, // 今日是否签到
        @SerializedName("serial_sign") var serialSign: Int = 0, // 连续签到天数
        @SerializedName("7_day_serial_sign") var sevenDaySerialSign: Int = 0 // 最近7日连续签到天数
) : Parcelable
