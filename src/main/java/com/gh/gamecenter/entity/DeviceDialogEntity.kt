/*
 * Gson model for a device dialog: manufacturer, exclude_tags, title, content and gallery, each
 * defaulting to empty.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class DeviceDialogEntity(val manufacturer: String = "", @SerializedName("exclude_tags") val excludeTags: ArrayList<String> = ArrayList(), val title: String = "", val content: String = "", val gallery: ArrayList<String> = ArrayList())
