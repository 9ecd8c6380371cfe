/*
 * Gson model of one help entry, with an id, title, type and content, that can be put in a Parcel.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HelpEntity(@SerializedName("_id")
                      val id: String = "",//ID
                      val title: String = "",//题目
                      val type: String = "",
                      val content: String = ""//内容
                      )  : Parcelable
