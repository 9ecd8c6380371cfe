/*
 * Gson reads the three snake_case JSON keys into these fields. Only historyApkStatus is a var, and
 * missing keys keep their zero or empty-string defaults.
 */
package com.gh.gamecenter.gamedetail.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UpdateContent(@SerializedName("history_apk_count")
                         val historyApkCount: Int = 0,

                         @SerializedName("history_apk_status")
                         var historyApkStatus: String = "",

                         @SerializedName("update_des")
                         val updateDes: String = "")
